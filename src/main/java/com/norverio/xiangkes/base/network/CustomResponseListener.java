/*
 * Decodes a response into an XKResponse envelope and routes it. On a successful envelope, Gson
 * maps the payload, or the member named by the expect key, to the listener's type argument and
 * passes it to onSuccess. A failed envelope goes to onError, except the force-quit code, which
 * opens ForceQuitActivity instead. Any exception while parsing or mapping is reported as
 * ERROR_CODE_EXCEPTION, with the raw text kept as original content.
 */
package com.norverio.xiangkes.base.network;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.ForceQuitActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CustomResponseListener<T> implements Response.Listener<String> {
    protected XKResponseListener<T> xkResponseListener;
    protected Gson mGsonConverter;
    protected XKRequest xkRequest;

    public CustomResponseListener(XKRequest xkRequest, XKResponseListener<T> response) {
        this.xkRequest = xkRequest;
        this.xkResponseListener = response;
        mGsonConverter = GsonInstance.getGson();
    }

    @Override
    public void onResponse(String response) {
        XKResponse xkResponse = null;
        try {
            xkResponse = new XKResponse(response);
            if (xkResponse.isSuccessed()) {
                JsonElement jsonElement = null;
                if (xkRequest.getExpectKey() != null) {
                    jsonElement = xkResponse.getJsonElement(xkRequest.getExpectKey());
                } else {
                    jsonElement = xkResponse.getJsonResponse();
                }
                T xkObj = mGsonConverter.fromJson(jsonElement, getSuperclassTypeParameter(xkResponseListener.getClass()));
                xkResponseListener.onSuccess(xkResponse, xkObj);
            } else {
                // On force quit the caller's listener gets no callback at all. The activity is
                // started from the context held by ContextUtils, which need not be an Activity,
                // hence FLAG_ACTIVITY_NEW_TASK; the "style" extra is 2.
                if (xkResponse.getErrorCode() == XKErrorCode.ERROR_CODE_FORCE_QUIT) {
                    Intent intent = new Intent();
                    intent.setClass(ContextUtils.getContextUtils().getContext(), ForceQuitActivity.class);
                    intent.putExtra("style", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextUtils.getContextUtils().getContext().startActivity(intent);
                    return;
                }
                xkResponseListener.onError(xkResponse);
            }

        } catch (Exception e) {
            XKLog.error("异常类型 " + e.getClass().getName());
            e.printStackTrace();
            XKResponse xkErrorResponse = new XKResponse();
            xkErrorResponse.setErrorCode(XKErrorCode.ERROR_CODE_EXCEPTION);
            xkErrorResponse.setMessage("发生异常");
            xkErrorResponse.setOriginalContent(response);
            xkResponseListener.onError(xkErrorResponse);
        }
    }

    public Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Returning Object makes Gson produce its generic maps, lists, strings and numbers for a
        // raw listener, where CustomJsonObjectResponseListener throws instead.
        if (superclass instanceof Class) {
            // a raw listener: its entity is read as a plain Object
            return Object.class;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

}
