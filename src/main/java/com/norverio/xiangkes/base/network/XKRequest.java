/*
 * Describes one HTTP call: URL, method code, form body, headers, image file paths, expected key,
 * download target and a raw string body. A fluent builder fills it in. The set methods on
 * collections replace their contents and the add methods merge into them. Getters hand out the
 * live internal collections, so later edits by callers change the request. The builder's build
 * step appends a userinfo body entry unless that step was switched off.
 */
package com.norverio.xiangkes.base.network;

import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.UserData;
import com.norverio.xiangkes.base.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XKRequest {
    private String mUrl;
    /**
     * Defaults to POST; toString prints "get" for any other value.
     */
    private int mXKNetworkMethod = XKNetworkMethod.POST;
    private HashMap<String, String> mBody = new HashMap<>();
    private HashMap<String, String> mHeader = new HashMap<>();
    private List<String> mImageFilePath = new ArrayList<>();
    private String mExpectKey;
    private String mDownloadFilePath;
    private String mDownloadFileName;
    private String mStringBody;
    private boolean mNeedUserData = true;


    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getXkNetworkMethod() {
        return mXKNetworkMethod;
    }

    public void setXkNetworkMethod(int xkNetworkMethod) {
        mXKNetworkMethod = xkNetworkMethod;
    }

    public HashMap<String, String> getBody() {
        return mBody;
    }

    public void setBody(HashMap<String, String> body) {
        // Clears first so keys from earlier calls don't survive; putAll copies the entries, so
        // later changes to the caller's map don't reach the request.
        mBody.clear();
        mBody.putAll(body);
    }

    public void addBody(HashMap<String, String> body) {
        mBody.putAll(body);
    }

    public void addBody(String key, String value) {
        // Null values are dropped without notice, so a null never enters the body and an earlier
        // value for that key is kept.
        if (value != null)
            mBody.put(key, value);
    }

    /**
     * Picks a string form by type: values the utility counts as primitive go through
     * String.valueOf, strings are stored unchanged, and anything else becomes its JSON text via
     * the shared Gson. The object must not be null, since getClass is called on it.
     */
    public void addBody(String key, Object jsonObject) {
        if (Utils.isPrimitiveType(jsonObject.getClass())) {
            addBody(key, String.valueOf(jsonObject));
        } else if (jsonObject instanceof String) {
            addBody(key, (String) jsonObject);
        } else {
            addBody(key, GsonInstance.getGson().toJson(jsonObject));
        }

    }

    public HashMap<String, String> getHeader() {
        return mHeader;
    }

    public void setHeader(HashMap<String, String> header) {
        mHeader.clear();
        mHeader.putAll(header);
    }


    public void addHeader(HashMap<String, String> header) {
        mHeader.putAll(header);
    }

    public void addHeader(String key, String value) {
        // Unlike addBody, there is no null check, so a null value is stored as it is.
        mHeader.put(key, value);
    }

    public String getExpectKey() {
        return mExpectKey;
    }

    public void setExpectKey(String expectKey) {
        mExpectKey = expectKey;
    }

    public void setImageFileList(List<String> filePaths) {
        mImageFilePath.clear();
        mImageFilePath.addAll(filePaths);
    }

    public void addImageFileList(List<String> filePaths) {
        mImageFilePath.addAll(filePaths);
    }

    public void addImageFile(String filePath) {
        mImageFilePath.add(filePath);
    }

    public List<String> getImageFilePath() {
        // Returns the internal list itself; duplicates are kept and the paths are not checked
        // here.
        return mImageFilePath;
    }

    public String getDownloadFilePath() {
        return mDownloadFilePath;
    }

    public void setDownloadFilePath(String downloadFileName) {
        this.mDownloadFilePath = downloadFileName;
    }

    public String getDownloadFileName() {
        return mDownloadFileName;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.mDownloadFileName = downloadFileName;
    }

    public void setStringBody(String body) {
        this.mStringBody = body;
    }

    public String getStringBody() {
        return this.mStringBody;
    }

    public boolean isNeedUserData() {
        return mNeedUserData;
    }

    public void setNeedUserData(boolean needUserData) {
        mNeedUserData = needUserData;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // mUrl must be set before calling toString, since it is dereferenced; the body and image
        // paths are left out of the text.
        stringBuilder.append("url: " + mUrl.toString() + "\n");
        stringBuilder.append("method: " + ((mXKNetworkMethod == XKNetworkMethod.POST) ? "post" : "get") + "\n");
        stringBuilder.append("header: " + mHeader.toString() + "\n");
        stringBuilder.append("expectKey: " + ((mExpectKey == null) ? "null" : mExpectKey) + "\n");
        return stringBuilder.toString();
    }

    /**
     * Fluent wrapper around a single XKRequest created up front; every setter forwards to it and
     * returns the builder for chaining.
     */
    public static class XKRequestBuilder {
        private XKRequest mXkRequest;

        public XKRequestBuilder() {
            mXkRequest = new XKRequest();
        }

        public XKRequestBuilder setUrl(String url) {
            mXkRequest.setUrl(url);
            return this;
        }

        public XKRequestBuilder setXkNetworkMethod(int xkNetworkMethod) {
            mXkRequest.setXkNetworkMethod(xkNetworkMethod);
            return this;
        }

        public XKRequestBuilder setBody(HashMap<String, String> body) {
            mXkRequest.setBody(body);
            return this;
        }

        public XKRequestBuilder addBody(HashMap<String, String> body) {
            mXkRequest.addBody(body);
            return this;
        }

        public XKRequestBuilder addBody(String key, String value) {
            mXkRequest.addBody(key, value);
            return this;

        }

        public XKRequestBuilder addBody(String key, Object jsonObject) {
            mXkRequest.addBody(key, jsonObject);
            return this;

        }

        public XKRequestBuilder setHeader(HashMap<String, String> header) {
            mXkRequest.setHeader(header);
            return this;
        }

        public XKRequestBuilder addHeader(HashMap<String, String> header) {
            mXkRequest.addHeader(header);
            return this;
        }

        public XKRequestBuilder addHeader(String key, String value) {
            mXkRequest.addHeader(key, value);
            return this;
        }

        public XKRequestBuilder setExpectKey(String expectKey) {
            mXkRequest.setExpectKey(expectKey);
            return this;
        }

        public XKRequestBuilder setImageFileList(List<String> filePaths) {
            mXkRequest.setImageFileList(filePaths);
            return this;
        }

        public XKRequestBuilder addImageFileList(List<String> filePaths) {
            mXkRequest.addImageFileList(filePaths);
            return this;
        }

        public XKRequestBuilder addImageFile(String filePaths) {
            mXkRequest.addImageFile(filePaths);
            return this;
        }

        /**
         * Forwards to addImageFile: the path is appended to the image file list and the headers
         * are left unchanged.
         */
        public XKRequestBuilder addHeader(String path) {
            mXkRequest.addImageFile(path);
            return this;
        }

        public XKRequestBuilder setDownFilePath(String path) {
            mXkRequest.setDownloadFilePath(path);
            return this;
        }

        public XKRequestBuilder setDownFileName(String name) {
            mXkRequest.setDownloadFileName(name);
            return this;
        }


        public XKRequestBuilder setStringBody(String stringBody) {
            mXkRequest.setStringBody(stringBody);
            return this;
        }

        public XKRequestBuilder setNeedUserData(boolean needUserData) {
            mXkRequest.setNeedUserData(needUserData);
            return this;
        }

        public XKRequest build() {
            // The user data goes through the Object overload of addBody, so it is stored as a
            // string or JSON text under "userinfo", replacing any value already under that key.
            // build returns the same instance each time, so calling it twice repeats this step.
            if (mXkRequest.isNeedUserData()) {
                mXkRequest.addBody("userinfo", UserData.createUserData());
            }
            return mXkRequest;
        }
    }

}
