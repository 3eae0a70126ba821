/* Stand-in for the in-house music player module (com.musiclib.data.model.Song): one audio
 * track, its title, its address (a URL or file path) and its duration in milliseconds. */
package com.musiclib.data.model;

public class Song {
    private String mTitle;
    private String mPath;
    private int mDuration;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
