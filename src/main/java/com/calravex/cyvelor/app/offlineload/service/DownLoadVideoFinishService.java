/*
 * Caches a video for offline viewing: the intent's "VIDEO_MODEL" names the url; the file is saved
 * under StorageUtil.DOWNLOAD_DIR/offline/video (an m3u8 playlist together with its segments) and,
 * once complete, recorded in the download store with the model, where the offline screen lists it.
 * The service stops when no download is left.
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

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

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
                if (fileName(videoModel.url).endsWith(".m3u8")) {
                    // a playlist: its segments are saved too, so the offline copy is whole
                    saveSegments(videoModel, new File(path), 0);
                } else {
                    finished(videoModel);
                }
            }

            @Override
            public void onFailed(Exception e) {
                failed();
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Saves the segments the playlist names from line on, one after another, into the folder
     * "<playlist>_ts" beside it; then the playlist names the saved files.
     */
    private void saveSegments(final VideoModel videoModel, final File playlist, int line) {
        final List<String> lines;
        try {
            lines = Files.readAllLines(playlist.toPath());
            for (int i = line; i < lines.size(); i++) {
                String entry = lines.get(i).trim();
                if (entry.isEmpty() || entry.startsWith("#")) {
                    continue;
                }
                final int index = i;
                final String local = i + "_" + fileName(entry);
                new HttpUtil().downLoadFile(URI.create(videoModel.url).resolve(entry).toString(),
                        playlist.getPath() + "_ts", local, new JsonCallBack() {
                            @Override
                            public void onSuccess(String path) {
                                lines.set(index, playlist.getName() + "_ts/" + local);
                                try {
                                    Files.write(playlist.toPath(), lines);
                                } catch (IOException e) {
                                    failed();
                                    return;
                                }
                                saveSegments(videoModel, playlist, index + 1);
                            }

                            @Override
                            public void onFailed(Exception e) {
                                failed();
                            }
                        });
                return;
            }
        } catch (IOException e) {
            failed();
            return;
        }
        finished(videoModel);
    }

    private void finished(VideoModel videoModel) {
        Progress progress = new Progress();
        progress.extra1 = videoModel;
        DownloadManager.getInstance().save(progress);
        ToastUtil.showShortToast(this, "缓存完成");
        mRunning--;
        stopIfIdle();
    }

    private void failed() {
        ToastUtil.showShortToast(this, "缓存失败");
        mRunning--;
        stopIfIdle();
    }

    /** The file name a video is cached under: a hash of its whole url, with the extension of its path's last part. */
    public static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)) + (last.contains(".") ? last.substring(last.lastIndexOf('.')) : "");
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
