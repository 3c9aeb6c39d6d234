/*
 * Loads the resource home with a GET request and reports progress and results to the ResourceView,
 * the refresh flag picking pull-spinner or full loading display.
 */
package com.norverio.xiangkes.main.resource;

import com.norverio.xiangkes.base.bean.ResourceHome;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

public class ResourcePresenterImpl extends ResourcePresenter {

    private ResourceHome mResourceHome;

    @Override
    public void getResource(final boolean refresh) {
        if (refresh) {
            getView().showRefreshing();
        } else {
            getView().showLoadingView();
        }
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.RESOURCE_HOME_URL)
                .setXkNetworkMethod(XKNetworkMethod.GET)
                .build();
        XKNetwork.getInstance().sendObjectRequest(xkRequest, new XKResponseListener<ResourceHome>() {
            @Override
            public void onSuccess(XKResponse xkResponse, ResourceHome entity) {
                // Only the refresh path has a spinner to dismiss here.
                if (refresh) {
                    getView().dismissRefreshing();
                }
                // The latest response is kept in mResourceHome before it is shown.
                mResourceHome = entity;
                getView().showData(mResourceHome);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh just stops the spinner and leaves the old content; a failed
                // first load shows the error view. Both show the response message as a toast.
                if (refresh) {
                    getView().dismissRefreshing();
                } else {
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
