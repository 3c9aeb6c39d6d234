/*
 * Sends a request whose body is either a raw string or form fields, and passes the undecoded
 * response text to CustomJsonObjectResponseListener for JSON mapping. getParams and getBody work
 * together: a non-empty string body wins and is sent as UTF-8 bytes; otherwise Volley form-encodes
 * the body map that getParams returns.
 */
package com.norverio.xiangkes.base.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CustomJsonObjectRequest<T> extends StringRequest {
    protected XKResponseListener<T> xkResponseListener;
    protected XKRequest xkRequest;

    public CustomJsonObjectRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        super(xkRequest.getXkNetworkMethod(), xkRequest.getUrl(), new CustomJsonObjectResponseListener<T>(xkRequest, response), new CustomErrorListener<T>(response));
        this.xkRequest = xkRequest;
        this.xkResponseListener = response;
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Non-empty custom headers replace Volley's default header map entirely rather than being
        // merged into it.
        if (!xkRequest.getHeader().isEmpty()) {
            return xkRequest.getHeader();
        }
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Form params are offered only when no string body is set; with a string body the
        // base params are used.
        if(!TextUtils.isEmpty(xkRequest.getStringBody())) {
            // Volley's base getParams returns null, so with a string body no form fields are
            // produced.
            return super.getParams();
        } else {
            if (!xkRequest.getBody().isEmpty()) {
                return xkRequest.getBody();
            }
            return super.getParams();
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] postBody = null;
        if(TextUtils.isEmpty(xkRequest.getStringBody())) {
            // Without a string body, Volley encodes getParams as URL-encoded form data and returns
            // null when there are no params.
            postBody =  super.getBody();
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

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Always decoded as UTF-8 whatever the charset header says, with the platform default
            // charset as the fallback. Every body that reaches here counts as success; bad JSON is
            // rejected later by the listener.
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
