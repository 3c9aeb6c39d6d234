/*
 * Owns the single Volley RequestQueue and picks the request class for each kind of call: plain,
 * JSON-mapped, image upload, voice upload or voice download. Each request is tagged with a fresh
 * UUID before it is queued, and that tag is remembered so the most recently queued request can be
 * cancelled.
 */
package com.norverio.xiangkes.base.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.UUID;

public class XKNetwork {
    private Context mContext;
    private static XKNetwork sXKNetwork;
    private RequestQueue mRequestQueue;
    private String mCurrentRequestTag;

    private XKNetwork(Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    /**
     * Only the first call creates the instance; later calls are ignored, and getInstance returns
     * null until this has run.
     */
    public static void init(Context context) {
        if (sXKNetwork == null) {
            sXKNetwork = new XKNetwork(context);
        }
    }

    public static XKNetwork getInstance() {
        return sXKNetwork;
    }

    public <T> void sendRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        CustomNormalRequest<T> xkNormalRequest = new CustomNormalRequest<T>(xkRequest, response);
        addRequestToVolleyQueue(xkNormalRequest);
    }

    public <T> void sendImgFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        // Created on the caller's thread, so this method must be called on a thread with a Looper.
        final CustomImageFileRequest<T> request = new CustomImageFileRequest<T>(xkRequest, response);
        // The image request is queued only from the compression-ready callback, since its
        // multipart body is filled on a background thread.
        request.compressImageRequest(new CustomImageFileRequest.OnImageCompressReadyListener() {
            @Override
            public void onImageCompressReady() {
                addRequestToVolleyQueue(request);
            }
        });
    }

    public <T> void sendObjectRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        CustomJsonObjectRequest<T> xkObjectRequest = new CustomJsonObjectRequest<T>(xkRequest, response);
        addRequestToVolleyQueue(xkObjectRequest);
    }

    public <T> void sendUploadVoiceFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        CustomUploadVoiceFileRequest<T> request = new CustomUploadVoiceFileRequest<T>(xkRequest, response);
        addRequestToVolleyQueue(request);
    }

    public <T> void sendDownloadVoiceFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        CustomDownloadVoiceFileRequest<T> request = new CustomDownloadVoiceFileRequest<T>(xkRequest, response);
        addRequestToVolleyQueue(request);
    }

    public void addRequestToVolleyQueue(Request customRequest) {
        // Each call overwrites the remembered tag, so cancelCurrentRequest reaches only the latest
        // request; an earlier request still running keeps its own tag.
        mCurrentRequestTag = UUID.randomUUID().toString();
        customRequest.setTag(mCurrentRequestTag);
        mRequestQueue.add(customRequest);
    }

    public void cancelCurrentRequest() {
        mRequestQueue.cancelAll(mCurrentRequestTag);
    }

}
