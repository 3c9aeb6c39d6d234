/*
 * Loads a user's fans from the server page by page, pushes them to the view, and toggles following
 * for one person in the loaded list. getFansList fetches page 1 and replaces the cached list.
 * getMoreFansList fetches the page after mCurrentPage and appends it; mCurrentPage starts at 1, so
 * a load-more sent before any first load asks for page 2. followPerson and unFollowPerson post as
 * the locally stored user and, on success, set or clear the fl flag of the matching cached entry
 * and redraw. Each call raises a progress state on the view before sending its request.
 */
package com.norverio.xiangkes.follow.fanslist;

import com.norverio.xiangkes.base.bean.FollowPerson;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class UserFansPresenterImpl extends UserFansListPresenter {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_PER_SIZE = 20;
    /**
     * Last page merged into the list. Each full load sets it back to 1, and it rises by one only
     * when a load-more succeeds.
     */
    private int mCurrentPage = 1;

    /**
     * Every showData call gets this same instance. It is never reassigned, only cleared, appended
     * to and edited in place.
     */
    private List<FollowPerson> mFansList = new ArrayList<>();
    private User mUser;

    public UserFansPresenterImpl(){
        // Reads the first User row from the local DBFlow table. Follow and unfollow call
        // mUser.getServerId(), so a stored user must exist when they run.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getFansList(final String userId, final boolean refresh) {
        // A pull-to-refresh keeps the current content under a spinner; any other load swaps in the
        // full loading view.
        if(refresh){
            getView().showRefreshing();
        }else {
            getView().showLoadingView();
        }
        // The page is reset before the request is built, so the body below always asks for page 1.
        mCurrentPage = 1;
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_FANS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("page", mCurrentPage)
                .addBody("userUid", userId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<FollowPerson>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<FollowPerson> entity) {
                // In refresh mode an empty result is not special-cased: the cache is cleared and
                // shown empty. In a full load an empty page shows the no-data view and returns
                // before the cache is touched.
                if(refresh){
                    getView().dismissRefreshing();
                    // Load-more is turned back on at each refresh because an earlier short page
                    // may have turned it off; the size check below can turn it off again.
                    getView().enableLoadingMore();
                }else if(entity.isEmpty()){
                    getView().showNoDataView();
                    return;
                }
                // Example: a page of 20 rows leaves load-more on, while 13 rows mark this as the
                // last page and turn it off.
                if(entity.size() < PAGE_PER_SIZE) {
                    getView().disableLoadingMore();
                }
                mFansList.clear();
                mFansList.addAll(entity);
                getView().showData(mFansList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh keeps the old rows and only stops the spinner; a failed full
                // load shows the error view. Both show the server message as a toast.
                if(refresh) {
                    getView().dismissRefreshing();
                }else{
                    getView().showErrorView();
                }
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreFansList(String userId) {
        getView().showLoadingMore();
        // Asks for mCurrentPage+1 without changing the counter. onSuccess advances it, so after
        // page 1 this requests page 2 and sets the counter to 2, and a failed call asks for the
        // same page again next time.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_FANS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("page", mCurrentPage+1)
                .addBody("userUid", userId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<FollowPerson>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<FollowPerson> entity) {
                getView().dismissLoadingMore();
                mCurrentPage++;
                if(entity.size() < PAGE_PER_SIZE){
                    getView().disableLoadingMore();
                }
                // Rows are appended as received; nothing checks for overlap with earlier pages.
                mFansList.addAll(entity);
                getView().showData(mFansList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void unFollowPerson(final String followUserId) {
        getView().showLoadingDialog();
        // userUid is the stored user's server id and dataUid is the person to drop; followType is
        // sent as the fixed value 0.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.REMOVE_FOLLOW_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", mUser.getServerId())
                .addBody("dataUid", followUserId)
                .addBody("followType", 0)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // Only the first entry whose id matches is changed; if none matches, the list is
                // still redrawn unchanged.
                for(FollowPerson followPerson : mFansList){
                    if(followPerson.getId().equals(followUserId)){
                        followPerson.setFl(false);
                        break;
                    }
                }
                getView().showData(mFansList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void followPerson(final String followUserId) {
        getView().showLoadingDialog();
        // Follow uses its own endpoint and the key names userid and followuserid, unlike the
        // unfollow body.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_RECOMMEND_FOLLOW)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userid", mUser.getServerId())
                .addBody("followuserid", followUserId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                for(FollowPerson followPerson : mFansList){
                    if(followPerson.getId().equals(followUserId)){
                        followPerson.setFl(true);
                        break;
                    }
                }
                getView().showData(mFansList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
