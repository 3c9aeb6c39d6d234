/*
 * Loads the people a user follows from the server in pages and keeps them in one cached list that
 * the view redraws, and lets the local user follow or unfollow an entry in it. getFollowList
 * fetches page 1 and replaces the cache, while getMoreFollowList asks for the page after
 * mCurrentPage and appends it. follow and unfollow post as the locally stored user and, on
 * success, set or clear the matching entry's fl flag. Every request first raises a progress state
 * on the view, and each error callback shows the server message as a toast.
 */
package com.norverio.xiangkes.follow.followlist;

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

public class UserFollowListPresenterImpl extends UserFollowListPresenter {
    /**
     * A page shorter than this counts as the last.
     */
    private static final int PAGE_PER_SIZE = 20;
    /**
     * Highest page merged into the list. It goes back to 1 at every full load and rises by one per
     * successful load-more.
     */
    private int mCurrentPage = 1;

    /**
     * Passed to showData as the same instance every time; it is never reassigned, only cleared,
     * appended to and edited in place.
     */
    private List<FollowPerson> mFollowPersonList = new ArrayList<>();
    private User mUser;

    public UserFollowListPresenterImpl(){
        // First User row in the local DBFlow table. Its server id is sent as the acting user by
        // follow and unfollow.
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getFollowList(final String userId, final boolean refresh) {
        // refresh picks the progress style: a spinner over the current content, or the full
        // loading view for the first load and the error retry.
        if(refresh){
            getView().showRefreshing();
        }else{
            getView().showLoadingView();
        }
        // The reset happens before any response, so page 1 is requested even after several
        // load-mores.
        mCurrentPage = 1;
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_FOLLOW)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .setNeedUserData(true)
                .addBody("page", mCurrentPage)
                .addBody("userUid", userId)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<FollowPerson>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<FollowPerson> entity) {
                // Empty results are handled by mode. On refresh the spinner stops, load-more is
                // re-enabled, and the cache is replaced, possibly with nothing. On a full load an
                // empty page shows the no-data view and returns, leaving the cache and the
                // load-more state as they were.
                if(refresh){
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                }else if(entity.isEmpty()){
                    getView().showNoDataView();
                    return;
                }
                // Example: a first page of 20 rows leaves load-more on, while 7 rows mark it the
                // last page.
                if(entity.size() < PAGE_PER_SIZE) {
                    getView().disableLoadingMore();
                }
                mFollowPersonList.clear();
                mFollowPersonList.addAll(entity);
                getView().showData(mFollowPersonList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed refresh keeps the old rows on screen; only a failed full load replaces
                // them with the error view.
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
    public void getMoreFollowList(String userId) {
        getView().showLoadingMore();
        // Requests mCurrentPage+1 and leaves the counter alone until onSuccess. After pages 1 and
        // 2 the next call asks for 3, and a failed call asks for the same page again.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_USER_FOLLOW)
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
                // Rows are appended as received, with no check against rows from earlier pages.
                mFollowPersonList.addAll(entity);
                getView().showData(mFollowPersonList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void unFollowPerson(final String userId, final String followUserId) {
        getView().showLoadingDialog();
        // The acting user comes from the stored User, not from the userId argument. dataUid names
        // the person to drop, and followType is the fixed value 0.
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
                // Only the first entry with a matching id is updated; the list is redrawn even
                // when nothing matched.
                for(FollowPerson followPerson : mFollowPersonList){
                    if(followPerson.getId().equals(followUserId)){
                        if(mUser.getServerId().equals(userId)){
                        }
                        followPerson.setFl(false);
                        break;
                    }
                }
                getView().showData(mFollowPersonList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void followPerson(String userId, final String followUserId) {
        getView().showLoadingDialog();
        // Follow uses its own endpoint and the lower-case key names userid and followuserid.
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
                // Sets fl on the first entry with that id, then redraws the whole list.
                for(FollowPerson followPerson : mFollowPersonList){
                    if(followPerson.getId().equals(followUserId)){
                        followPerson.setFl(true);
                        break;
                    }
                }
                getView().showData(mFollowPersonList);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }
}
