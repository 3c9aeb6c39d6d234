/*
 * Declares the resource tab presenter, tied to ResourceView, whose getResource flag picks refresh
 * or full-load display.
 */
package com.norverio.xiangkes.main.resource;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ResourcePresenter extends MvpBasePresenter<ResourceView> {

    @Override
    public Class getViewInterfaceClass() {
        return ResourceView.class;
    }

    public abstract void getResource(boolean refresh);

}
