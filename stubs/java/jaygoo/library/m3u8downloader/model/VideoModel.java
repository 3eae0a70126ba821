/* Stand-in for the M3U8 downloader (jaygoo.library.m3u8downloader.model.VideoModel): what the app
 * stores about a video it caches offline; it travels in Intents and download records, hence
 * Serializable. */
package jaygoo.library.m3u8downloader.model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String title;
    public String urlSize;
    /**
     * Duration as display text.
     */
    public String maxTime;
    public String url;
    public boolean isFree;
    public String packageId;
    public String name;
}
