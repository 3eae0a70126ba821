/* Stand-in for OkServer (com.lzy.okserver.OkDownload): the download task registry. restore builds
 * one task per stored record (reusing a task already made for the same record) and removeAll
 * forgets every task together with the stored records. */
package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final List<DownloadTask> mTasks = new ArrayList<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> result = new ArrayList<>();
        synchronized (INSTANCE) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.findTask(progress);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.mTasks.add(task);
                }
                result.add(task);
            }
        }
        return result;
    }

    public synchronized void removeAll() {
        mTasks.clear();
        DownloadManager.getInstance().clear();
    }

    private DownloadTask findTask(Progress progress) {
        for (DownloadTask task : mTasks) {
            if (task.progress == progress) {
                return task;
            }
        }
        return null;
    }
}
