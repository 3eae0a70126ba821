/*
 * Share dialog of the web pages: WeChat, Moments, QQ and QZone. A tap shares the page's title,
 * text, image and link through ShareSDK as a web page and closes the dialog; the outcome is shown
 * as a toast.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;

import com.calravex.cyvelor.R;
import com.flyco.dialog.widget.base.BaseDialog;
import com.qualatec.commonlibrary.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareDiscoverDialog extends BaseDialog<ShareDiscoverDialog> {

    private final String mTitle;
    private final String mText;
    private final String mImgUrl;
    private final String mUrl;

    /**
     * @param view the view the share was started from; the dialog shows centred whatever it is
     */
    public ShareDiscoverDialog(Context context, View view, String title, String text, String imgUrl, String url) {
        super(context);
        widthScale(0.85f);
        mTitle = title;
        mText = text;
        mImgUrl = imgUrl;
        mUrl = url;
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
        sp.setText(mText);
        sp.setTitleUrl(mUrl);
        sp.setSite(mUrl);
        sp.setSiteUrl(mUrl);
        sp.setUrl(mUrl);
        sp.setImageUrl(mImgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(platformName);
        // the dialog is gone by the time the result comes; the application context outlives it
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
            dismiss();
            share(mPlatformName);
        }
    }
}
