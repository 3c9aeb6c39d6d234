/*
 * Loads the wallet detail for the locally stored user by combining a cached WalletDetail row with
 * two chained server requests. getWalletDetail shows the loading view or the refresh spinner,
 * shows a cached row at once if one exists, and then calls getWalletDetailFromServer. When that
 * succeeds, it parses the balance and starts getHasSetPasswordFromServer. When the second request
 * succeeds, it sets the password flag, saves the row and shows it. The isRefresh and
 * shouldShowErrorView flags are passed down through both steps and decide, on failure, whether to
 * stop the spinner and whether to show the error view.
 */
package com.norverio.xiangkes.wallet;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.WalletDetail;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

public class WalletPresenterImpl extends WalletPresenter {
    private static final String URL_GET_BALANCE = XKUrl.GET_USER_BALANCE;
    private static final String URL_CHECK_USER_HAS_PAY_PASSWORD = XKUrl.GET_USER_SET_PAY_PASSWORD;

    /**
     * Read once when the presenter is created. Every query and request here uses its server id, so
     * a stored User must exist before the presenter is made.
     */
    private User mUser;
    public WalletPresenterImpl() {
        mUser = new Select().from(User.class).querySingle();
    }

    @Override
    public void getWalletDetail(boolean isRefresh) {
        // The initial load and the error-view retry take this branch. A pull refresh skips both
        // the loading view and the cache.
        if (!isRefresh) {
            getView().showLoadingView();
            WalletDetail walletDetail = new Select().from(WalletDetail.class).where(Condition.column("userId").eq(mUser.getServerId())).querySingle();
            if (walletDetail != null) {
                getView().showData(walletDetail);
                // Cached data is already on screen, so a server failure shows no error view and
                // the cached data stays visible.
                getWalletDetailFromServer(isRefresh, false);
            } else {
                // With no cache, a failure must show the error view, because nothing else would
                // replace the loading view.
                getWalletDetailFromServer(isRefresh, true);
            }
        } else {
            getView().showRefreshing();
            getWalletDetailFromServer(isRefresh, false);
        }
    }

    private void getWalletDetailFromServer(final boolean isRefresh, final boolean shouldShowErrorView) {
        // A fresh object keyed by the user id collects both answers. It is saved only after the
        // second request succeeds.
        final WalletDetail walletDetail = new WalletDetail();
        walletDetail.setUserId(mUser.getServerId());
        XKRequest getBalanceRequest = new XKRequest.XKRequestBuilder()
                .setUrl(URL_GET_BALANCE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(getBalanceRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                try {
                    // For example, the body "12.50" gives 12.5. parseDouble throws on a
                    // non-numeric body, and the catch handles that the same way as a network
                    // error.
                    walletDetail.setBalance(Double.parseDouble(entity));
                    getHasSetPasswordFromServer(walletDetail, isRefresh, shouldShowErrorView);
                } catch (Exception e) {
                    if (isRefresh) {
                        getView().dismissRefreshing();
                    }
                    if (shouldShowErrorView) {
                        getView().showErrorView();
                    }
                }
            }
            @Override
            public void onError(XKResponse xkResponse) {
                if (isRefresh) {
                    getView().dismissRefreshing();
                }
                if (shouldShowErrorView) {
                    getView().showErrorView();
                }
            }
        });
    }

    private void getHasSetPasswordFromServer(final WalletDetail walletDetail, final boolean isRefresh, final boolean shouldShowErrorView) {
        XKRequest getBalanceRequest = new XKRequest.XKRequestBuilder()
                .setUrl(URL_CHECK_USER_HAS_PAY_PASSWORD)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(getBalanceRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                // Only the exact body "1" counts as a password set. Any other text, including
                // null, gives false.
                boolean hasSetPassword = "1".equals(entity);
                walletDetail.setExistPassword(hasSetPassword);
                // Saving before showData keeps the cache that the next non-refresh load reads in
                // step with what is shown.
                walletDetail.save();
                if (isRefresh) {
                    getView().dismissRefreshing();
                }
                getView().showData(walletDetail);
            }

            // A failure of this second step discards the balance already parsed, because the row
            // is neither saved nor shown.
            @Override
            public void onError(XKResponse xkResponse) {
                if (isRefresh) {
                    getView().dismissRefreshing();
                }
                if (shouldShowErrorView) {
                    getView().showErrorView();
                }
            }
        });
    }
}
