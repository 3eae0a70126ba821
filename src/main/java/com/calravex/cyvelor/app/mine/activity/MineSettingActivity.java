/*
 * Settings screen that shows saved preferences (notifications, eye-protection brightness and the
 * isCloseGXH flag) and lets the user toggle them. It also shows the cache size and the app
 * version, and offers log-out, a version check, cache clearing, help, about and app-store rating.
 * initView reads the saved flags and attaches the click handlers. getData works out the cache size
 * on a worker thread and posts the result back to the UI thread. On API 23 and up, the version
 * check and cache clearing need write-storage permission; when it is missing they request it with
 * separate codes, and onRequestPermissionsResult resumes the matching action once the permission
 * is granted.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.base.CommonResponse;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.AppUtil;
import com.qualatec.commonlibrary.utils.DataCleanUtil;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.PermissionUtils;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.OutLoginEvent;
import com.qualatec.commonlibrary.widget.dialog.DownLoadingDialog;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okserver.OkDownload;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.offlineload.utils.FileSizeUtil;
import com.calravex.cyvelor.app.dratezo.widget.OnZhenTiListDialogListenner;
import com.calravex.cyvelor.utils.BrightManagerUtil;
import com.calravex.cyvelor.widget.CheckDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置中心
 */
public class MineSettingActivity extends BaseActivity {
    /**
     * Mirrors the saved isCloseGXH flag; every change to the check state is written straight back
     * to preferences.
     */
    @BindView(R.id.mine_setting_gxh)
    CheckBox mCbGxh;

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_settings;
    }

    /**
     * Nothing is set up here; views are configured in initView.
     */
    @Override
    public void createActivity(Bundle state) {

    }

    @BindView(R.id.fl_common_back)
    FrameLayout ivHeaderLeft;
    @BindView(R.id.tv_mine_cache)
    TextView tvMineCache;
    @BindView(R.id.ll_mine_clear)
    LinearLayout llMineClear;
    @BindView(R.id.ll_mine_version)
    LinearLayout llMineVersion;
    @BindView(R.id.ll_mine_aboutUs)
    LinearLayout llMineAboutUs;
    @BindView(R.id.tv_mine_exit)
    TextView tvMineExit;
    @BindView(R.id.tv_mine_version)
    TextView tvMineVersion;
    /**
     * Tapping this row, not only the check box, toggles the notification flag through doCbCheck.
     */
    @BindView(R.id.ll_mine_notification)
    LinearLayout mLlMineNotification;
    @BindView(R.id.mine_setting_notification)
    CheckBox mCbMineSettingNotification;
    /**
     * Checked when the saved isCloseEyes brightness is non-zero.
     */
    @BindView(R.id.mine_setting_eyes)
    CheckBox mCbMineSettingLoveEyes;
    @BindView(R.id.ll_mine_helper)
    LinearLayout mLlMineHelper;
    @BindView(R.id.ll_mine_market)
    LinearLayout mLlMineMarket;
    @BindView(R.id.ll_mine_love_eyes)
    LinearLayout mLlLoveEyes;

    @Override
    public void initView() {

        // The notification prompt is considered only on API 19 and up; below that, no prompt is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Boolean isTrue = PermissionUtils.isNotificationEnabled(this);
            if (!isTrue) {
                // onAgainClick sends the user to system settings through goToSet; onPreviewClick
                // does nothing, so that choice only closes the prompt.
                new CheckDialog(this, new OnZhenTiListDialogListenner() {
                    @Override
                    public void onAgainClick() {
                        PermissionUtils.goToSet(MineSettingActivity.this);
                    }

                    @Override
                    public void onPreviewClick() {

                    }
                }).showDialog("您未开启\"示例应用\"通知栏,是否去开启", "取消", "去开启");
            }
        }

        // A missing key defaults to true, so a fresh install shows notifications as on.
        boolean isCloseNotificaiton = (boolean) SPUtil.get(MyApplication.getContext(), "isCloseNotificaiton", true);
        mCbMineSettingNotification.setChecked(isCloseNotificaiton); //通知栏状态改变

        // Stored as an int brightness: 0 means off, and doEyesCbCheck writes 10 when the mode is
        // turned on.
        int eyesLight = (int) SPUtil.get(MyApplication.getContext(), "isCloseEyes", 0);
        mCbMineSettingLoveEyes.setChecked(eyesLight != 0);

        // Uses the same default of true as the notification flag, but this box saves itself on
        // every change through the listener below.
        boolean isCloseGXH = (boolean)SPUtil.get(MyApplication.getContext(), "isCloseGXH", true);
        mCbGxh.setChecked(isCloseGXH);
        mCbGxh.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtil.put(MineSettingActivity.this, "isCloseGXH", isChecked));
        mLlMineNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCbCheck();
            }
        });

        mLlLoveEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doEyesCbCheck();
            }
        });

        // The header back frame only closes this screen.
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //帮助中心，意见建议
        mLlMineHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceCenter();
            }
        });

        //关于我们
        llMineAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAboutActivity.launch(MineSettingActivity.this);
            }
        });
        //应用市场评分
        mLlMineMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no installed app handles the store URI; the catch
                // turns that tap into a no-op.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.calravex.cyvelor"));
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // For guests the log-out text is hidden, although its handler is still attached below.
        if (!MyApplication.isLogin()) {
            tvMineExit.setVisibility(View.GONE);
        }
        //退出登录
        tvMineExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Screens subscribed to this event learn of the log-out; the local clean-up
                // follows.
                EventBus.getDefault().post(new OutLoginEvent());
                //清除用户信息
                UserEntity user = UserDataUtil.getUserInfo();
                UserEntity.ResultBean result = user.getResult();
                result.setMobile("");
                result.setName("");
                result.setImageId("");
                UserDataUtil.updateUserInfo(user);
                // Token, timestamp and login id are reset so that the app state reads as logged
                // out.
                MyApplication.setUserToken("");
                MyApplication.setTimestamp(0);
                MyApplication.setUserLoginId("");
                // The VIP flag is forced to false and the exam-type and vip keys are removed;
                // xc_exam_type is removed a second time just below through the application
                // context.
                SPUtil.put(MineSettingActivity.this, "vip", false);
                SPUtil.remove(MineSettingActivity.this, "xc_exam_type");
                SPUtil.remove(MineSettingActivity.this, "xc_vip");
               // 清除缓存
                SPUtil.remove(BaseApplication.getContext(), "xc_exam_type");
                // Any valid QQ or WeChat authorisation is also removed through ShareSDK, so the
                // next third-party sign-in starts fresh.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);//qq
                Platform wc = ShareSDK.getPlatform(Wechat.NAME);//微信
                if (qq.isAuthValid()) {

                    qq.removeAccount(true);
                }
                if (wc.isAuthValid()) {

                    wc.removeAccount(true);
                }
                finish();

            }
        });
        //软件升级
        llMineVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up, storage permission is checked at run time.
                // REQUEST_PERMISSION_UPDATE_CODE lets onRequestPermissionsResult resume
                // updateAppVersion after the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(MineSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        updateAppVersion();
                    } else {//申请权限
                        ActivityCompat.requestPermissions(MineSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_UPDATE_CODE);
                    }
                } else {//api<23
                    updateAppVersion();
                }
            }
        });
        //清空缓存
        llMineClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same permission gate as the version check, but with
                // REQUEST_PERMISSION_WRITESD_CODE so that the result resumes clearMemoryData
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(MineSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (check == PackageManager.PERMISSION_GRANTED) {
                        clearMemoryData();
                    } else {//申请权限
                        ActivityCompat.requestPermissions(MineSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_PERMISSION_WRITESD_CODE);
                    }
                } else {//api<23
                    clearMemoryData();


                }

            }
        });


    }

    /**
     * Flips the eye-protection box by hand instead of reacting to a change event. Turning the mode
     * on sets window brightness to 10 through BrightManagerUtil and saves 10, which initView later
     * reads as non-zero, so the box comes up checked. Turning it off saves 0 and shows a toast.
     */
    private void doEyesCbCheck() {
        if (mCbMineSettingLoveEyes.isChecked()) {
            mCbMineSettingLoveEyes.setChecked(false);
            ToastUtil.showShortToast(MyApplication.getContext(), "关闭护眼模式");
            SPUtil.put(MyApplication.getContext(), "isCloseEyes", 0);
        } else {
            mCbMineSettingLoveEyes.setChecked(true);
            ToastUtil.showShortToast(MyApplication.getContext(), "开启护眼模式");
            BrightManagerUtil.setScreenLight(10,getWindow());
            SPUtil.put(MyApplication.getContext(), "isCloseEyes", 10);
        }
    }

    /**
     * Toggles the notification box and saves the new state under isCloseNotificaiton, the key
     * initView reads back; the saved value always equals the box's new checked state.
     */
    private void doCbCheck() {
        if (mCbMineSettingNotification.isChecked()) {
            mCbMineSettingNotification.setChecked(false);
            SPUtil.put(MyApplication.getContext(), "isCloseNotificaiton", false);
            ToastUtil.showShortToast(MyApplication.getContext(), "关闭消息提醒");
        } else {
            mCbMineSettingNotification.setChecked(true);
            SPUtil.put(MyApplication.getContext(), "isCloseNotificaiton", true);
            ToastUtil.showShortToast(MyApplication.getContext(), "开启消息提醒");
        }
    }

    /**
     * The cache size is summed on a new thread because walking the external cache dir, the offline
     * video folder under DOWNLOAD_DIR and IMAGE_DIR may be slow.
     */
    @Override
    public void getData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.e("dd",MyApplication.getContext().getExternalFilesDir("").getPath());
                    // The three byte counts are added first and formatted once. For example,
                    // 1,000,000 + 500,000 + 0 gives one formatted string for 1,500,000 bytes; the
                    // units shown depend on getFormatSize.
                    String tempCacheSize = DataCleanUtil.getFormatSize(
                            FileSizeUtil.getFileSize(MyApplication.getContext().getExternalCacheDir().getPath())+
                            FileSizeUtil.getFileSize(StorageUtil.DOWNLOAD_DIR +"/offline/video")+
                            FileSizeUtil.getFileSize(StorageUtil.IMAGE_DIR));


                    // The label is set back on the UI thread, and only if the string is non-empty
                    // and both the activity and the view pass TUtils.isNotEmpty.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(tempCacheSize)) {

                                if(TUtils.isNotEmpty(MineSettingActivity.this)&&TUtils.isNotEmpty(tvMineCache)){
                                    tvMineCache.setText(""+tempCacheSize);}
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure here, such as getExternalCacheDir returning null, is only
                    // printed, and the label keeps the text the layout gave it.
                    e.printStackTrace();
                }

            }
        }).start();
        // The version name is read synchronously; an empty name leaves the layout's text in place.
        String versionName = AppUtil.getVersionName(this);
        if(!TextUtils.isEmpty(versionName)){
            tvMineVersion.setText(versionName);
        }
    }

    private void openServiceCenter() {
        SuggestionsActivity.launch(this);
    }

    //检测软件版本更新
    public void updateAppVersion() {
        // Shows a loading dialog, fetches the latest version record and compares its attr1 with
        // the installed version name through AppUtil.isUpdateForVersion. If attr2 equals "normal",
        // the update dialog can be cancelled; any other status makes it non-cancellable, so the
        // user can only choose to upgrade. attr3 is the message text and attr4 is the APK address
        // passed to DownLoadingDialog.
        mLoadingDialog.show(this, "正在检查版本更新");
        String address = "https://api.example/api/common/bas/entity/AndroidVersion/00";
        new HttpUtil().doGet(address, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // A null parse result skips straight to cancelling the loading dialog.
                CommonResponse entity = JsonMananger.jsonToBean(json, CommonResponse.class);
                if (entity != null) {
                    String versionName = AppUtil.getVersionName(MineSettingActivity.this);
                    String status = entity.getResult().getAttr2();
                    String content = entity.getResult().getAttr3();
                    final String apkUrl = entity.getResult().getAttr4();
                    // canOut controls both touch-outside and back-key cancelling of the update
                    // dialog.
                    final boolean canOut = status.equals("normal");
                    final boolean isUpdate = AppUtil.isUpdateForVersion(entity.getResult().getAttr1(), versionName);
                    if (isUpdate) {
                        final NormalDialog dialog = new NormalDialog(MineSettingActivity.this);
                        dialog.setCanceledOnTouchOutside(canOut);
                        dialog.setCancelable(canOut);
                        // replace turns each two-character backslash-n sequence from the server
                        // text into a real line break.
                        dialog.content(content.replace("\\n", "\n"))//
                                .btnTextColor(Color.parseColor("#409ED7"))
                                .contentTextSize(15)
                                .btnNum(1)
                                .btnText("点我升级")
                                .showAnim(new Swing())//
                                .dismissAnim(new SlideBottomExit())//
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // canOut is passed on so that the download dialog follows the same
                                // cancel rule as the update prompt.
                                new DownLoadingDialog(MineSettingActivity.this, apkUrl, canOut).showdialog();
                                dialog.superDismiss();
                            }
                        });
                    } else {
                        ToastUtil.showShortToast(MineSettingActivity.this, "当前版本已为最新版本");
                    }
                }
                // The loading dialog is cancelled on both the success path and the failure path.
                mLoadingDialog.cancel();
            }

            @Override
            public void onFailed(Exception ex) {
                // A failed request only closes the loading dialog; the user sees no message.
                mLoadingDialog.cancel();
            }
        });
    }

    public void clearMemoryData() {
        // Asks for confirmation first. The left button ("取消") only dismisses the dialog; the right
        // button ("清除") does the clearing.
        final NormalDialog dialog = new NormalDialog(MineSettingActivity.this);
        dialog.content("亲,是否要清除缓存?")//
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .btnText("取消", "清除")
                .btnTextColor(Color.parseColor("#409ED7"), Color.parseColor("#409ED7"))
                .btnTextSize(16, 16)
                .showAnim(new Swing())//
                .dismissAnim(new SlideBottomExit())//
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.superDismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The disk deletions run on a worker thread, because Glide's
                        // clearDiskCache must not run on the main thread and the folder deletes
                        // may be slow.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                Glide.get(MineSettingActivity.this).clearDiskCache();
                                DataCleanUtil.clearAllCache(MineSettingActivity.this);
                                DataCleanUtil.deleteDir(new File(StorageUtil.IMAGE_DIR));
                                // Download tasks are removed before their video folder is deleted.
                                OkDownload.getInstance().removeAll();
                                DataCleanUtil.deleteDir(new File(StorageUtil.DOWNLOAD_DIR +"/offline/video"));
                            }
                        }).start();

                        // The label is set at once on the UI thread; it does not wait for the
                        // worker thread started above to finish.
                        tvMineCache.setText("0K");
                        // The first flag is reset to true and the saved hot-article search history
                        // is emptied.
                        SPUtil.put(MineSettingActivity.this, "first", true);


                        // Unlike the disk cache, Glide's memory cache must be cleared on the main
                        // thread, so it is done here.
                        Glide.get(MineSettingActivity.this).clearMemory();
                        SPUtil.put(MineSettingActivity.this, "searchhistory_hot_artical", "");
                        dialog.superDismiss();
                    }
                });

    }




    /**
     * 请求SD卡读写权限
     */
    private static final int REQUEST_PERMISSION_WRITESD_CODE = 0x05;
    /**
     * These two request codes let onRequestPermissionsResult tell which action to resume.
     */
    private static final int REQUEST_PERMISSION_UPDATE_CODE = 0x06; //检查更新

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, because each request asks for a single permission.
        if ((requestCode == REQUEST_PERMISSION_WRITESD_CODE || requestCode == REQUEST_PERMISSION_UPDATE_CODE) && permissions.length >= 1) {
            boolean isTure = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            // A grant after the update request resumes updateAppVersion, and a grant after the
            // clear request resumes clearMemoryData. A denial of either shows the same toast,
            // asking the user to enable storage access in system settings.
            if (isTure && requestCode == REQUEST_PERMISSION_UPDATE_CODE) {
                updateAppVersion();
            } else if (isTure) {
                clearMemoryData();
            } else {
                ToastUtil.showLongToast(MineSettingActivity.this, "请在系统设置-应用管理里打开相关权限（存储卡）");
            }
        }
    }

    /**
     * 跳转设置页
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Starts this screen from any activity.
        activity.startActivity(new Intent(activity, MineSettingActivity.class));
    }
}
