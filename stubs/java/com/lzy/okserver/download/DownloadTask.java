/* Stand-in for OkServer (com.lzy.okserver.download.DownloadTask): a download task bound to its
 * stored record. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public class DownloadTask {

    public Progress progress;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }
}
