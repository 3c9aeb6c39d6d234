/*
 * Base presenter for the call screen, bound to CallView, declaring the dial request by resource
 * id.
 */
package com.norverio.xiangkes.call;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class CallPresenter extends MvpBasePresenter<CallView> {

    @Override
    @SuppressWarnings("unchecked")
    public Class getViewInterfaceClass() {
        return CallView.class;
    }
    public abstract void callResource(String id);
}
