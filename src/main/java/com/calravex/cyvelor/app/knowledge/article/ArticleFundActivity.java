/*
 * Shows a tabbed pager of article columns: a fixed first tab backed by RecommendFragment, then one
 * tab and one ArticleFundSubFragment per column returned by a POST request. initView seeds the tab
 * strip, the label list and the page list with that first entry. getData's success callback
 * appends to all three in the same order, so an index means the same column in each. The pager
 * adapter is attached only after the column list arrives. A check-all button opens
 * ArticleTypeActivity with the labels and the current tab, and onActivityResult selects the
 * position it returns.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.plan.HomePlanSearchActivity;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.entity.HotTopicListEntity;
import com.calravex.cyvelor.entity.RqHotListEntity;
import com.calravex.cyvelor.utils.StringUtil;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

public class ArticleFundActivity extends BaseHttpActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.vp_article_fund)
    ViewPager vpArticleFund;

    /**
     * Labels in tab order, with index 0 the fixed first tab. The whole list goes to
     * ArticleTypeActivity, so a position picked there is a tab index here.
     */
    private ArrayList<String> typeData = new ArrayList<>();

    /**
     * Pages in tab order. The adapter reads this list directly, so it must stay the same length as
     * the tab strip.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ArticleFundActivity.class));
    }

    @Override
    public void initView() {
        // Clearing before re-adding keeps the fixed entry at index 0 if initView runs again. The
        // fragments list is cleared the same way below.
        typeData.clear();
        mTabSegment.setHasIndicator(false);
        mTabSegment.setMode(0);
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_home_gray_min));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.text_color_red_new));
        mTabSegment.addTab(new QMUITabSegment.Tab("推荐", true));
        typeData.add("推荐");

        fragments.clear();
        fragments.add(RecommendFragment.getInstance());
    }

    @Override
    public void getData() {
        RqHotListEntity rqHotListEntity = new RqHotListEntity();
        rqHotListEntity.setSysId(null);
        Map<String, String> map = new HashMap<>();
        // The request bean is serialized to JSON, Base64-encoded and sent as the single form field
        // encryptJson.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqHotListEntity).getBytes()));
        new MyHttpUtil<HotTopicListEntity>("https://www.learning-portal.example/api/v3/arti/type/list/") {
            @Override
            public void onDataSuccess(HotTopicListEntity listBeanList) {

                // With a null or empty result nothing is added and no adapter is set, so only the
                // first tab exists.
                if (TUtils.isNotEmpty(listBeanList) && TUtils.isNotEmpty(listBeanList.getResult())) {
                    viewLine.setVisibility(View.VISIBLE);
                    for (HotTopicListEntity.ResultBean bean : listBeanList.getResult()) {
                        mTabSegment.addTab(new QMUITabSegment.Tab(StringUtil.getValidString(bean.getColumnName()), true));

                        fragments.add(ArticleFundSubFragment.getInstance(bean.getSysId(), bean.getColumnName()));

                        typeData.add(StringUtil.getValidString(bean.getColumnName()));
                    }
                    // Keeps every page alive. With 4 columns there are 5 pages and the limit is 5,
                    // so switching tabs never drops a column's loaded list.
                    vpArticleFund.setOffscreenPageLimit(listBeanList.getResult().size() + 1);
                    // The tabs added above carry the labels; the adapter's page titles are left
                    // empty.
                    mTabSegment.setupWithViewPager(vpArticleFund, false);
                    vpArticleFund.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragments == null ? 0 : fragments.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return "";
                        }
                    });
                }

            }
        }.doPost(map);
    }

    @OnClick({R.id.rl_left, R.id.rl_right, R.id.tv_check_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right:
                // Ignored while the inherited myShake flag is set.
                if (!myShake){
                    HomePlanSearchActivity.launch(this);
                }
                break;
            case R.id.tv_check_all:
                if (typeData.size() > 0){
                    // Sends the current tab index so the picker can highlight it. The picked index
                    // comes back through onActivityResult.
                    ArticleTypeActivity.launch(this, mTabSegment.getSelectedIndex(), typeData);
                }
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_article_fund;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the picker without a choice sets no result, so no tab changes. The value is an
        // index into typeData, which equals the tab index; it defaults to 0.
        if (requestCode == ArticleTypeActivity.REQUEST_CODE && resultCode == ArticleTypeActivity.RESULT_CODE) {
            int posion = data.getIntExtra("xc_value", 0);

            mTabSegment.selectTab(posion);
        }
    }

    @Override
    public Resources getResources() {
        // Runs AutoSizeCompat's density adaptation on every resource lookup, so colours read
        // through getResources, including those in initView, use the adapted density.
        AutoSizeCompat.autoConvertDensity((super.getResources()), 675, false);
        return super.getResources();
    }
}
