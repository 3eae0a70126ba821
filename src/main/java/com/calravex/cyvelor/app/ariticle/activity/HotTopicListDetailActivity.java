/*
 * Shows a parent column (SysId) under its name (columnName): one tab per sub-column, each page a
 * HotTopicFragment with that sub-column's articles. The sub-columns come from the column list
 * request; a column without sub-columns gets a single page of its own articles.
 */
package com.calravex.cyvelor.app.ariticle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.fragment.HotTopicFragment;
import com.calravex.cyvelor.entity.HotTopicListEntity;
import com.calravex.cyvelor.entity.RqHotListEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getData needs mTabSegment and mViewPager, which initView sets, and it should run only once per
 * activity, because neither the tabs nor mFragments are cleared before new ones are added.
 */
public class HotTopicListDetailActivity extends BaseActivity {

    public static final String SYSID = "SysId";
    public static final String COLUMN_NAME = "columnName";

    private QMUITabSegment mTabSegment;
    private ViewPager mViewPager;
    /**
     * Read from the launch intent in createActivity. It is null if the activity was started
     * without the extra.
     */
    private String mSysId;
    /**
     * Pages in tab order, read directly by the pager adapter.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    public static void launch(Activity activity, String sysId, String columnName) {
        Intent intent = new Intent(activity, HotTopicListDetailActivity.class);
        intent.putExtra(SYSID, sysId);
        intent.putExtra(COLUMN_NAME, columnName);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hot_topic_list_detail;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Read here so that getData can put it in the request and the fallback pages can use it.
        mSysId = getIntent().getStringExtra(SYSID);
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_header_title);
        tvTitle.setText(StringUtil.getValidString(getIntent().getStringExtra(COLUMN_NAME)));
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabSegment = findViewById(R.id.tab_hot_topic);
        mViewPager = findViewById(R.id.vp_hot_topic);
        // The tab strip gets an indicator, plus normal and selected text colours. Its tabs are
        // only added once the column list arrives.
        mTabSegment.setHasIndicator(true);
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_home_gray_min));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.text_color_red_new));
    }

    @Override
    public void getData() {
        RqHotListEntity rqHotListEntity = new RqHotListEntity();
        rqHotListEntity.setSysId(mSysId);
        Map<String, String> map = new HashMap<>();
        // The body is the request bean as JSON, Base64-encoded and sent under the single key
        // encryptJson.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqHotListEntity).getBytes()));
        // Both callbacks cancel the dialog before building pages, so it never stays open.
        mLoadingDialog.show(this);
        new HttpUtil().doPost("https://www.learning-portal.example/api/v3/arti/type/list/", map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                HotTopicListEntity entity = JsonMananger.jsonToBean(json, HotTopicListEntity.class);
                // A reply that fails to parse, or that has an empty result, falls through to the
                // single-page branch.
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    for (HotTopicListEntity.ResultBean bean : entity.getResult()) {
                        // The tab and its fragment are added in the same step, so tab i always
                        // matches page i.
                        mTabSegment.addTab(new QMUITabSegment.Tab(StringUtil.getValidString(bean.getColumnName()), true));
                        mFragments.add(HotTopicFragment.newInstance(bean.getSysId()));
                    }
                } else {
                    // No sub-columns: the column's own articles, without a tab strip.
                    mTabSegment.setVisibility(View.GONE);
                    // The fragment gets the parent column's own id, not a sub-column's.
                    mFragments.add(HotTopicFragment.newInstance(mSysId));
                }
                showPages();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // A failed request leads to the same single page as an empty reply, so the pager
                // always has at least one page.
                mTabSegment.setVisibility(View.GONE);
                mFragments.add(HotTopicFragment.newInstance(mSysId));
                showPages();
            }
        });
    }

    private void showPages() {
        // The limit equals the page count, so every page stays alive. For example, 4 sub-columns
        // give a limit of 4, and the fallback gives 1.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The adapter reads mFragments directly, so the list must not change after this call
        // unless the adapter is notified.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The strip is linked only when sub-columns arrived. Passing false keeps the tabs added in
        // the loop rather than asking the adapter for titles, which it does not define.
        if (mTabSegment.getVisibility() == View.VISIBLE) {
            mTabSegment.setupWithViewPager(mViewPager, false);
        }
    }
}
