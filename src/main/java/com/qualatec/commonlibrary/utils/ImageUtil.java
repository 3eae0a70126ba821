/*
 * Loads images into ImageViews with Glide and uploads local image files to Qiniu storage. The
 * loaders work in two ways. Methods without "New" pass a path through URLInterceptor.apiUrl and
 * append the result to a small-picture or big-picture download endpoint, while the "New" methods
 * and the setFdUserImg and getBitmapAndSet helpers take a complete URL. Circle variants add
 * GlideCircleTransform. Placeholder and error usually share one resource id, so a failed load
 * leaves the default image in place. uploadImage first fetches an upload token over HTTP and then
 * hands the file to UploadManager, reporting the stored file name through the caller's
 * JsonCallBack.
 */
package com.qualatec.commonlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.common.SimpleUpTokenEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.widget.URLInterceptor;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.net.URI;

import org.json.JSONObject;

/**
 * 图片加载 工具类
 */
public class ImageUtil {

    /**
     * The download constants below are built from this value once, when the class is initialised,
     * so reassigning BASE_URL later does not change DOWNLOADSMALLIMAGE or DOWNLOADBIGIMAGE.
     */
    public static String BASE_URL = "https://www.imagehost.example";

    /**
     * Whatever URLInterceptor.apiUrl returns is appended verbatim. A result R gives BASE_URL +
     * "/api/sys/picture/downloadSmallPic/" + R.
     */
    public static String DOWNLOADSMALLIMAGE = BASE_URL + "/api/sys/picture/downloadSmallPic/";
    public static String DOWNLOADBIGIMAGE = BASE_URL + "/api/sys/picture/downloadBigPic/";

    /**
     * Glide.with(imageView.getContext()) ties the request to the view's context. Passing defaultId
     * as both placeholder and error means a failed load simply keeps showing the default.
     */
    public static void loadSmallImage(String paramUrl, ImageView imageView, int defaultId) {

        String url = URLInterceptor.apiUrl(paramUrl);
        Glide.with(imageView.getContext())
                .load(DOWNLOADSMALLIMAGE + url)
                .placeholder(defaultId)   //图片加载出来前，显示的图片
                .error(defaultId)
                .into(imageView);
    }



    /**
     * Uses the URL unchanged. asBitmap makes Glide decode a static bitmap, so an animated source
     * shows as a single frame.
     */
    public static void loadSmallImageNew(String url, ImageView imageView, int defaultId) {

        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(defaultId)   //图片加载出来前，显示的图片
                .error(defaultId)
                .into(imageView);
    }

    /**
     * Builds the request of loadSmallImageNew plus GlideCircleTransform, with a full URL, a bitmap
     * decode and defaultId as both placeholder and error.
     */
    public static void loadSmallCircleNew(String url, ImageView imageView, int defaultId) {

        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .transform(new GlideCircleTransform(imageView.getContext()))
                .placeholder(defaultId)   //图片加载出来前，显示的图片
                .error(defaultId)
                .into(imageView);
    }

    /**
     * skipMemoryCache(true) makes every call bypass the memory cache. override(x, y) decodes to
     * that pixel size, so x=200 and y=200 yield a 200×200 bitmap whatever size the view has.
     */
    public static void loadSmallImageWithSize(String url, ImageView imageView, int defaultId, int x, int y){

        String dataUrl = URLInterceptor.apiUrl(url);
        Glide.with(imageView.getContext())
                .load(DOWNLOADSMALLIMAGE + dataUrl)
                .skipMemoryCache(true)
                .override(x, y)
                .placeholder(defaultId)   //图片加载出来前，显示的图片
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    /**
     * With DiskCacheStrategy.NONE and the memory cache enabled, a circle-cropped result is reused
     * only while it stays in memory. Once it is evicted, the image is fetched from the network
     * again.
     */
    public static void loadSmallCircleImageNew(String url, ImageView imageView, int defaultId) {

        Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .placeholder(defaultId)
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Same as the three-argument overload, except that a separate errorId replaces the placeholder
     * when the load fails.
     */
    public static void loadSmallCircleImageNew(String url, ImageView imageView, int defaultId, int errorId) {

        Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .placeholder(defaultId)
                .error(errorId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Re-encodes the bitmap as a lossless PNG byte array so that Glide can load it and apply
     * GlideCircleTransform. The bitmap must be non-null, and every call pays for one full encode.
     */
    public static void loadCircleImage(Bitmap bitmap, ImageView imageView) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] bytes = baos.toByteArray();
        Glide.with(imageView.getContext())
                .load(bytes)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .into(imageView);
    }

    /**
     * Server-path counterpart of loadSmallCircleImageNew, with the same caching: memory only, no
     * disk.
     */
    public static void loadSmallCircleImage(String paramUrl, ImageView imageView, int defaultId) {

        String url = URLInterceptor.apiUrl(paramUrl);
        Glide.with(imageView.getContext())
                .load(DOWNLOADSMALLIMAGE + url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(imageView.getContext()))
                .placeholder(defaultId)
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Builds the same request as loadBigImage, but skips both the memory and the disk cache.
     */
    public static void loadBigImageNoCache(String paramUrl, ImageView imageView, int defaultId) {

        String url = URLInterceptor.apiUrl(paramUrl);

        Glide.with(imageView.getContext())
                .load(DOWNLOADBIGIMAGE + url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(defaultId)
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    public static void loadBigImage(String paramUrl, ImageView imageView, int defaultId) {
        String url = URLInterceptor.apiUrl(paramUrl);

        Glide.with(imageView.getContext())
                .load(DOWNLOADBIGIMAGE + url)
                .placeholder(defaultId)
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Argument order differs from loadSmallImageWithSize: width and height come before defaultId
     * here, but after it there.
     */
    public static void loadBigImageWithSize(String paramUrl, ImageView imageView, int width, int height, int defaultId) {
        String url = URLInterceptor.apiUrl(paramUrl);

        Glide.with(imageView.getContext())
                .load(DOWNLOADBIGIMAGE + url)
                .override(width, height)
                .placeholder(defaultId)
                .error(defaultId)
                .crossFade()
                .into(imageView);
    }

    /**
     * Works in two chained asynchronous steps: a GET for the upload token, then the upload itself.
     * jsonCallBack receives success only from the second step, and failure from either step.
     */
    public static  void uploadImage(final String filePath, final JsonCallBack jsonCallBack) {
        HttpUtil httpUtil = new HttpUtil();
        String url = "http://uploads.example/api/common/qiniu/simpleUpToken";

        httpUtil.doGet(url, new JsonCallBack() {
            @Override public void onSuccess(String data) {

                SimpleUpTokenEntity simpleUpTokenEntity = JsonMananger.jsonToBean(data, SimpleUpTokenEntity.class);
                // where app.server is set, its host and port are the upload host (over http)
                String server = System.getProperty("app.server");
                UploadManager uploadManager = TextUtils.isEmpty(server) ? new UploadManager() : new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{URI.create(server).getAuthority()})).build());
                // The storage key joins the server-supplied name and the file's extension. For
                // example, a name N and an extension resolved as png give "N.png", and that same
                // string is later reported as the result.
                final String fileName = simpleUpTokenEntity.getResult().getFileName() + "." + FileUtil.getExtensionName(filePath);
                // The final null leaves the upload options at UploadManager's defaults.
                uploadManager.put(filePath, fileName, simpleUpTokenEntity.getResult().getUpToken(),
                        new UpCompletionHandler() {
                            @Override public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                                // On success the caller receives the key chosen above rather than
                                // the response body. On failure onFailed gets an exception with
                                // the SDK's error.
                                if (rinfo.isOK()) {
                                    jsonCallBack.onSuccess(fileName );
                                } else {
                                    jsonCallBack.onFailed(new Exception(rinfo.error));
                                }
                            }
                        }, null);
            }

            // When the token request fails, the error is passed on to jsonCallBack.
            @Override public void onFailed(Exception e) {
                jsonCallBack.onFailed(e);
            }
        });
    }

    /**
     * 根据url获得BitMap并设置到ImageView上
     * @param url
     * @param imageViews
     */
    public static void setFdUserImg(Context mContext, String url, ImageView...imageViews){
       // Delegates with the user-head icon as both placeholder and error image.
       setFdUserImg(mContext,url,R.mipmap.icon_mine_userhead,R.mipmap.icon_mine_userhead,imageViews);
    }

    /**
     * 根据url获得BitMap并设置到ImageView上
     * @param url
     * @param imageViews
     */
    public static void setFdUserImg(final Context mContext, String url, final int placeHolder, final int errHolder, ImageView...imageViews){
        // A null context returns at once without loading anything.
        if (mContext==null) return;
        // Starts one request per view for the same URL. DiskCacheStrategy.ALL lets the later
        // requests be served from cache once the first has stored the image.
        for (ImageView imageView : imageViews) {
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeHolder)
                    .error(errHolder)
                    .into(imageView);
        }
    }

    /**
     * 根据url获得BitMap并设置到ImageView上
     * @param url
     * @param imageViews
     */
    public static void getBitmapAndSet(final Context mContext, String url, final boolean isLoadCirecle, final ImageView...imageViews){
        if (mContext==null) return;
        // Loads once into a SimpleTarget that is not bound to any view, then hands the single
        // bitmap to every view given.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_mine_userhead)
                .error(R.mipmap.icon_mine_userhead)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Only a bitmap that was actually delivered reaches the views. The
                        // placeholder and error set above go to this target, which does not pass
                        // them on to these views.
                        if (resource!=null){
                            for (ImageView imageView : imageViews) {
                                // The circle path re-encodes and reloads the bitmap once per view
                                // through loadCircleImage. The plain path sets the same Bitmap
                                // object on every view.
                                if (isLoadCirecle)
                                    ImageUtil.loadCircleImage(resource,imageView);
                                else
                                    imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

}
