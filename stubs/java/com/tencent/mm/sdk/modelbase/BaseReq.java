/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq): base type of the
 * requests IWXAPI.sendReq takes. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
