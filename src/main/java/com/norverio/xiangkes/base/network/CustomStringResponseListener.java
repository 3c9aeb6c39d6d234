/*
 * Passes the response string straight to onSuccess, with a null envelope.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.Response;

public class CustomStringResponseListener<T> implements Response.Listener<String> {
    protected XKResponseListener<T> xkResponseListener;

    public CustomStringResponseListener(XKResponseListener<T> response) {
        this.xkResponseListener = response;
    }

    @Override
    public void onResponse(String response) {
        // T is erased, so this cast is unchecked; listeners should use String as T.
        xkResponseListener.onSuccess(null, (T) response);
    }

}
