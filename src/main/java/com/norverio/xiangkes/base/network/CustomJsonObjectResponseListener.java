/*
 * Maps a raw JSON response onto the listener's type argument without checking any success flag in
 * the payload. When the request names an expect key and the root is an object, only that member is
 * mapped: for example, {"data":{...}} with the key "data" maps just the inner object. Any
 * exception, including bad JSON, becomes an ERROR_CODE_EXCEPTION response that carries the
 * original text.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.norverio.xiangkes.base.bean.GsonInstance;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CustomJsonObjectResponseListener<T> implements Response.Listener<String> {
    protected XKResponseListener<T> xkResponseListener;
    protected Gson mGsonConverter;
    protected XKRequest xkRequest;

    public CustomJsonObjectResponseListener(XKRequest xkRequest, XKResponseListener<T> response) {
        this.xkRequest = xkRequest;
        this.xkResponseListener = response;
        mGsonConverter = GsonInstance.getGson();
    }

    @Override
    public void onResponse(String response) {
        try {
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(response);
            if (xkRequest.getExpectKey() != null && jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // A missing key yields null here, and Gson maps a null element to a null result,
                // so onSuccess then receives null.
                jsonElement = jsonObject.get(xkRequest.getExpectKey());
            }
            T xkObj = mGsonConverter.fromJson(jsonElement, getSuperclassTypeParameter(xkResponseListener.getClass()));
            xkResponseListener.onSuccess(new XKResponse(response), xkObj);
        } catch (Exception e) {
            e.printStackTrace();
            XKResponse xkErrorResponse = new XKResponse();
            xkErrorResponse.setErrorCode(XKErrorCode.ERROR_CODE_EXCEPTION);
            xkErrorResponse.setMessage("发生异常");
            xkErrorResponse.setOriginalContent(response);
            xkResponseListener.onError(xkErrorResponse);
        }
    }

    /**
     * Reads the first actual type argument of the listener class's generic superclass; for
     * example, a superclass parameterized with List<User> gives List<User>. A raw superclass
     * throws, and onResponse turns that into an error callback.
     */
    public Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

}
