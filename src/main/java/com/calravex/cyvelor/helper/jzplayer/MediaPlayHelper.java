/*
 * Starts a video in a player view of the page.
 */
package com.calravex.cyvelor.helper.jzplayer;

import android.content.Context;

import cn.jzvd.JzvdStd;

public class MediaPlayHelper {

    /**
     * Sets the player up with the video's address and title and starts it. The context is not
     * needed for this.
     */
    public static void startPlay(Context context, String title, String url, JzvdStd player) {
        if (player == null || url == null || url.length() == 0) {
            return;
        }
        player.setUp(url, title);
        player.startVideo();
    }
}
