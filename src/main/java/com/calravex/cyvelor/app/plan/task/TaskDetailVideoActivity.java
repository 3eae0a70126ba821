/*
 * Plays one task video of a study plan and counts how long the page stays in the foreground,
 * uploading that time when the user leaves. launch passes the title and the plan, task and video
 * ids as extras, and createActivity reads them. getData then requests the video details, and
 * onSuccess fills the title and brief, loads a thumbnail on a background thread and starts
 * playback. A one-second runnable adds to learnTime only while isTiming is true, which onResume
 * sets and onPause clears. saveTimer posts the total once, from either a back press or a swipe
 * back.
 */
package com.calravex.cyvelor.app.plan.task;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.widget.DragView;
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.PlanDetailVideoEntity;
import com.calravex.cyvelor.entity.TimerSaveEntity;
import com.calravex.cyvelor.helper.jzplayer.MediaPlayHelper;
import com.calravex.cyvelor.helper.jzplayer.utils.VideoUtils;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.io.IOException;

public class TaskDetailVideoActivity extends BaseHttpBackActivity {
    private static final String TITLE = "title";
    private static final String PLAN_ID = "planId";
    private static final String TASK_ID = "taskId";
    private static final String VIDEO_ID = "videoId";

    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard jzVideo;
    @BindView(R.id.tv_spbt)
    TextView tvSpbt;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.dv_time)
    DragView dvTime;
    /**
     * Guards saveTimer so that a back press and a swipe back together upload the time only once.
     */
    private boolean saveOnce = true;
    private boolean isTiming;
    private long planId;
    private long taskId;
    private String videoId;
    /**
     * Seconds counted while the screen is resumed; shown in dvTime and uploaded by saveTimer.
     */
    private long learnTime = 0;
    private Handler mHandler = new Handler();
    private SensorManager manager;
    private Jzvd.JZAutoFullscreenListener fullscreenListener;

    /**
     * Ticks every second for the life of the activity. The count only grows while isTiming is set,
     * but the runnable always reposts itself, so it keeps running while paused until onDestroy
     * removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTiming) {
                learnTime++;
                dvTime.setText(formatTime(learnTime));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void launch(Activity activity, String videoTitle, long planId, long taskId, String videoId) {
        Intent intent = new Intent(activity, TaskDetailVideoActivity.class);
        intent.putExtra(TITLE, videoTitle);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(TASK_ID, taskId);
        intent.putExtra(VIDEO_ID, videoId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task_detail_video;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // The back listener goes through onBackPressedSupport, so the player can take the press
        // first and the time gets saved.
        setTitleText("", getIntent().getExtras().getString(TITLE, ""), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        }, null, 0, 0);
        // A missing id falls back to 0 and a missing video id to an empty string, and these go
        // into the request URL unchanged.
        planId = getIntent().getExtras().getLong(PLAN_ID, 0);
        taskId = getIntent().getExtras().getLong(TASK_ID, 0);
        videoId = getIntent().getExtras().getString(VIDEO_ID, "");
    }

    @Override
    public void initView() {
        // Calling run directly starts the tick loop at once; this first call adds a second only if
        // isTiming is already set.
        mRunnable.run();
        manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        fullscreenListener = new Jzvd.JZAutoFullscreenListener();//传感器监听，通过旋转手机横竖屏全屏
        Jzvd.setVideoImageDisplayType(1);
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Swiping back saves the time as well, just as the back button does.
        setSwipeBack(new SwipeBack() {
            @Override
            public void onBack() {
                saveTimer();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTiming = true;
        // Paired with the unregister in onPause: the accelerometer listener switches the player to
        // fullscreen when the phone is rotated.
        Sensor accelerometerSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        manager.registerListener(fullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void getData() {
        doGet(1, "https://www.app.example/practice/api/sl/learning/plan/task/" + videoId + "/video?planId=" + planId + "&taskId=" + taskId);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        super.onSuccess(requestCode, response);
        PlanDetailVideoEntity videoEntity = JsonMananger.jsonToBean(response, PlanDetailVideoEntity.class);
        // Nothing is shown or played if parsing fails or the response has no result.
        if (TUtils.isNotEmpty(videoEntity) && TUtils.isNotEmpty(videoEntity.getResult())) {
            PlanDetailVideoEntity.ResultBean resultBean = videoEntity.getResult();
            jzVideo.setVisibility(View.VISIBLE);
            tvSpbt.setText(resultBean.getTitle());
            tvIntroduce.setText(resultBean.getBrief());
            // The thumbnail is fetched off the main thread, using the video URL with a frame query
            // appended.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap firstBitmap = null;
                    try {
                        //获得视频缩略图
                        firstBitmap = VideoUtils.getHttpBitmap(resultBean.getVideoUrl() + "?vframe/jpg/offset/0");
                    } catch (IOException e) {
                        // On failure the bitmap stays null, and null is still passed to the
                        // thumbnail view.
                        e.printStackTrace();
                    }
                    AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                    alpha.setDuration(100);
                    alpha.setFillAfter(false);
                    if (jzVideo != null && jzVideo.thumbImageView != null) {
                        jzVideo.thumbImageView.setAnimation(alpha);
                        //让ImageView显示缩略图
                        Bitmap finalFirstBitmap = firstBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jzVideo != null) {
                                    jzVideo.thumbImageView.setImageBitmap(finalFirstBitmap);
                                }
                            }
                        });
                    }
                }
            }).start();
            //视频开始播放
            MediaPlayHelper.startPlay(this, resultBean.getTitle(), resultBean.getVideoUrl(), jzVideo);
        }
    }

    /**
     * Splits a second count into two-digit hours, minutes and seconds. For 3725 seconds: 3725 % 60
     * = 5, 3725 / 60 = 62, 62 % 60 = 2 and 62 / 60 = 1, giving 01:02:05.
     */
    private String formatTime(long second) {
        int showSecond = (int) (second % 60);
        int showMinute = (int) (second / 60 % 60);
        int showHour = (int) (second / 60 / 60 % 60);
        return String.format("%02d:%02d:%02d", showHour, showMinute, showSecond);
    }

    @Override
    public void onBackPressedSupport() {
        // If the player takes the press, the page stays open and nothing is saved yet.
        if (Jzvd.backPress()) {
            return;
        }
        saveTimer();
        super.onBackPressedSupport();
    }

    private void saveTimer() {
        // Uploads only for a logged-in user with at least 15 seconds counted, and only the first
        // time. saveOnce is cleared before the request is sent, so a failed upload is not sent
        // again.
        if (saveOnce && MyApplication.isLogin() && learnTime >= 15) {//避免重复保存时间
            saveOnce = false;
            TimerSaveEntity timerSaveEntity = new TimerSaveEntity();
            // The plan id is sent as a string, with the counted seconds as the duration.
            timerSaveEntity.setRelationId("" + planId);
            timerSaveEntity.setRelationType(3);
            timerSaveEntity.setDuration(learnTime);
            String jsonParam = JsonMananger.beanToJson(timerSaveEntity);
            new MyHttpUtil<String>("https://www.app.example/practice/api/statistics/duration/upload") {

                @Override
                public void onDataSuccess(String response) {
                }
            }.doPost(jsonParam);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the count, releases all players and removes the rotation listener
        // registered in onResume.
        isTiming = false;
        Jzvd.releaseAllVideos();
        manager.unregisterListener(fullscreenListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick ends the reposting loop, so it no longer touches the destroyed
        // views.
        mHandler.removeCallbacks(mRunnable);
    }
}
