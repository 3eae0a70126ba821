/*
 * Share dialog: WeChat, Moments, QQ and QZone. A tap shares the title, text, link and icon it was
 * built with through ShareSDK as a web page and closes the dialog; the outcome is shown as a toast.
 * Built with a mini program's path and original id, a share to WeChat friends opens that mini
 * program page, with the link as its web fallback.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareDialog extends BaseDialog<ShareDialog> {

    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mIconImg;
    /** Mini program page and original id; null when a web page is shared. */
    private String mPath;
    private String mUserName;

    /**
     * A dialog without share content (report screens): the platforms are offered and a share
     * carries no title or link.
     */
    public ShareDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    /**
     * @param view the view the share was started from; the dialog shows centred whatever it is
     */
    public ShareDialog(Context context, View view, String title, String content, String url, String iconImg) {
        this(context);
        mTitle = title;
        mContent = content;
        mUrl = url;
        mIconImg = iconImg;
    }

    /**
     * @param path     page of the WeChat mini program
     * @param userName original id of the WeChat mini program
     */
    public ShareDialog(Context context, View view, String path, String userName, String title, String content, String url, String iconImg) {
        this(context, view, title, content, url, iconImg);
        mPath = path;
        mUserName = userName;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(new ShareClick(Wechat.NAME));
        view.findViewById(R.id.tv_share_moments).setOnClickListener(new ShareClick(WechatMoments.NAME));
        view.findViewById(R.id.tv_share_qq).setOnClickListener(new ShareClick(QQ.NAME));
        view.findViewById(R.id.tv_share_qzone).setOnClickListener(new ShareClick(QZone.NAME));
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

    private void share(String platformName) {
        ToastUtil.showLongToast(mContext, "分享中..");
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mTitle);
        sp.setText(mContent);
        sp.setTitleUrl(mUrl);
        sp.setSite(mUrl);
        sp.setSiteUrl(mUrl);
        sp.setUrl(mUrl);
        sp.setImageUrl(mIconImg);
        if (Wechat.NAME.equals(platformName) && !TextUtils.isEmpty(mPath) && !TextUtils.isEmpty(mUserName)) {
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
            sp.setWxPath(mPath);
            sp.setWxUserName(mUserName);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // The dialog is gone by the time the result comes; the application context outlives it.
        final Context context = mContext.getApplicationContext();
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showLongToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showLongToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showLongToast(context, "取消分享");
            }
        });
        platform.share(sp);
    }

    private class ShareClick implements View.OnClickListener {

        private final String mPlatformName;

        ShareClick(String platformName) {
            mPlatformName = platformName;
        }

        @Override
        public void onClick(View v) {
            share(mPlatformName);
            dismiss();
        }
    }
}
