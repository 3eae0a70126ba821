/*
 * Hosts the app's five bottom tabs as sibling fragments and switches between them by showing one
 * and hiding the previous one, tracking the visible index in mPosition. On creation it can first
 * route to a detail screen named by the "xc_type"/"xc_value" extras; it then builds or recovers
 * the fragments. Setup starts the push SDK, uploads its client id, clears cached offline video,
 * restores the text size and loads membership status. Each resume refreshes the floating music
 * view and drains queued push messages, and a promotional notice pops up at most once per calendar
 * day.
 */
package com.calravex.cyvelor.app.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.ActivityManager;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.DataCleanUtil;
import com.qualatec.commonlibrary.utils.DateTimeUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.LogUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.LoginEvent;
import com.qualatec.commonlibrary.widget.MusicPlayerView;
import com.igexin.sdk.PushManager;
import com.musiclib.data.model.Song;
import com.musiclib.player.IPlayback;
import com.musiclib.player.Player;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.base.MyHttpCallBack;
import com.calravex.cyvelor.app.common.Upload;
import com.calravex.cyvelor.app.main.home.APPHomeCourseFragment;
import com.calravex.cyvelor.app.main.home.APPHomeFragment;
import com.calravex.cyvelor.app.mine.MineFragment;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.broadcast.push.MyIntentService;
import com.calravex.cyvelor.broadcast.push.MyPushService;
import com.calravex.cyvelor.entity.AdvertiseEntity;
import com.calravex.cyvelor.entity.MyVipEntity;
import com.calravex.cyvelor.utils.SharedPreferencesUtils;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvelor.calravex.com.xclibrary.aacp.utils.MyDataHelper;
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.HomeFriendFragment;
import cyvelor.calravex.com.xclibrary.home.mvp.ui.fragment.XCPlanFragment;
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/**
 * Also listens to the music player through IPlayback.Callback; most callbacks only log, while a
 * play-state change refreshes the floating player view.
 */
public class MainActivity extends BaseHttpActivity implements IPlayback.Callback {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.iv_tab_discover)
    ImageView ivTabDiscover;
    @BindView(R.id.tv_tab_discover)
    TextView tvTabDiscover;
    @BindView(R.id.ll_tab_discover)
    LinearLayout llTabDiscover;

    @BindView(R.id.iv_tab_home)
    ImageView ivTabHome;

    @BindView(R.id.iv_tab_lesson)
    ImageView mIvTabLesson;
    @BindView(R.id.tv_tab_lesson)
    TextView mTvTabLesson;
    @BindView(R.id.ll_tab_lesson)
    LinearLayout llTabLesson;

    @BindView(R.id.iv_tab_friend)
    ImageView mIvTabFriend;
    @BindView(R.id.tv_tab_friend)
    TextView mTvTabFriend;
    @BindView(R.id.ll_tab_friend)
    LinearLayout llTabFriend;


    @BindView(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.ll_tab_mine)
    LinearLayout llTabMine;


    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press is
     * always more than 2000 ms later and only shows the hint.
     */
    private  long exitTime;
    @BindView(R.id.iv_main_notice)
    ImageView ivMainNotice;
    @BindView(R.id.iv_main_close)
    ImageView ivMainClose;
    @BindView(R.id.ll_main_notice)
    LinearLayout llMainNotice;
    /**
     * Tab fragments by index: 0 APPHomeFragment (discover tab), 1 XCPlanFragment (lesson tab), 2
     * APPHomeCourseFragment (home tab), 3 HomeFriendFragment (friend tab), 4 MineFragment (mine
     * tab).
     */
    private  ISupportFragment[] mFragments = new ISupportFragment[5];
    /**
     * Index into mFragments of the fragment now shown; it starts at 0 because the discover
     * fragment is the one first made visible.
     */
    private int mPosition = 0;
    @BindView(R.id.music_player_view)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.rl_main_notice)
    RelativeLayout rlMainNotice;
    /**
     * Starts this screen in a new task and clears the old one, so it becomes the only activity on
     * the back stack.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Like the plain launch, but also passes a jump target that createActivity opens right after
     * this screen is created.
     */
    public static void launch(Activity activity, String xcValue, String xcType) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("xc_type",xcType);
        intent.putExtra("xc_value",xcValue);
        //清任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        RichText.initCacheDir(this);
        String value = getIntent().getStringExtra("xc_value");
        String xcType = getIntent().getStringExtra("xc_type");
        // With no "xc_type" extra nothing is opened and only the tabs appear.
        if (TUtils.isValue(xcType)) {
            switch (xcType) {
                case "01":
                    StartUtil.goWebBannerActivity(this, "Exam App", value, value);
                    break;
                case "02":
                    // For types "02" and "03" the value must be a decimal number string, since
                    // Long.parseLong turns it into the target id.
                    StartUtil.goSLSpecial(this, Long.parseLong(value), "专项训练");
                    break;
                case "03":
                    StartUtil.goSLZhenTi(this, Long.parseLong(value), 1);
                    break;
                case "04":
                    StartUtil.goArticle(this, value);
                    break;
                case "05":
                    SLCourseActivity.Companion.launch(this, value);
                    break;
                case "06":
                    StartUtil.goMockInfoActivity(this, value);
                    break;
                case "07":
                    VipNewActivity.Companion.launch(this);
                    break;
            }

        }
        // After a process restart the fragment manager already holds the tab fragments, so looking
        // one up decides whether to create all five or reuse the existing ones and avoid stacking
        // duplicates.
        APPHomeFragment fragment = findFragment(APPHomeFragment.class);
        if (fragment == null) {
            mFragments[0] = new APPHomeFragment();
            mFragments[1] = new XCPlanFragment();
            mFragments[2] = new APPHomeCourseFragment();
            mFragments[3] = new HomeFriendFragment();
            mFragments[4] = new MineFragment();

            tvTabDiscover.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_red));
            ivTabDiscover.setImageResource(R.mipmap.icon_tab_discover_sel);
            // Adds all five fragments to fl_content at once with index 0 visible, matching
            // mPosition's start value and the discover tab highlighted just above.
            loadMultipleRootFragment(R.id.fl_content, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3],
                    mFragments[4]);
        } else {
            // The restored fragments are looked up by class, so each slot gets the same kind of
            // fragment it held before.
            mFragments[0] = fragment;
            mFragments[1] = findFragment(XCPlanFragment.class);
            mFragments[2] = findFragment(APPHomeCourseFragment.class);
            mFragments[3] = findFragment(HomeFriendFragment.class);
            mFragments[4] = findFragment(MineFragment.class);
        }

    }

    /**
     * Each entry queued in MyApplication.mPushList is handed to a new PushDialog, then the list is
     * cleared so the next onResume does not handle the same entries again.
     */
    private void initPush() {
        if (MyApplication.mPushList != null && MyApplication.mPushList.size() > 0) {
            for (int i = 0; i < MyApplication.mPushList.size(); i++) {
                PushDialog pushDialog = new PushDialog(this);
                pushDialog.setPushEntity(MyApplication.mPushList.get(i));
            }
            MyApplication.mPushList.clear();
        }


    }

    @Override
    public void initView() {

        //初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext(), MyPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyIntentService.class);
        // Only a non-empty client id is uploaded; both upload results are ignored, so a failure
        // simply leaves the server without it until a later launch.
        String clientId = PushManager.getInstance().getClientid(this);
        if (!TextUtils.isEmpty(clientId)) {
            Upload.uploadClientId(clientId, new MyHttpCallBack() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        }
        deleteVideoFile();
        // Reads the saved text size, using the current MyApplication.textSize as the default; a
        // stored 0 is treated as unset and leaves the global value unchanged.
        int textSize = (int) SharedPreferencesUtils.getParam(this, MyApplication.textSizeKey, MyApplication.textSize);
        if (textSize != 0) {
            MyApplication.textSize = textSize;
        }
        // Membership is loaded here only for a user already logged in; later logins are covered by
        // onSubLoginEvent.
        if (BaseApplication.isLogin()) {
            getVipState();
        }
    }

    /**
     * Receives LoginEvent from the default EventBus, on which this activity registers in
     * createActivity and unregisters in onDestroy, and reloads membership for the new user.
     */
    @Subscribe
    public void onSubLoginEvent(LoginEvent loginEvent) {
        getVipState();
    }

    /**
     * 初始化vip状态
     */
    private void getVipState() {
        // Sends a PUT for the current user's status; a parsed response passes its result to
        // MyDataHelper.vip, while a parse that yields null or a failed request changes nothing.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doPut("https://www.exams.example/circle/api/dynamic/user/status", new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                MyVipEntity vipEntity = JsonMananger.jsonToBean(response, MyVipEntity.class);
                if (vipEntity != null) {
                    SLMyVipEntity vip = vipEntity.getResult();
                    //根据登录用户设置vip
                    MyDataHelper.Companion.vip(vip);

                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 删除离线视频文件
     */
    private void deleteVideoFile() {
        // Runs on a separate thread so removing the offline video directory under
        // StorageUtil.DOWNLOAD_DIR does not block the UI thread during startup.
        new Thread(() -> {
            DataCleanUtil.deleteDir(new File(StorageUtil.DOWNLOAD_DIR + "/offline/video"));
        }).start();

    }

    /**
     * Hides the floating music view when Player.getInstance() returns null; when a song is playing
     * or paused the view is refreshed through autoPlay, and otherwise its visibility is left as it
     * is.
     */
    private void onHanddleMusicView() {
        Player musicPlayerManager = Player.getInstance();
        if (musicPlayerManager == null) {
            mMusicPlayerView.setVisibility(View.GONE);
        } else {
            if (musicPlayerManager.isPlaying() || musicPlayerManager.isPauce()) {
                mMusicPlayerView.autoPlay();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化音乐悬浮窗
        onHanddleMusicView();
        // Runs after the music view refresh on every resume, so push messages queued while the
        // screen was in the background are handled on return.
        initPush();



    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeated launch of the already running activity lands here and switches back to the
        // discover fragment at index 0.
        resetTab();
        initFragment(0);
        LogUtil.e("onNewIntent");
    }

    /**
     * Returns early when the requested index is already shown; otherwise it greys every tab,
     * highlights the chosen one, shows mFragments[position] while hiding mFragments[mPosition],
     * and only then stores the new index, since the hide needs the old value.
     */
    private void initFragment(int position) {
        if (mPosition == position) {
            return;
        }
        resetTab();
        switch (position) {
            case 0:
                tvTabDiscover.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_red));
                ivTabDiscover.setImageResource(R.mipmap.icon_tab_discover_sel);
                break;
            case 1:
                mTvTabLesson.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_red));
                mIvTabLesson.setImageResource(R.mipmap.icon_tab_lesson_sel);
                break;
            case 2:
                // The home tab changes only its icon; no text view for it is bound here.
                ivTabHome.setImageResource(R.mipmap.icon_tab_home_sel);
                break;
            case 3:
                mTvTabFriend.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_red));
                mIvTabFriend.setImageResource(R.mipmap.icon_tab_friend_sel);
                break;
            case 4:
                tvTabMine.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_red));
                ivTabMine.setImageResource(R.mipmap.icon_tab_mine_sel);
                break;
        }
        // Example: from the lesson tab (1) a tap on mine calls initFragment(4), which shows
        // mFragments[4], hides mFragments[1] and sets mPosition to 4.
        showHideFragment(mFragments[position], mFragments[mPosition]);
        mPosition = position;
    }

    /**
     * The tab order on screen does not match the fragment order: the home layout maps to index 2
     * and the lesson layout to index 1.
     */
    @OnClick({R.id.ll_tab_discover, R.id.ll_tab_friend, R.id.ll_tab_home, R.id.ll_tab_lesson, R.id.ll_tab_mine})
    public void changeTab(LinearLayout view) {
        switch (view.getId()) {
            case R.id.ll_tab_discover:
                initFragment(0);
                break;
            case R.id.ll_tab_home:
                initFragment(2);
                break;
            case R.id.ll_tab_lesson:
                initFragment(1);
                break;
            case R.id.ll_tab_mine:
                initFragment(4);
                break;
            case R.id.ll_tab_friend:
                initFragment(3);
                break;
        }
    }

    /**
     * Puts every tab icon in its normal state and greys the four tab labels; the selected tab is
     * then highlighted by initFragment.
     */
    public void resetTab() {
        ivTabHome.setImageResource(R.mipmap.icon_tab_home_nor);
        ivTabDiscover.setImageResource(R.mipmap.icon_tab_discover_nor);
        ivTabMine.setImageResource(R.mipmap.icon_tab_mine_nor);
        mIvTabFriend.setImageResource(R.mipmap.icon_tab_friend_nor);
        mIvTabLesson.setImageResource(R.mipmap.icon_tab_lesson_nor);

        tvTabDiscover.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_grey));
        mTvTabFriend.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_grey));
        tvTabMine.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_grey));
        mTvTabLesson.setTextColor(ContextCompat.getColor(this, R.color.tab_text_color_grey));
    }

    @Override
    public void getData() {
        getNotice();
    }

    private void getNotice() {
        // Shows the notice at most once per calendar day: when the stored "notice_date" equals
        // today's yyyy-MM-dd string it returns early.
        String date = (String) SPUtil.get(this, "notice_date", "");
        String currentDate = DateTimeUtil.gainCurrentDate("yyyy-MM-dd");
        if (currentDate.equals(date)) {
            return;
        }
        // Today's date is saved before the request, so a failed request or an empty result still
        // counts as the day's showing.
        SPUtil.put(this, "notice_date", currentDate);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.doGet("https://www.exams.example/api/sl/common/getAdvertise", new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                AdvertiseEntity advertiseEntity = JsonMananger.jsonToBean(response, AdvertiseEntity.class);
                if (advertiseEntity != null) {
                    List<AdvertiseEntity.ResultBean> result = advertiseEntity.getResult();
                    // A null or empty result list leaves the notice hidden; only the first
                    // advertisement is ever used.
                    if (result == null || result.size() == 0) {

                        return;
                    }
                    AdvertiseEntity.ResultBean resultBean = result.get(0);
                    Glide.with(MainActivity.this)
                            .load(resultBean.getImgUrl())
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The notice becomes visible only once the image is ready, so
                                    // it never pops up empty.
                                    llMainNotice.setVisibility(View.VISIBLE);
                                    AnimatorSet set = new AnimatorSet();
                                    set.setDuration(700);
                                    // Over 700 ms the notice fades in while scaling from 0.5 past
                                    // 1.05 down to 0.95 and settling at 1, which gives a small
                                    // bounce; alpha reaches 1 in the first third and holds.
                                    set.playTogether(ObjectAnimator.ofFloat(rlMainNotice, "alpha", 0, 1, 1, 1),
                                    ObjectAnimator.ofFloat(rlMainNotice, "scaleX", .5f, 1.05f, 0.95f, 1),
                                    ObjectAnimator.ofFloat(rlMainNotice, "scaleY", .5f, 1.05f, 0.95f, 1)

                                    );
                                    set.start();
                                    // Returning false lets Glide still put the drawable into
                                    // ivMainNotice itself.
                                    return false;
                                }
                            })
                            .into(ivMainNotice);

                    // The click handler is attached before the image finishes loading, but it can
                    // only be tapped once the notice is visible.
                    ivMainNotice.setOnClickListener(v -> {
                        String value = resultBean.getRelationContent();
                        switch (resultBean.getRelationType()) {
                            case "01":
                                StartUtil.goWebBannerActivity(MainActivity.this, "Exam App", value, value);
                                break;
                            case "02":
                                // Special training and past-exam targets need a logged-in user;
                                // otherwise a toast is shown and the login screen opens instead.
                                if (!BaseApplication.isLogin()) {
                                    ToastUtil.showShortToast(MainActivity.this, "请先登录!");
                                    StartUtil.goLogin(MainActivity.this);
                                } else {
                                    StartUtil.goSLSpecial(MainActivity.this, Long.parseLong(value), "专项训练");
                                }
                                break;
                            case "03":
                                if (!BaseApplication.isLogin()) {
                                    ToastUtil.showShortToast(MainActivity.this, "请先登录!");
                                    StartUtil.goLogin(MainActivity.this);
                                } else {
                                    StartUtil.goSLZhenTi(MainActivity.this, Long.parseLong(value), 1);
                                }
                                break;
                            case "04":
                                StartUtil.goArticle(MainActivity.this, value);
                                break;
                            case "05":
                                SLCourseActivity.Companion.launch(MainActivity.this, value);
                                break;
                            case "06":
                                StartUtil.goMockInfoActivity(MainActivity.this, value);
                                break;
                            case "07":
                                VipNewActivity.Companion.launch(MainActivity.this);
                                break;
                        }
                        // Every tap closes the notice, including one whose relation type matches
                        // no case.
                        llMainNotice.setVisibility(View.GONE);
                    });
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });

    }

    @OnClick({R.id.iv_main_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_close:
                llMainNotice.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onBackPressedSupport() {
        // Two back presses within 2000 ms are needed to leave. Example: a press at 10000 ms shows
        // the hint and stores 10000; a press at 11500 ms is only 1500 ms later, so it stops the
        // music view, cancels the loading dialog, finishes this activity and removes all tracked
        // activities.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showShortToast(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            mMusicPlayerView.stopPlayer();
            mLoadingDialog.cancel();
            finish();
            ActivityManager.getInstance().removeAllActivity();
        }

    }

    /**
     * 恢复选中的tab位置
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Takes back the index saved under "position" by onSaveInstanceState.
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position");
            initFragment(mPosition);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("position", mPosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to balance the registration in createActivity, so login events
        // stop reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        RichText.recycle();
        super.onDestroy();
    }

    @Override
    public float sizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void onSwitchLast(@Nullable Song last) {
        Log.e("MainActivity", "onSwitchLast");
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        Log.e("MainActivity", "onSwitchNext");
    }

    @Override
    public void onComplete(@Nullable Song next) {
        Log.e("MainActivity", "onComplete");
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        Log.e("MainActivity", "onPlayStatusChanged");
        mMusicPlayerView.autoPlay();
    }

    @Override
    public void onHiddenMusicView() {
        Log.e("MainActivity", "onHiddenMusicView");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }
}
