/*
 * Video helpers.
 */
package com.calravex.cyvelor.helper.jzplayer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoUtils {

    private static final int TIMEOUT_MS = 10000;

    /**
     * The picture at the address, e.g. a frame of a video; null when the reply is no picture.
     * Blocks: call it off the main thread.
     */
    public static Bitmap getHttpBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
