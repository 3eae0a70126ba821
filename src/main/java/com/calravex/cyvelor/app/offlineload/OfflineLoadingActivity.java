/*
 * The videos cached for offline viewing (recorded by DownLoadVideoFinishService): title, teacher,
 * length and size of each; a tap plays the cached file, "清空" deletes every cached video.
 */
package com.calravex.cyvelor.app.offlineload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.offlineload.service.DownLoadVideoFinishService;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.qualatec.commonlibrary.utils.DataCleanUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.model.VideoModel;

/**
 * Each time getData runs, the list is rebuilt from the download store; the toolbar's "清空" action
 * empties that store and the video folder, then reloads.
 */
public class OfflineLoadingActivity extends BaseHttpBackActivity {

    /**
     * Shown instead of the list when no cached video is recorded; set in initView, which getData
     * relies on.
     */
    private View mEmptyView;
    /**
     * Each row shows the title and one info line: name, maximum time and size, each passed through
     * StringUtil.getValidString and joined with two spaces.
     */
    private final BaseQuickAdapter<VideoModel, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.item_offline_video) {
                @Override
                protected void convert(BaseViewHolder helper, VideoModel item) {
                    helper.setText(R.id.tv_offline_title, item.title)
                            .setText(R.id.tv_offline_info, StringUtil.getValidString(item.name) + "  "
                                    + StringUtil.getValidString(item.maxTime) + "  " + StringUtil.getValidString(item.urlSize));
                }
            };

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, OfflineLoadingActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_offline_loading;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The right-hand "清空" action deletes the folder the service saves into, including playlist
        // segment folders under it. It then drops OkDownload tasks and clears the store, and only
        // then reloads, so the list comes back empty.
        setTitleText("", "离线缓存", "清空", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanUtil.deleteDir(new File(DownLoadVideoFinishService.VIDEO_DIR));
                OkDownload.getInstance().removeAll();
                DownloadManager.getInstance().clear();
                getData();
            }
        }, 0, 0);
        mEmptyView = findViewById(R.id.tv_offline_empty);
        RecyclerView rvVideos = findViewById(R.id.rv_offline_video);
        ViewUtil.setRecycler(this, rvVideos);
        rvVideos.setAdapter(mAdapter);
        // A tap plays the row's cached video.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                play(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void getData() {
        List<VideoModel> videos = new ArrayList<>();
        // Only store records whose extra1 holds a VideoModel are listed, as
        // DownLoadVideoFinishService.finished saves them; other records are skipped.
        for (Progress progress : DownloadManager.getInstance().getAll()) {
            if (progress.extra1 instanceof VideoModel) {
                videos.add((VideoModel) progress.extra1);
            }
        }
        // setNewData replaces the previous rows, so a reload after clearing removes them all.
        mAdapter.setNewData(videos);
        mEmptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void play(VideoModel video) {
        // The path is rebuilt with the same fileName rule the service saved under, so a url ending
        // in "/clip.m3u8?x=1" maps to its hash plus ".m3u8" inside VIDEO_DIR.
        File file = new File(DownLoadVideoFinishService.VIDEO_DIR, DownLoadVideoFinishService.fileName(video.url));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        // Without an app able to view video, ActivityNotFoundException is only printed and the
        // screen stays as it is.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
