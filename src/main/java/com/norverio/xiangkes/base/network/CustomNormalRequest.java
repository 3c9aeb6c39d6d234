/*
 * Default string request used by XKNetwork.sendRequest, and the base of both multipart upload
 * requests. Custom headers replace the defaults when present. The body is either the raw string
 * body encoded as UTF-8 or the body map form-encoded by Volley. Responses go to
 * CustomResponseListener and transport errors go to CustomErrorListener.
 */
package com.norverio.xiangkes.base.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CustomNormalRequest<T> extends StringRequest {
    protected XKResponseListener<T> xkResponseListener;
    protected XKRequest xkRequest;

    public CustomNormalRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        super(xkRequest.getXkNetworkMethod(), xkRequest.getUrl(), new CustomResponseListener<T>(xkRequest, response),
                new CustomErrorListener<T>(response));
        this.xkRequest = xkRequest;
        this.xkResponseListener = response;
        // 5-second timeout, zero retries, backoff multiplier 1.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!xkRequest.getHeader().isEmpty()) {
            return xkRequest.getHeader();
        }
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Unlike CustomJsonObjectRequest, this returns the body map even when a string body is
        // set; getBody then ignores the map because the string body takes precedence.
        if (!xkRequest.getBody().isEmpty()) {
            return xkRequest.getBody();
        }
        return super.getParams();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] postBody = null;
        if (TextUtils.isEmpty(xkRequest.getStringBody())) {
            postBody = super.getBody();
        } else {
            try {
                postBody = xkRequest.getStringBody().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                postBody = super.getBody();
            }
        }
        return postBody;
    }

}
