/*
 * Third-party sign-in through ShareSDK: reads the user's QQ or WeChat account and hands its
 * token and union id to the callback.
 */
package com.calravex.cyvelor.helper.share;

import android.content.Context;
import android.util.Log;

import com.calravex.cyvelor.entity.ShareSdkAuthEntity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSdkHelper {

    private static final String TAG = "ShareSdkHelper";

    /**
     * Signs in with the platform named platformName (QQ.NAME or Wechat.NAME). The callback hears
     * only a success; a failure or a cancel is only logged. The context is not needed for this.
     */
    public void authorize(Context context, final String platformName, final AuthorizeCallBack callBack) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ShareSdkAuthEntity entity = new ShareSdkAuthEntity();
                entity.setToken(platform.getDb().getToken());
                entity.setUnionid(platform.getDb().get("unionid"));
                if (QQ.NAME.equals(platformName)) {
                    callBack.qqAuthorize(entity);
                } else if (Wechat.NAME.equals(platformName)) {
                    callBack.weiWeChat(entity);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d(TAG, "sign-in with " + platformName + " failed", throwable);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.d(TAG, "sign-in with " + platformName + " cancelled");
            }
        });
        platform.showUser(null);
    }

    /**
     * Hears a successful sign-in; override the platform's method.
     */
    public static class AuthorizeCallBack {

        public void qqAuthorize(ShareSdkAuthEntity shareSdkAuthEntity) {
        }

        public void weiWeChat(ShareSdkAuthEntity shareSdkAuthEntity) {
        }
    }
}
