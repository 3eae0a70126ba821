/* Stand-in for ShareSDK (cn.sharesdk.wechat.moments.WechatMoments): the name of the WeChat moments platform. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
