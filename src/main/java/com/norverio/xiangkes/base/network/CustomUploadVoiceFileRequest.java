/*
 * Builds a multipart upload of voice files plus string fields. The files are read synchronously in
 * the constructor, on the calling thread, so the entity is complete before XKNetwork queues the
 * request. getParams is disabled and getBody serializes the entity, so only headers and response
 * handling come from CustomNormalRequest.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.norverio.xiangkes.base.util.XKLog;

import io.rong.common.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class CustomUploadVoiceFileRequest<T> extends CustomNormalRequest<T> {

    private static final String FILE_PART_NAME = "file_part";

    private MultipartEntity entity = new MultipartEntity();

    public CustomUploadVoiceFileRequest(XKRequest xkRequest, XKResponseListener<T> response) {
        super(xkRequest, response);
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        buildMultipleEntityPart();
    }

    private void buildMultipleEntityPart() {
        // File paths come from getImageFilePath, the same list the image upload reads. Paths that
        // do not exist are skipped without an error.
        for (String filePath : xkRequest.getImageFilePath()) {
            File file = new File(filePath);
            if (file.exists()) {
                byte[] voiceFileData = FileUtils.file2byte(file);
                // The part's file name is the current time in milliseconds plus ".amr": for
                // example, 1234 gives "1234.amr", so files read in the same millisecond share a
                // name.
                entity.addPart(FILE_PART_NAME, new ByteArrayBody(voiceFileData, Calendar.getInstance().getTimeInMillis() + ".amr"));
            }
        }
        // build multiple entity part
        HashMap<String, String> params = xkRequest.getBody();
        for (String key : params.keySet()) {
            try {
                entity.addPart(key, new StringBody(params.get(key), Charset.forName("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                XKLog.error("multipart string body error " + e.toString());
            }
        }
    }

    // Body params are sent as parts of the multipart entity instead.
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Includes the multipart boundary that writeTo uses in getBody, so both must come from
        // this same entity.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            XKLog.error("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

}
