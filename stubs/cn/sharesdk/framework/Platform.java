// Stand-in for ShareSDK's Platform, not a rebuild: share() reports completion to the listener on
// the main thread; nothing leaves the machine.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
    private static final String TAG = "ShareSDK";

    /**
     * Share type: a link card (title, text, image) pointing at the url.
     */
    public static final int SHARE_WEBPAGE = 4;
    /**
     * The action reported to the listener for share().
     */
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Whether a user account is authorised for this platform; none ever is here.
     */
    public boolean isValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * The listener set at the time of the call hears onComplete with ACTION_SHARE.
     */
    public void share(ShareParams params) {
        Log.d(TAG, mName + " share (not sent): " + params.mValues);
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports success; the real ShareSDK may instead call onError or onCancel.
                listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> mValues = new HashMap<>();

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }
    }
}
