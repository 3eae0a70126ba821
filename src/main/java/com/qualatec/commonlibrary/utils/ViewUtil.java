/*
 * Static helpers for Android views. They enlarge a view's touch area, set RecyclerView and
 * SmartRefreshLayout defaults, build empty, error and footer views, format EditText input, render
 * HTML into a TextView with RichText, and capture or save a bitmap. Each helper works only on the
 * objects passed in and keeps no state between calls, though several install listeners that stay
 * attached to those views. A Bitmap returned by scrollViewScreenShot can be handed straight to
 * saveImageToGallery.
 */
package com.qualatec.commonlibrary.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.commonlibrary.R;
import com.qualatec.commonlibrary.call.BCallBack;
import com.qualatec.commonlibrary.widget.ClassicsFooter;
import com.qualatec.commonlibrary.widget.ClassicsHeader;
import com.qualatec.commonlibrary.widget.MyDrawableGetter;
import com.qualatec.commonlibrary.widget.MyImageFixCallback;
import com.qualatec.commonlibrary.widget.MyOnImageClickListener;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public class ViewUtil {
    //扩大view的touch范围
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            // The body is posted to the parent's message queue so it runs on the UI thread after
            // the current pass, when the view normally has its laid-out position; before layout,
            // getHitRect reports an empty rectangle.
            @Override
            public void run() {
                Rect bounds = new Rect();
                // As a side effect, the view is switched to enabled even if the caller had
                // disabled it.
                view.setEnabled(true);
                view.getHitRect(bounds);

                // Each margin is in pixels and pushes one edge outward in the parent's
                // coordinates. For example, a hit rect from top 100 to bottom 140, with top 20 and
                // bottom 20, becomes 80 to 160.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                // A parent holds a single TouchDelegate, so calling this for two children of the
                // same parent leaves only the later one enlarged.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 设置Recylcer
     */
    public static void setRecycler(Context context, RecyclerView recyclerView) {
        LinearLayoutManager mMangager = new LinearLayoutManager(context);
        mMangager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mMangager);
        // setHasFixedSize(true) lets RecyclerView skip a full relayout on adapter changes, which
        // only holds if its own size does not depend on the item count.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 设置Recycler线性管理器(如果要关闭滑动和滑动优化请设置为false)
     */
    public static RecyclerView setRecycler(Context context, RecyclerView recyclerView, boolean enable) {
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mManager);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One flag drives both settings. false turns off the fixed-size optimisation and nested
        // scrolling together, which leaves scrolling to an outer container; true turns both on.
        // The same RecyclerView is returned for chaining.
        recyclerView.setHasFixedSize(enable);
        recyclerView.setNestedScrollingEnabled(enable);
        return recyclerView;
    }
    /**
     * 设置Recycler GridLayout
     */
    public static void setRecycler(Context context, RecyclerView recyclerView, int spanCount) {
        // spanCount is the number of columns, and GridLayoutManager rejects values below 1. Nested
        // scrolling is always off in this overload.
        GridLayoutManager mManager = new GridLayoutManager(context,spanCount);
        recyclerView.setLayoutManager(mManager);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化SmartRefresh
     */
    public static void setSmartRefresh(Context context, SmartRefreshLayout mSmartRefreshLayout) {
        // Content is blocked during both refresh and load-more. Load-more never fires on its own
        // at the end of the list, and it stays disabled while the items do not fill the screen.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context))
                .setRefreshFooter(new ClassicsFooter(context))
                .setDisableContentWhenRefresh(true)
                .setEnableAutoLoadMore(false)
                .setDisableContentWhenLoading(true)
                .setEnableLoadMoreWhenContentNotFull(false);
    }


    public static void setSmartFinish(SmartRefreshLayout mSmartRefreshLayout) {
        // Both finish calls run whichever operation is in progress, so this closes a refresh or a
        // load-more alike; a layout that fails TUtils.isNotEmpty is skipped.
        if (TUtils.isNotEmpty(mSmartRefreshLayout)){
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    public static void setSmartFinish(SmartRefreshLayout mSmartRefreshLayout, boolean b) {
        if (TUtils.isNotEmpty(mSmartRefreshLayout)){
            // b is forwarded unchanged to both finish calls.
            mSmartRefreshLayout.finishLoadMore(b);
            mSmartRefreshLayout.finishRefresh(b);
        }
    }

    /**
     * 得到空数据错误界面
     */
    public static View getEmptyErrorView(Context context, String msg, View.OnClickListener listener) {
        // The view is inflated with a null root, so layout attributes on the XML root are not
        // applied until it is added to a parent. A fresh view is built on every call, and the
        // message and listener both go on tv_submit.
        View mEmptyErrorView = View.inflate(context, R.layout.layout_rv_empty_error, null);
        TextView tv_submit = mEmptyErrorView.findViewById(R.id.tv_submit);
        tv_submit.setText(msg);
        tv_submit.setOnClickListener(listener);
        return mEmptyErrorView;
    }

    /**
     * 返回的时候关闭键盘
     */
    public static void setBackCloseKeybord(final SwipeBackActivity activity, final EditText editText) {
        activity.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.OnSwipeListener() {
            @Override
            public void onDragStateChange(int state) {
                // The keyboard is closed only when the drag state equals 3; other states and the
                // scroll and edge callbacks are ignored. The listener is never removed, so
                // repeated calls stack more listeners.
                if (state == 3) {
                    KeyBoardUtil.closeKeybord(editText, activity);
                }
            }

            @Override
            public void onDragScrolled(float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }
        });
    }

    /**
     * 当EditText嵌套在ScrollView或者RecycleView中的时候，禁止EditText滑动后父布局也跟着滑动，导致EditText无法滑动到底部
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setEditTextEnable(final int viewId, final EditText editText, boolean setFocusable) {
        // Passing false also stops the field from taking focus by touch, so tapping it does not
        // start editing.
        editText.setFocusable(setFocusable);
        editText.setFocusableInTouchMode(setFocusable);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸的是EditText而且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
                if ((v.getId() == viewId && canVerticalScroll(editText))) {
                    // The request passes up the whole parent chain, so no ScrollView or
                    // RecyclerView ancestor steals the drag. It is released on ACTION_UP so the
                    // next gesture outside the field scrolls the parent again.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and its internal scrolling still work.
                return false;
            }
        });
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private static boolean canVerticalScroll(EditText editText) {
        // For example, 6 laid-out lines with maxLines 4 gives true, while 4 lines with maxLines 4
        // gives false because nothing is hidden.
        int lineHeight = editText.getLineCount();
        int maxLines = editText.getMaxLines();
        //内容行数大于最大行数才需要拦截事件
        if (lineHeight > maxLines) {
            return true;
        }
        return false;
    }

    /**
     * 通用Tab
     */
    public static void setCommonTab(Context context,QMUITabSegment tab) {
        // Unselected tabs get a grey text color and the selected tab a near-black one; the
        // indicator drawable comes from this module's resources.
        tab.setDefaultNormalColor(Color.parseColor("#999999"));
        tab.setDefaultSelectedColor(Color.parseColor("#262626"));
        tab.setIndicatorDrawable(context.getResources().getDrawable(R.drawable.tab_common_red_indicator));
    }

    public static void setHtml(Activity activity, String needHtml, TextView setText) {
        // Delegates with needClick false, which hands RichText true for both clickable and
        // singleLoad.
        setHtml(activity, needHtml, false, setText);
    }

    public static void setHtml(Activity activity, String needHtml, boolean needClick, TextView setText) {
        // Input that fails TUtils.isValue returns at once and leaves the TextView's earlier text
        // in place.
        if (!TUtils.isValue(needHtml))return;
        // Only when the text has both an img tag and a root-relative src is every src="/ rewritten
        // onto a fixed absolute host. For example, src="/pic/a.png" becomes that host followed by
        // pic/a.png, keeping a single slash because the replacement ends in one.
        if(needHtml.contains("<img") && needHtml.contains("src=\"/")){
            needHtml = needHtml.replace("src=\"/","src=\"https://www.kaoshi-app.example/");
        }
        // singleLoad and clickable both receive the inverse of needClick, so passing true turns
        // them off. Images use every cache type, GIFs do not auto-play, and image taps go to
        // MyOnImageClickListener with the activity.
        RichText.from(needHtml)
                .imageClick(new MyOnImageClickListener(activity))
                .fix(new MyImageFixCallback())
                .cache(CacheType.all)
                .placeHolder(new MyDrawableGetter())
                .autoPlay(false)
                .singleLoad(!needClick)
                .clickable(!needClick)
                .into(setText);
    }

    /**
     * 得到空数据的view
     */
    public static View getEmptyView(Context context, ImageBase emptyView) {

        // ImageBase supplies the drawable resource id through img() and the text through value();
        // the layout is inflated with no parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.include_empty_new_view, null);

        ImageView iv_empty_type = itemView.findViewById(R.id.iv_empty_type);
        iv_empty_type.setImageResource(emptyView.img());

        TextView tv_empty_type = itemView.findViewById(R.id.tv_empty_type);
        tv_empty_type.setText(emptyView.value());

        return itemView;
    }

    /**
     * 得到指定高度(dp)的footer view
     */
    public static View getFooterView(Context context,float dp) {

        View itemView = new View(context);
        // Width fills the parent and the height is dp converted to pixels by DensityUtil.dp2px,
        // giving an empty spacer view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context,dp));
        itemView.setLayoutParams(params);

        return itemView;
    }



    public static void setCommonET(final EditText mCodeEt, String s, final boolean addSpace, final BCallBack callBack) {
        SpannableString ss = new SpannableString(s);//定义hint的值
        // The hint is set to 18sp across its whole length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);//设置字体大小 true表示单位是sp
        mCodeEt.setHintTextColor(Color.parseColor("#CCCCCC"));
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCodeEt.setHint(new SpannedString(ss)); // 一定要进行转换,否则属性会消失


        // Calling setText inside onTextChanged fires this watcher again. The second pass sees text
        // equal to the rebuilt string and stops, but the callback runs on both passes.
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The callback gets the full current text on every change, including empty text,
                // before any spacing is applied.
                if (callBack!=null){
                    callBack.call(mCodeEt.getText().toString());
                }
                if (s == null || s.length() == 0)
                    return;
                if (!addSpace)
                    return;
                // Rebuilds the text in a 3-4-4 grouping. Spaces are dropped except at indexes 3
                // and 8, and a space is inserted before the character that makes the builder 4 or
                // 9 long. For example, typing the fourth digit of 1381 gives 138 1; no more than
                // two separators are ever added.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // start + 1 is just after the edited character. If that spot is now a space,
                    // typing moves one further past it and deleting moves one back; otherwise a
                    // one-character deletion moves one back. Tracing 1381: start 3, before 0 and a
                    // space at 3, so the caret goes to 5, the end of 138 1.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    // setText resets the selection, so setSelection has to follow it.
                    mCodeEt.setText(sb.toString());
                    mCodeEt.setSelection(index);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 将scrollview绘制为720x1280的图片
     */
    public static Bitmap scrollViewScreenShot(NestedScrollView scrollView) {

        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).getHeight();
            // Each direct child keeps this white background after the capture. RGB_565 has no
            // alpha, so areas left transparent would come out black in the bitmap.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The size is fixed at 720 by 1280 pixels whatever the view's size. Content beyond that is
        // cut off, and a smaller view leaves the rest of the bitmap black.
        Bitmap bitmap = Bitmap.createBitmap(720,1280, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static void setVGone(View view, boolean visibility){
        // true shows the view; false removes it from layout with GONE.
        view.setVisibility(visibility? View.VISIBLE : View.GONE);
    }

    public static void setVInvis(View view,boolean visibility){
        // false hides the view with INVISIBLE, so it still takes up its space in the layout.
        view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // The folder sits directly under the external storage root, and mkdir creates only that
        // one level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp gives successive saves different names, with _jiayou.jpg
        // appended.
        String fileName = System.currentTimeMillis() + "_jiayou.jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the whole bitmap is written before flush
            // and close.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // Write failures are printed and the method returns without inserting, toasting or
            // broadcasting.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage adds the image to the MediaStore images collection as its own entry,
            // titled with the file name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The toast and the following media-scanner broadcast, which asks the scanner to index the
        // saved file, run whatever happened in the gallery insert above.
        ToastUtil.showLongToast(context, "保存成功!");
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }
}
