/*
 * Fragment base that calls lazyLoad once, only after the view is flagged ready and the fragment
 * has been shown. setUserVisibleHint checks when the fragment becomes visible; if the view becomes
 * ready later, the subclass calls setViewResourceLoaded and then lazyLoadData.
 */
package com.norverio.xiangkes.base.mvp;

public abstract class LazyLoadFragment extends MosbyFragment {

    protected boolean mIsVisible = false;
    protected boolean mIsViewResourceLoaded = false;
    protected boolean mIsLoaded = false;

    protected void setViewResourceLoaded() {
        mIsViewResourceLoaded = true;
    }

    protected void lazyLoadData() {

        // 视图已加载且对用户可见时只加载一次
        if (mIsViewResourceLoaded && mIsVisible && !mIsLoaded) {
            lazyLoad();
            mIsLoaded = true;
        }
    }

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Never reset on hide, so a later lazyLoadData still treats the fragment as visible.
            mIsVisible = true;
            lazyLoadData();
        }
    }
}
