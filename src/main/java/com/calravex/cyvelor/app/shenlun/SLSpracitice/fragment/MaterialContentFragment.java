/*
 * One essay material as a page: its HTML content rendered by HtmlTextForMaterial, pictures
 * loaded with Glide. Tapping a picture opens the picture viewer on all of the material's pictures,
 * tapping a link opens it as a web page.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatec.commonlibrary.base.BaseFragment;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.widget.htmltext.HtmlImageLoader;
import com.calravex.cyvelor.app.dratezo.widget.htmltext.HtmlTextForMaterial;
import com.calravex.cyvelor.app.dratezo.widget.htmltext.OnTagClickListener;

import java.util.List;

/**
 * Keeps nothing but its content string, which lives in the arguments bundle. getData writes into
 * mContentTv, which initView sets, so it relies on BaseFragment calling initView first.
 */
public class MaterialContentFragment extends BaseFragment {

    private static final String MATERIAL_CONTENT = "material_content";

    private TextView mContentTv;

    /**
     * Build it through this factory: the content goes in with setArguments, which the framework
     * keeps when it recreates the fragment, where a constructor argument or field would be lost.
     */
    public static MaterialContentFragment getInstance(String content) {
        MaterialContentFragment fragment = new MaterialContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MATERIAL_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_shenlun_material_content;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // mView is the layout BaseFragment inflated from bindLayout.
        mContentTv = mView.findViewById(R.id.shenlun_material_content_tv);
        // Makes the picture and link spans respond to taps.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void getData() {
        // The HTML is parsed and written into mContentTv on each getData call; pictures arrive
        // later, one by one, through the image loader below.
        HtmlTextForMaterial.from(getArguments().getString(MATERIAL_CONTENT))
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, final Callback callback) {
                        // Loaded as a Bitmap because the callback takes one; Glide.with(mActivity)
                        // ties the request to the host activity's lifecycle.
                        Glide.with(mActivity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                callback.onLoadComplete(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A failure goes back through the same callback, so the renderer
                                // hears back about every picture it asked for.
                                callback.onLoadFailed();
                            }
                        });
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onLinkClick(Context context, String url) {
                        // Only the url is passed; the two other string arguments are left empty.
                        StartUtil.goWebBannerActivity(context, "", url, "");
                    }

                    @Override
                    public void onImageClick(Context context, List<String> imagePaths, int position) {
                        // imagePaths holds every picture of the material and position the tapped
                        // one, so the viewer opens on that picture and can page through the rest.
                        StartUtil.goPhotoViewList(context, position, imagePaths);
                    }
                })
                .into(mContentTv);
    }
}
