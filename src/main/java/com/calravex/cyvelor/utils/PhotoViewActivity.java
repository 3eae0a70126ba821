/*
 * Full-screen viewer for a single image URL passed in the intent. initView loads only http/https
 * URLs with Glide, skipping the memory cache, while a loading dialog is shown. On a successful
 * load, a PhotoViewAttacher adds zoom gestures, and the header night icon becomes a save button
 * that downloads the same URL into StorageUtil.IMAGE_DIR. A non-network URL only gets a toast, and
 * an empty URL does nothing.
 */
package com.calravex.cyvelor.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.StorageUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Extra key that launch writes and initView reads; both must use the same key.
     */
    public static final String IMGURL = "imgUrl";
    /**
     * These fields are filled from R.id lookups by PhotoViewActivity_ViewBinding. Most of the
     * header views are bound but never touched here.
     */
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.iv_header_night)
    ImageView ivHeaderNight;
    @BindView(R.id.iv_header_tool)
    ImageView ivHeaderTool;
    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.iv_photo_view)
    PhotoView ivPhotoView;
    /**
     * Created only inside onResourceReady, so it stays null before the image loads or when loading
     * fails.
     */
    PhotoViewAttacher mAttacher;
    
    private String mImgUrl;

    /**
     * imgUrl may be null, empty or a local path; initView handles each of these cases.
     */
    public static void launch(Activity activity, String imgUrl) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(IMGURL, imgUrl);
        activity.startActivity(intent);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photoview;
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText("图片详情");
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgUrl = getIntent().getStringExtra(IMGURL);
        // 只有网络图片才加载高清图并允许保存
        if (!TextUtils.isEmpty(mImgUrl)) {
            if (mImgUrl.startsWith("http://") || mImgUrl.startsWith("https://")) {
                // Both listener callbacks cancel this dialog, so it closes whether the load
                // succeeds or fails.
                mLoadingDialog.show(this, "正在加载高清图");
                // With skipMemoryCache(true), no in-memory copy is reused; if the load fails,
                // icon_error_img is shown.
                Glide.with(ivPhotoView.getContext()).load(mImgUrl).error(R.mipmap.icon_error_img).skipMemoryCache(true)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            mLoadingDialog.cancel();
                            ToastUtil.showLongToast(PhotoViewActivity.this, "图片加载失败");
                            // Returning false lets Glide go on and place the error drawable into
                            // the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                Target<GlideDrawable> target,
                                boolean isFromMemoryCache, boolean isFirstResource) {
                            mLoadingDialog.cancel();
                            // Attaching here means zoom is enabled only for an image that loaded
                            // successfully.
                            mAttacher = new PhotoViewAttacher(ivPhotoView);
                            mAttacher.update();

                            // The save button appears only after a successful load, reusing the
                            // night icon slot with a save image.
                            ivHeaderNight.setVisibility(View.VISIBLE);
                            ivHeaderNight.setImageResource(R.mipmap.icon_header_save_black);
                            ivHeaderNight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingDialog.show(PhotoViewActivity.this);
                                    HttpUtil httpUtil = new HttpUtil();
                                    // The file is fetched again from mImgUrl rather than written
                                    // from the displayed drawable. Its name is the current epoch
                                    // milliseconds plus ".png", so saves made in different
                                    // milliseconds get distinct files.
                                    httpUtil.downLoadFile(mImgUrl,
                                            StorageUtil.IMAGE_DIR, System.currentTimeMillis() + ".png",
                                            new JsonCallBack() {
                                                @Override
                                                public void onSuccess(String result) {
                                                    mLoadingDialog.cancel();
                                                    ToastUtil.showLongToast(PhotoViewActivity.this,
                                                            "图片已下载至" + result);
                                                }

                                                @Override
                                                public void onFailed(Exception exception) {
                                                    // A failed download only closes the dialog and shows
                                                    // no message.
                                                    mLoadingDialog.cancel();
                                                }
                                            });
                                }
                            });
                            // Returning false leaves it to Glide to set the drawable into
                            // ivPhotoView.
                            return false;
                        }
                    }).into(ivPhotoView);
            } else {
                // A local path is neither displayed nor offered for saving.
                ToastUtil.showLongToast(PhotoViewActivity.this, "该图片为本地图片");
            }
        }
    }

    @Override
    public void getData() {

    }
}
