/*
 * Downloads a voice file with Volley, writes the response bytes to the configured path and file
 * name, and reports the saved file's absolute path as the result. The path reaches onSuccess
 * through CustomStringResponseListener. Transport errors, and a file that could not be written,
 * reach onError through CustomErrorListener.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import io.rong.common.FileUtils;

import java.io.File;

public class CustomDownloadVoiceFileRequest<T> extends StringRequest {
    protected XKResponseListener<T> xkResponseListener;
    protected XKRequest xkRequest;

    public CustomDownloadVoiceFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        super(xkRequest.getXkNetworkMethod(), xkRequest.getUrl(), new CustomStringResponseListener<T>(response), new CustomErrorListener<T>(response));
        this.xkRequest = xkRequest;
        this.xkResponseListener = response;
        // 5-second timeout, zero retries and backoff multiplier 1, so a slow download fails once
        // instead of being sent again.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String fileSavePath = xkRequest.getDownloadFilePath();
        String fileName = xkRequest.getDownloadFileName();
        // Runs on Volley's network thread, so the disk write happens off the main thread.
        File file = FileUtils.byte2File(networkResponse.data, fileSavePath, fileName);
        if(file != null && file.exists()) {
            return Response.success(file.getAbsolutePath(), HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        return Response.error(new ParseError(networkResponse));
    }
}
