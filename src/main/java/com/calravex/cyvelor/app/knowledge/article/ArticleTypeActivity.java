/*
 * Picker that lists the labels passed to launch and highlights the one at the passed position.
 * Tapping an entry returns its position under xc_value with RESULT_CODE and closes the screen. The
 * close button finishes with no result. The caller sends its labels in tab order, so the returned
 * position is one of its tab indexes.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.calravex.cyvelor.R;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class ArticleTypeActivity extends BaseActivity {

    /**
     * The request and result codes that ArticleFundActivity.onActivityResult checks for.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 2;
    @BindView(R.id.rv_article_type)
    RecyclerView rvArticleType;

    BaseQuickAdapter mAdapter = null;

    public static void launch(Activity activity, int pisiont, ArrayList<String> data) {
        Intent intent = new Intent(activity, ArticleTypeActivity.class);
        intent.putExtra("cx_position", pisiont);
        intent.putStringArrayListExtra("cx_list", data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_gray_min).fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        // Captured by convert for highlighting. The click listener's own position parameter
        // shadows it.
        int position = getIntent().getIntExtra("cx_position", 0);

        // The adapter takes the passed label list. The entry whose layout position equals the
        // passed position is coloured #F15048, and all others #262626.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_article_dialog_rv, getIntent().getStringArrayListExtra("cx_list")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_type, item)
                        .setTextColor(R.id.tv_type, Color.parseColor(helper.getLayoutPosition() == position ? "#F15048" : "#262626"))
                ;
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped position is the index in the passed list.
                intent.putExtra("xc_value", position);
                setResult(RESULT_CODE , intent);

                ArticleTypeActivity.this.finish();
            }
        });
        ViewUtil.setRecycler(this, rvArticleType, 3);
        rvArticleType.setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_article;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // Finishes without setResult, so the caller never sees result code 2 and keeps its tab.
        finish();
    }

    @Override
    public Resources getResources() {
        // Same density adaptation as in ArticleFundActivity, with different arguments.
        AutoSizeCompat.autoConvertDensity((super.getResources()), 375, true);
        return super.getResources();
    }
}
