/* Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWebConfig): clears the app's WebView cache. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    /**
     * Clears the WebView resource cache, disk files included. The cache is shared by every
     * WebView of the app, so a throwaway WebView is enough to clear it. Call on the main thread.
     */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
