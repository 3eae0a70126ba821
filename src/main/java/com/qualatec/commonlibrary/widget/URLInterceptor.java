package com.qualatec.commonlibrary.widget;

/**
 * 图片地址处理
 */
public class URLInterceptor {

    /**
     * Turns a picture id or path from the server into the part that ImageUtil appends to its
     * download endpoints (which end in "/"): null becomes "", surrounding blanks and leading
     * slashes are dropped, so "/abc.png" and "abc.png" give the same address.
     */
    public static String apiUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url.trim();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }
}
