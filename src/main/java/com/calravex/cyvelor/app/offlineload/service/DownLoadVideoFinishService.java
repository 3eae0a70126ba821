/*
 * Caches a video for offline viewing: the intent's "VIDEO_MODEL" names the url; the file is saved
 * under StorageUtil.DOWNLOAD_DIR/offline/video and, once complete, recorded in the download store
 * with the model, where the offline screen lists it. The service stops when no download is left.
 */
package com.calravex.cyvelor.app.offlineload.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;

import jaygoo.library.m3u8downloader.model.VideoModel;

public class DownLoadVideoFinishService extends Service {

    public static final String VIDEO_DIR = StorageUtil.DOWNLOAD_DIR + "/offline/video";

    /** Downloads still running. */
    private int mRunning;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final VideoModel videoModel = intent == null ? null : (VideoModel) intent.getSerializableExtra("VIDEO_MODEL");
        if (videoModel == null || videoModel.url == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        mRunning++;
        ToastUtil.showShortToast(this, "开始缓存");
        new HttpUtil().downLoadFile(videoModel.url, VIDEO_DIR, fileName(videoModel.url), new JsonCallBack() {
            @Override
            public void onSuccess(String path) {
                Progress progress = new Progress();
                progress.extra1 = videoModel;
                DownloadManager.getInstance().save(progress);
                ToastUtil.showShortToast(DownLoadVideoFinishService.this, "缓存完成");
                mRunning--;
                stopIfIdle();
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtil.showShortToast(DownLoadVideoFinishService.this, "缓存失败");
                mRunning--;
                stopIfIdle();
            }
        });
        return START_NOT_STICKY;
    }

    /** The file name a video is cached under: the last part of its url's path. */
    public static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void stopIfIdle() {
        if (mRunning <= 0) {
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
