/*
 * Downloads an APK from mDownloadUrl into the external cache directory behind a progress
 * animation, then offers to install it. showdialog starts the animation and the first download.
 * The OkHttp callbacks call setLoadPro, downLoaFail or downLoadSuccess, which update the
 * downLoading and isSuccess flags. A tap on the progress view reads those flags: it does nothing
 * while downloading, retries after a failure and installs after a success. Each attempt writes to
 * a fresh file name, and doInstallApk reads the latest one.
 */
package com.qualatec.commonlibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.GADownloadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 下载提示弹窗
 */
public class DownLoadingDialog extends Dialog {

    private ImageView iv_finish;
    private String mDownloadUrl;
    private Context mContext;
    private TextView tv_hint;
    private GADownloadingView mGa_downloading;
    /**
     * Starts true, so taps on the progress view before any callback do nothing.
     */
    private boolean downLoading = true;
    private boolean isSuccess;
    /**
     * Decides whether the close icon reappears once a download succeeds or fails.
     */
    private boolean able;

    /**
     * Set again by every downloadFile call, so after a retry doInstallApk opens the newest file.
     */
    private String downloadFileName;

    public DownLoadingDialog(@NonNull Context context, String downloadUrl, boolean able) {
        super(context, R.style.nomal_dialog_theme);
        this.mContext = context;
        this.mDownloadUrl = downloadUrl;
        this.able = able;
        // Views are built in the constructor so showdialog can drive them before the dialog is
        // first shown.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside touches are ignored; only the close icon dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_downloading, null);
        iv_finish = view.findViewById(R.id.iv_finish);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadingDialog.this.dismiss();
            }
        });
        tv_hint = view.findViewById(R.id.tv_hint);

        mGa_downloading = view.findViewById(R.id.ga_downloading);
        mGa_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure a tap restarts the animation and downloads again under a new
                // name; after a success it installs.
                if (!downLoading) {
                    if (isSuccess) {
                        doInstallApk();
                    } else {
                        mGa_downloading.releaseAnimation();
                        mGa_downloading.performAnimation();
                        downloadFile();
                    }
                }
            }
        });
        setContentView(view);
    }

    public void downLoaFail() {
        isSuccess = false;
        downLoading = false;
        tv_hint.setText("下载失败,请点击重试");
        if (able) iv_finish.setVisibility(View.VISIBLE);
    }

    public void downLoadSuccess() {
        isSuccess = true;
        downLoading = false;
        tv_hint.setText("下载成功,请点击安装");
        if (able) iv_finish.setVisibility(View.VISIBLE);
    }

    public void setLoadPro(int percent) {
        // Each progress update hides the close icon; only a success or failure shows it again, and
        // only when able is true.
        iv_finish.setVisibility(View.GONE);
        downLoading = true;
        tv_hint.setText("下载中请稍后....");
        mGa_downloading.updateProgress(percent);
    }


    public void showdialog() {
        mGa_downloading.releaseAnimation();
        mGa_downloading.performAnimation();
        mGa_downloading.updateProgress(0);
        downloadFile();
        show();
    }

    private void downloadFile() {
        // The current millis make each attempt's file name unique, so a retry does not overwrite
        // an earlier file.
        downloadFileName = "shenlun"+System.currentTimeMillis() + ".apk";
        OkHttpUtils
                .get()
                .url(mDownloadUrl)
                .build()
                .execute(new FileCallBack(mContext.getExternalCacheDir().getPath(), downloadFileName) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        downLoaFail();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        downLoadSuccess();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1. For example, 0.437 gives 43, which
                        // is odd and skipped, while 0.44 gives 44 and updates the view, so only
                        // even percentages are shown.
                        int percent = (int) (progress * 100);

                            if (percent % 2 == 0) {
                                setLoadPro(percent);
                            }

                    }
                });
    }
    private void doInstallApk() {
        File file = new File(mContext.getExternalCacheDir().getPath() + File.separator + downloadFileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up without permission to install unknown apps, the user is sent to
                // settings and nothing is installed. isSuccess stays true, so a tap after granting
                // tries again.
                boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    ToastUtil.showLongToast(CommonGlobal.getApplicationContext(), "请先允许示例应用未知来源安装");
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // This MIME type sends the intent to the system package installer.
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 a plain file URI is passed directly.
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user can let this app install packages.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
