/*
 * Wraps one server reply. The constructor parses the text with Gson and, when the root is a JSON
 * object, copies the known status fields into typed members while keeping the whole object for
 * keyed lookups. Absent keys leave the defaults (false, null, 0), and an explicit JSON null gives
 * null or 0. Setters let callers overwrite the message, error code and raw text after parsing.
 */
package com.norverio.xiangkes.base.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;

public class XKResponse {


    public static final String SUCCESSED = "successed";
    public static final String ID = "id";
    public static final String MESSAGE = "message";
    public static final String ERROR_CODE = "error";
    public static final String TOAST = "toast";
    public static final String EXT_INFO = "extInfo";
    public static final String AD = "silder";
    public static final int DELETE_CODE = 0xfffe;

    private boolean mSuccessed;
    private String mId;
    private String mToast;
    private String mMessage;
    private int mErrorCode;
    private String mExtInfo;
    private String mOriginalContent;
    private JsonObject mJsonResponse;

    /**
     * Leaves every field at its default and mJsonResponse null, so keyed lookups need an instance
     * built from response text.
     */
    public XKResponse() {

    }

    /**
     * Malformed text fails inside JsonParser with Gson's unchecked exception. A root that is not
     * an object, such as an array, leaves every parsed field at its default and mJsonResponse
     * null.
     */
    public XKResponse(String responseContent) throws JSONException {
        mOriginalContent = responseContent;
        JsonParser parse = new JsonParser();
        JsonElement element = parse.parse(responseContent);
        if (element.isJsonObject()) {
            mJsonResponse = element.getAsJsonObject();

            if (mJsonResponse.get(SUCCESSED) != null) {

                mSuccessed = mJsonResponse.get(SUCCESSED).getAsBoolean();
            }
            if (mJsonResponse.get(ID) != null) {

                mId = mJsonResponse.get(ID).isJsonNull() ? null : mJsonResponse.get(ID).getAsString();
            }
            if (mJsonResponse.get(MESSAGE) != null) {
                mMessage = mJsonResponse.get(MESSAGE).isJsonNull() ? null : mJsonResponse.get(MESSAGE).getAsString();
            }
            if (mJsonResponse.get(ERROR_CODE) != null) {
                // getAsInt also accepts numeric strings, so "error":"12" gives 12, and a JSON null
                // gives 0.
                mErrorCode = mJsonResponse.get(ERROR_CODE).isJsonNull() ? 0 : mJsonResponse.get(ERROR_CODE).getAsInt();
            }
            if (mJsonResponse.get(EXT_INFO) != null) {
                mExtInfo = mJsonResponse.get(EXT_INFO).isJsonNull() ? null : mJsonResponse.get(EXT_INFO).getAsString();
            }
            if (mJsonResponse.get(TOAST) != null) {
                mToast = mJsonResponse.get(TOAST).isJsonNull() ? null : mJsonResponse.get(TOAST).getAsString();
            }

        }


    }

    public boolean isSuccessed() {
        return mSuccessed;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getExtInfo() {
        return mExtInfo;
    }

    public String getOriginalContent() {
        return mOriginalContent;
    }

    public JsonObject getJsonResponse() {
        return mJsonResponse;
    }

    /**
     * Returns null for a missing key and JsonNull for an explicit null; needs an object root,
     * since mJsonResponse is otherwise null.
     */
    public JsonElement getJsonElement(String key) {
        return mJsonResponse.get(key);
    }


    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getToast() {
        return mToast;
    }

    public void setOriginalContent(String originalContent) {
        this.mOriginalContent = originalContent;
    }


    /**
     * Both a missing key and a JSON null give null, and numbers come back as their text, so "id":7
     * returns "7".
     */
    public String getStringValue(String key) {
        String stringValue = null;
        if (mJsonResponse.get(key) != null) {
            stringValue = mJsonResponse.get(key).isJsonNull() ? null : mJsonResponse.get(key).getAsString();
        }
        return stringValue;
    }

    @Override
    public String toString() {
        return "XKResponse{" +
                "mSuccessed=" + mSuccessed +
                ", mId='" + mId + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", mExtInfo='" + mExtInfo + '\'' +
                ", mOriginalContent='" + mOriginalContent + '\'' +
                ", mJsonResponse=" + mJsonResponse +
                '}';
    }
}
