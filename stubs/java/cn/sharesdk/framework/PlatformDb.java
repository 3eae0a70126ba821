/* Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in account of a platform;
 * as no account is ever signed in, it holds nothing. */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    /**
     * A value of the account, e.g. "unionid".
     */
    public String get(String key) {
        return null;
    }
}
