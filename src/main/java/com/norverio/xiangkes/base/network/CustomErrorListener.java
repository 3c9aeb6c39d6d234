/*
 * Turns every Volley transport error into an XKResponse that carries ERROR_CODE_VOLLEY_ERROR and a
 * message from XKNetworkErrorHelper, then hands it to the caller's onError.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CustomErrorListener<T> implements Response.ErrorListener {
    protected XKResponseListener<T> xkResponseListener;

    public CustomErrorListener(XKResponseListener<T> response) {
        this.xkResponseListener = response;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        XKResponse errorResponse = new XKResponse();
        errorResponse.setErrorCode(XKErrorCode.ERROR_CODE_VOLLEY_ERROR);
        errorResponse.setMessage(XKNetworkErrorHelper.getMessage(volleyError));
        xkResponseListener.onError(errorResponse);
    }
}
