/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), a payment service:
 * WeChat is never reached, so registering fails and no request is sent (nothing is paid). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
