/* Stand-in for ShareSDK (cn.sharesdk.framework.Platform), a share service: no share is ever done.
 * share() reports onError ("not available") to the listener on the main thread, no account is
 * ever authorized (showUser reports onError the same way, and getDb holds no account), and
 * removing one does nothing. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    /**
     * Action code passed to the listener for a share.
     */
    private static final int ACTION_SHARE = 9;

    /**
     * Action code passed to the listener for reading the user's account.
     */
    private static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        reportError(ACTION_SHARE, "Sharing to " + mName + " is not available");
    }

    /**
     * Signs in and reads the user's account (account null: the signed-in user).
     */
    public void showUser(String account) {
        reportError(ACTION_USER_INFOR, "Signing in with " + mName + " is not available");
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    private void reportError(final int action, final String message) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, new Throwable(message));
            }
        });
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    /**
     * What a share would send; the values are only collected.
     */
    public static class ShareParams {

        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            mParams.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            mParams.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            mParams.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        /** Page of a WeChat mini program to open. */
        public void setWxPath(String wxPath) {
            mParams.put("wxPath", wxPath);
        }

        /** Original id of that WeChat mini program. */
        public void setWxUserName(String wxUserName) {
            mParams.put("wxUserName", wxUserName);
        }
    }
}
