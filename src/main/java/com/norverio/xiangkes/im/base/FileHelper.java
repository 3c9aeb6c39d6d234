/*
 * Resolves and creates the app's local storage locations: a shared large-image folder, per-user IM
 * thumbnail and voice folders, and two catalog JSON files. It also builds remote IM image and
 * voice URLs. A process-wide singleton is created by init and fetched by getInstance. setUserId
 * must run before the thumbnail methods, because they build their file paths from the folders it
 * sets. Each thumbnail method caches its output under the message id, so a repeated call returns
 * the existing file instead of regenerating it.
 */
package com.norverio.xiangkes.im.base;

import android.content.Context;
import com.norverio.xiangkes.base.network.XKUrl;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.norverio.xiangkes.base.util.BitmapUtils;

import io.rong.common.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileHelper {
    private static FileHelper sFileHelper;

    /**
     * Each call replaces the singleton with a new instance. getInstance throws a RuntimeException
     * until this has run once.
     */
    public static void init(Context context) {
        sFileHelper = new FileHelper(context);
    }

    public static FileHelper getInstance() {
        if (sFileHelper != null) {
            return sFileHelper;
        } else {
            throw new RuntimeException("have you call init before?");
        }
    }

    private String mBaseFilePath;

    private Context mContext;

    private String mUserId;

    private String mIMImageFileBasePath;

    private String mIMVoiceFileBasePath;

    private String mBigImageFilePath;

    private static final String IM_VOICE_FILE_PATH = "xk/voice/";

    private static final String IM_IMAGE_THUMB_NAIL_PATH = "xk/image/thumbnail/";

    private static final String BIG_IMAGE_PATH = "xk/bigimage/";

    private static final String RESOURCE_CATALOG_JSON = "resourcecatelog.json";

    private static final String NEWS_CATALOG_JSON = "news.json";

    /**
     * The root is external storage when its state is MEDIA_MOUNTED, otherwise the app-private
     * files directory. Only the large-image folder is created here; the per-user folders wait for
     * setUserId.
     */
    private FileHelper(Context context) {
        mContext = context.getApplicationContext();
        if (hasSDCard()) {
            mBaseFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            mBaseFilePath = mContext.getFilesDir().getAbsolutePath() + "/";
        }

        mBigImageFilePath = mBaseFilePath + BIG_IMAGE_PATH;
        File file = new File(mBigImageFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Until this runs, the two IM path fields are null, so getImageThumbNailPath and
     * getVoiceFilePath return null. Calling it again with another id switches both folders to that
     * user and creates them if missing.
     */
    public void setUserId(String userId) {
        mUserId = userId;
        mIMImageFileBasePath = mBaseFilePath + IM_IMAGE_THUMB_NAIL_PATH + "/" + mUserId + "/";
        mIMVoiceFileBasePath = mBaseFilePath + IM_VOICE_FILE_PATH + "/" + mUserId + "/";

        File temp = new File(mIMImageFileBasePath);
        if (!temp.exists()) {
            temp.mkdirs();
        }

        temp = new File(mIMVoiceFileBasePath);
        if (!temp.exists()) {
            temp.mkdirs();
        }
    }

    private boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public String getImageThumbNailPath() {
        return mIMImageFileBasePath;
    }

    public String getVoiceFilePath() {
        return mIMVoiceFileBasePath;
    }

    /**
     * 通过本地图片路径生成thumb并返回路径
     */
    public String getImageThumbNailPathWithLocalPath(String localPath, String messageId) {
        // The message id alone names the file. A thumbnail already on disk for that id is returned
        // without reading localPath.
        String fileName = messageId + ".jpg";
        File file = new File(mIMImageFileBasePath + fileName);
        String result = null;
        if (file.exists()) {
            result = file.getAbsolutePath();
        } else {
            try {
                // The bitmap from getScaleBitmap(localPath, 300, 300) is written as JPEG at
                // quality 90. If the output file cannot be opened, the error is printed and null
                // is returned.
                Bitmap temp = BitmapUtils.getScaleBitmap(localPath, 300, 300);
                FileOutputStream fos = new FileOutputStream(file);
                temp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                result = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 通过base64生成文件并返回路径
     */
    public String getImageThumbNailPathWithBase64(String msg, String messageId) {
        String fileName = messageId + ".jpg";
        File file = new File(mIMImageFileBasePath + fileName);
        String result = null;
        if (file.exists()) {
            result = file.getAbsolutePath();
        } else {
            // With no cached file and an empty or null msg, nothing is written and the result
            // stays null.
            if (!TextUtils.isEmpty(msg)) {
                // Everything up to and including the first comma is dropped, e.g.
                // "data:image/jpeg;base64,AAAA" leaves "AAAA". With no comma, indexOf gives -1, so
                // the whole string is decoded.
                String temp = msg.substring(msg.indexOf(",") + 1);
                byte[] data = Base64.decode(temp.getBytes(), Base64.DEFAULT);
                FileUtils.byte2File(data, mIMImageFileBasePath, fileName);
                result = file.getAbsolutePath();
            }
        }
        return result;
    }

    public String getRemoteImageUrl(String uid) {
        return XKUrl.IM_IMAGE_URL + uid;
    }

    public String getRemoteVoiceUrl(String uid) {
        return XKUrl.IM_VOICE_URL + uid;
    }

    public String getBigImagePath() {
        return mBigImageFilePath;
    }

    /**
     * 获取存储至本地的资源目录json绝对路径
     */
    public String getResourceCatralogJsonPath() {
        // The catalog JSON files live in the app-private files directory whether or not external
        // storage is mounted, unlike the image and voice folders.
        return mContext.getFilesDir() + File.separator + RESOURCE_CATALOG_JSON;
    }

    /**
     * 获取资源目录文件名，包括后缀
     */
    public String getResourceCatalogJsonFileName() {
        return RESOURCE_CATALOG_JSON;
    }

    /**
     * 获取存储至本地的新闻目录json绝对路径
     */
    public String getNewsCatalogJsonPath() {
        return mContext.getFilesDir() + File.separator + NEWS_CATALOG_JSON;
    }

    /**
     * 获取新闻目录文件名，包括后缀
     */
    public String getNewsCatalogJsonFileName() {
        return NEWS_CATALOG_JSON;
    }
}
