/*
 * Abstract presenter for the evaluation screen. It declares the two requests its view triggers,
 * loading resource details and submitting an evaluation, and names EvaluateResourceView as the
 * interface it drives.
 */
package com.norverio.xiangkes.record.evaluateresource;

import com.norverio.xiangkes.base.bean.EvaluateResource;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class EvaluateResourcePresenter extends MvpBasePresenter<EvaluateResourceView> {
    public abstract void getResourceInformation(String id);

    public abstract void evaluateResource(EvaluateResource evaluateResource);

    @Override
    public Class getViewInterfaceClass() {
        return EvaluateResourceView.class;
    }
}
