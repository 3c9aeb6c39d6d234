/*
 * Loads the berry recharge screen's data in two chained requests and, separately, creates a
 * recharge order. The first request fetches the user's current berry balance and stores it in
 * mCurrentBerry. Its success starts the pricing-package request, and the view then gets the
 * balance and the package list together. A failure at either step shows the error view and a toast
 * with the server message. Order creation runs on its own behind a loading dialog and passes the
 * returned order id to the view.
 */
package com.norverio.xiangkes.berry.recharge;

import com.norverio.xiangkes.base.bean.BerryRecharge;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;

import java.util.List;

public class BerryRechargePresenterImpl extends BerryRechargePresenter {

    /**
     * Balance from the first request, held here so the package callback can pass it alongside the
     * list; it stays 0 until that request succeeds.
     */
    private int mCurrentBerry = 0;  //现有浆果

    @Override
    public void getBerryRecharge() {

        getView().showLoadingView();
        // POST with user data, where the expected key "message" selects the balance from the
        // response, delivered as an Integer.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_BERRY_AMOUNT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .build();

        XKNetwork.getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Integer>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Integer entity) {
                        mCurrentBerry = entity;
                        // Only starts after the balance is stored, so showBerryRechargeDetail
                        // never runs without it; if the balance request fails, the packages are
                        // never fetched.
                        getBerryRechargePricingPackage();
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        // The error view replaces the loading view shown above, and the toast
                        // carries the server's message.
                        getView().showErrorView();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }

    @Override
    public void getBerryRechargeOrderId(String rechargeId) {
        // Uses the loading dialog rather than the full loading view, and both callbacks below
        // dismiss it before reporting.
        getView().showLoadingDialog();
        // The chosen package id goes in the body as purchaseUid, and the expected key "id" picks
        // the order id out of the response as a String.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GET_RECHARGE_BERRY_ORDER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("id")
                .addBody("purchaseUid", rechargeId)
                .build();


        XKNetwork.getInstance()
                .sendRequest(xkRequest, new XKResponseListener<String>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, String entity) {
                        getView().dismissLoadingDialog();
                        getView().onOrderIdGet(entity);
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().dismissLoadingDialog();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }

    /**
     * Called here only from the balance request's success callback, which has already set
     * mCurrentBerry; it is a plain GET with no user data or expected key, parsed as a list of
     * packages.
     */
    public void getBerryRechargePricingPackage() {

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.BERRY_PRICING_PACKAGE)
                .setXkNetworkMethod(XKNetworkMethod.GET)
                .build();

        XKNetwork.getInstance()
                .sendObjectRequest(xkRequest, new XKResponseListener<List<BerryRecharge>>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, List<BerryRecharge> entity) {
                        // Ends the loading started in getBerryRecharge by handing the view both
                        // results at once.
                        getView().showBerryRechargeDetail(mCurrentBerry, entity);
                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        getView().showErrorView();
                        getView().showToast(xkResponse.getMessage());
                    }
                });
    }
}
