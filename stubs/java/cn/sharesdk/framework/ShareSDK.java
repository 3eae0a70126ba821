/* Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), a share service: hands out platforms
 * that share nothing (see Platform). */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
