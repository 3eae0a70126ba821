/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI): the calls the app makes
 * to start a WeChat payment. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
