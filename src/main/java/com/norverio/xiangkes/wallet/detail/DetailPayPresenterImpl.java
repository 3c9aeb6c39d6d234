/*
 * Loads pay-detail pages from the user balance list endpoint and passes them to the view. Both
 * requests are POSTs sent with user data, and each reads the "rows" key as a list. The first-page
 * call replaces the stored entries, while the next-page call sends the last entry's row number and
 * appends the results. The same list is passed to showData every time, so the adapter built from
 * it sees every change.
 */
package com.norverio.xiangkes.wallet.detail;

import com.norverio.xiangkes.base.bean.DetailPay;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.ArrayList;
import java.util.List;

public class DetailPayPresenterImpl extends DetailPayPresenter {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled but never replaced.
     */
    private List<DetailPay> mDetailPayList = new ArrayList<>();
    /**
     * A page shorter than this is taken as the last one: 13 rows disables load-more, while exactly
     * 20 leaves it on.
     */
    private int PAGE_PER_SIZE = 20;

    @Override public void getRecentDetailPay() {
        getView().showLoadingView();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setXkNetworkMethod(XKNetworkMethod.POST)
                                                              .setUrl(
                                                                      XKUrl.GET_USER_BALANCE_LIST)
                                                              .setExpectKey("rows")
                                                              .setNeedUserData(true)
                                                              .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<DetailPay>>() {
            @Override public void onSuccess(XKResponse xkResponse, List<DetailPay> entity) {
                // An empty first page shows the no-data view and leaves any earlier entries in the
                // list untouched.
                if (entity.isEmpty()) {
                    getView().showNoDataView();
                } else {
                    if (entity.size() < PAGE_PER_SIZE) {
                        getView().disableLoadingMore();
                    }
                    mDetailPayList.clear();
                    mDetailPayList.addAll(entity);
                    getView().showData(mDetailPayList);
                }

            }

            @Override public void onError(XKResponse xkResponse) {
                getView().showErrorView();
            }
        });
    }

    /**
     * Needs at least one loaded entry, because the request's row number comes from the last item.
     */
    @Override public void getMoreDetailPay() {
        getView().showLoadingMore();
        // The next page starts after the row number of the last loaded entry.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setXkNetworkMethod(XKNetworkMethod.POST)
                                                              .setUrl(
                                                                      XKUrl.GET_USER_BALANCE_LIST)
                                                              .setExpectKey("rows")
                                                              .setNeedUserData(true)
                                                              .addBody("rownum",
                                                                      Long.valueOf(mDetailPayList.get(mDetailPayList.size() - 1)
                                                                                    .getRowNum()))
                                                              .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<DetailPay>>() {
            @Override public void onSuccess(XKResponse xkResponse, List<DetailPay> entity) {
                getView().dismissLoadingMore();
                // A full page keeps load-more on even if nothing follows. The next request then
                // returns fewer rows, possibly none, which appends nothing and turns load-more
                // off.
                if (entity.size() < PAGE_PER_SIZE) {
                    getView().disableLoadingMore();
                }
                mDetailPayList.addAll(entity);
                getView().showData(mDetailPayList);
            }

            // A failure only hides the loading indicator; the list and the load-more setting stay
            // as they were.
            @Override public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
            }

        });
    }
}
