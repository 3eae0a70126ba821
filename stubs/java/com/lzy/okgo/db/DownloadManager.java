/* Stand-in for OkGo 3.x (com.lzy.okgo.db.DownloadManager): the store of download records. It is
 * kept in memory and starts empty; the app's download service adds a record per finished video. */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final List<Progress> mProgressList = new ArrayList<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of every stored record, in the order they were stored.
     */
    public synchronized List<Progress> getAll() {
        return new ArrayList<>(mProgressList);
    }

    /**
     * Stores a record.
     */
    public synchronized void save(Progress progress) {
        mProgressList.add(progress);
    }

    /**
     * Drops every stored record (used by OkDownload.removeAll).
     */
    public synchronized void clear() {
        mProgressList.clear();
    }
}
