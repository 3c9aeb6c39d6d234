/*
 * Drives a resource business-card screen: it loads a resource's details, pages more advantage and
 * comment rows onto them, toggles following, and checks whether the user may message or call the
 * resource. Each request goes through the shared XKNetwork instance and reports back to the view
 * in callbacks. The ResourceInformation kept from the first load is the state that later calls
 * read and change in place. getResourceBusinessCard must therefore succeed before any paging or
 * follow call, because those dereference it.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import com.norverio.xiangkes.base.bean.ResourceAdvantage;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.ResourceComment;
import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.network.XKErrorCode;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class ResourceBusinessCardPresenterImpl extends ResourceBusinessCardPresenter {
    /**
     * Number of rows the server returns per page. A shorter reply means that list has no more
     * rows: if the first load brings 12 comments, 12 < 20 turns comment paging off. With exactly
     * 20 paging stays on, and a later page shorter than 20 turns it off.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Stays null until getResourceBusinessCard succeeds. After that, paging appends to its lists
     * and the follow calls flip its flag, and each change is followed by a redraw of the whole
     * object.
     */
    private ResourceInformation mResourceInformation;

    @Override
    public void getResourceBusinessCard(String resourceId) {
        getView().showLoadingView();

        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_INFORMATION)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("rows")
                .addBody("resUid", resourceId)
                .build();

        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<ResourceInformation>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceInformation> entity) {

                // Only the first row of the result is used. A null or empty result shows the
                // no-data view instead.
                if(entity != null && !entity.isEmpty()){
                    mResourceInformation = entity.get(0);
                    // Both paging checks run before showData, so the view already knows whether
                    // each list can load more when it renders. A resource with 5 advantages and 20
                    // comments gets advantage paging disabled and comment paging left on.
                    if(mResourceInformation.getResourceAdvantageList().size() < PAGE_SIZE){
                        getView().disableAdvantageLoadingMore();
                    }
                    if(mResourceInformation.getResourceCommentList().size() < PAGE_SIZE){
                        getView().disableCommentLoadingMore();
                    }
                    getView().showData(mResourceInformation);
                } else {
                    getView().showNoDataView();
                }

            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed first load shows the error view and also toasts the server's message.
                getView().showErrorView();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreAdvantage(String resourceId) {
        getView().showLoadingMore();

        // The row number of the last advantage already held is sent as the "rownum" cursor. This
        // requires a non-empty advantage list from the first load, and the reply holds the rows
        // that follow it.
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_ADVANTAGE_LIST)
                .setNeedUserData(true)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("resUid", resourceId)
                .addBody("rownum", mResourceInformation.getResourceAdvantageList().get(mResourceInformation.getResourceAdvantageList().size() - 1).getRowNum())
                .build();

        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<ResourceAdvantage>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceAdvantage> entity) {
                getView().dismissLoadingMore();
                // A page shorter than PAGE_SIZE ends advantage paging. For example, 7 rows
                // disables it after they are appended.
                if(entity.size() < PAGE_SIZE){
                    getView().disableAdvantageLoadingMore();
                }
                // New rows are appended to the cached list rather than replacing it, and then the
                // whole resource is redrawn.
                mResourceInformation.getResourceAdvantageList().addAll(entity);
                getView().showData(mResourceInformation);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // On failure only the load-more indicator is dismissed and a toast is shown. The
                // cached list stays unchanged, so the same cursor is sent again on the next
                // attempt.
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void getMoreComment(String resourceId) {
        getView().showLoadingMore();

        // Same cursor scheme as advantages: the last held comment's row number is sent, so the
        // comment list must be non-empty.
        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RESOURCE_COMMENT_LIST)
                .setNeedUserData(true)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("rows")
                .addBody("resUid", resourceId)
                .addBody("rownum", mResourceInformation.getResourceCommentList().get(mResourceInformation.getResourceCommentList().size() - 1).getRowNum())
                .build();

        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<List<ResourceComment>>() {
            @Override
            public void onSuccess(XKResponse xkResponse, List<ResourceComment> entity) {
                getView().dismissLoadingMore();
                // A comment page shorter than PAGE_SIZE ends comment paging. Its rows are still
                // appended below.
                if(entity.size() < PAGE_SIZE){
                    getView().disableCommentLoadingMore();
                }
                mResourceInformation.getResourceCommentList().addAll(entity);
                getView().showData(mResourceInformation);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingMore();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void followResource(String userId, String resourceId) {
        getView().showLoadingDialog();

        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.FOLLOW_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", userId)
                .addBody("dataUid", resourceId)
                .build();

        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // Flips the cached follow flag instead of setting it to a fixed value, and ignores
                // the reply body. removeFollowResource applies the identical flip.
                mResourceInformation.setIsFollow(!mResourceInformation.getIsFollow());
                getView().showData(mResourceInformation);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void removeFollowResource(String userId, String resourceId) {
        getView().showLoadingDialog();

        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.REMOVE_FOLLOW_USER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("userUid", userId)
                .addBody("dataUid", resourceId)
                .build();

        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();
                // Same flip as followResource, so the flag is inverted again on a successful
                // unfollow.
                mResourceInformation.setIsFollow(!mResourceInformation.getIsFollow());
                getView().showData(mResourceInformation);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();
                getView().showToast(xkResponse.getMessage());
            }
        });
    }

    @Override
    public void verifyIsCallAvailable(String resourceId, final int type) {
        getView().showLoadingDialog();

        XKRequest request = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.VERIFY_CAN_CALL_RESOURCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("resUid", resourceId)
                .addBody("callType", type)
                .build();

        // Both callbacks route to showDialogMessage after the dialog is dismissed. Whichever
        // callback fires, the response's error code decides which outcome the view gets.
        XKNetwork.getInstance().sendRequest(request, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                getView().dismissLoadingDialog();

                showDialogMessage(xkResponse, type);
            }

            @Override
            public void onError(XKResponse xkResponse) {
                getView().dismissLoadingDialog();

                showDialogMessage(xkResponse, type);
            }
        });
    }

    private void showDialogMessage(XKResponse xkResponse, int type) {
        // The raw error code becomes an enum, and each case maps to one view call. Across the
        // shown branches, type 0 means a text message and any other value means a phone call.
        XKErrorCode.ContactResourceErrorEnum contactResourceError = XKErrorCode.ContactResourceErrorEnum.getErrorEnum(xkResponse.getErrorCode());
        switch (contactResourceError) {
            case NORMAL:
                // NORMAL means the check passed, so the view goes ahead with the message or the
                // call.
                if (type == 0) {
                    getView().onVerifySendMessageSuccess();
                } else {
                    getView().onVerifyCallSuccess();
                }
                break;
            // Time, do-not-disturb, count-limit, certifying, missing-resource and unknown codes
            // all share the generic error dialog with the server's message.
            case TimeInvalid:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
            // Shortage, verification and incomplete-profile cases each get their own dialog, so
            // the view can offer a matching next step.
            case BerryUnEnough:
                getView().showBerryNoEnoughDialog(xkResponse.getMessage());
                break;
            case NonCertified:
                getView().showCompleteUserVerifyDialog(xkResponse.getMessage());
                break;
            case UserInfoNoComplete:
                getView().showCompleteUserInfoDialog(xkResponse.getMessage());
                break;
            case NotDisturb:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
            case OverflowMaxCount:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
            // A first free use picks its dialog by type, following the same 0-versus-other split
            // as NORMAL.
            case TryUsedFirstTime:
                if (type == 0) {
                    getView().showFirstTimeFreeMessageDialog(xkResponse.getMessage());
                } else {
                    getView().showFirstTimeFreeCallDialog(xkResponse.getMessage());
                }
                break;
            case Certifying:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
            case ResourceNotExist:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
            case UnKnowError:
                getView().showErrorDialog(xkResponse.getMessage());
                break;
        }
    }
}
