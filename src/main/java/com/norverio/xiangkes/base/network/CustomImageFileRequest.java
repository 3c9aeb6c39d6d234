/*
 * Builds a multipart upload of one or more images plus string fields. compressImageRequest fills
 * the multipart entity on a background thread, re-encoding each image as JPEG, then calls back on
 * the thread that built the request. The request may be queued only after that callback, because
 * getBodyContentType and getBody read the same entity. Headers and response handling come from
 * CustomNormalRequest.
 */
package com.norverio.xiangkes.base.network;

import android.graphics.Bitmap;
import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.norverio.xiangkes.base.util.BitmapUtils;
import com.norverio.xiangkes.base.util.XKLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class CustomImageFileRequest<T> extends CustomNormalRequest<T> {

    private static final String FILE_PART_NAME = "file_part";

    private MultipartEntity entity = new MultipartEntity();
    private Handler mHandler;

    private OnImageCompressReadyListener mOnImageCompressReadyListener;

    public interface OnImageCompressReadyListener {
        public void onImageCompressReady();
    }

    public CustomImageFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        super(xkRequest, response);
        // Handler() binds to the Looper of the constructing thread, so the request must be built
        // on a thread that has one, such as the main thread; the ready callback runs there.
        mHandler = new Handler();
        // 15-second timeout and no retries, against 5 seconds for plain requests.
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
    }

    public void compressImageRequest(OnImageCompressReadyListener onImageCompressReadyListener) {
        mOnImageCompressReadyListener = onImageCompressReadyListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String filePath : xkRequest.getImageFilePath()) {
                    Bitmap imgBitmap = BitmapUtils.decodeToRequire(filePath, 720, 720);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    imgBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    byte[] data = bos.toByteArray();
                    // Each image becomes its own part under the same part name, with a random UUID
                    // file name such as "<uuid>.jpg".
                    entity.addPart(FILE_PART_NAME, new ByteArrayBody(data, UUID.randomUUID().toString() + ".jpg"));
                }
                // build multiple entity part
                HashMap<String, String> params = xkRequest.getBody();
                for (String key : params.keySet()) {
                    try {
                        // A field whose encoding fails is logged and left out; the remaining
                        // fields are still added.
                        entity.addPart(key, new StringBody(params.get(key), Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        XKLog.error("multipart string body error " + e.toString());
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnImageCompressReadyListener != null) {
                            mOnImageCompressReadyListener.onImageCompressReady();
                        }
                    }
                });
            }
        }).start();
    }

    // Body params are sent as parts of the multipart entity instead.
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        // The entity's content type includes the multipart boundary that writeTo uses in getBody,
        // so the two always match.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            // On failure the bytes written so far are returned.
            XKLog.error("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

}
