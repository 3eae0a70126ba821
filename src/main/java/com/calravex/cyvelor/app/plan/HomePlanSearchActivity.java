/*
 * Shows a search screen that, before a search, lists recent search terms as tags and a hot-search
 * list fetched from the server, and after a search shows one tab for each content kind that
 * returned results. A term can come from typing, from a history tag or from a hot item. In every
 * case search() saves it to history, switches views and calls startSearch, which fires four GET
 * requests. Each reply reaches onSuccess, which adds a PlanItemFragment and a tab only for a
 * non-empty result. onSuccess also counts replies in record to decide whether to show the empty
 * view. History is kept as a JSON list through SPUtil under a single key, shared by getSearch,
 * checkLike and clearRecord.
 */
package com.calravex.cyvelor.app.plan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.KeyBoardUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.widget.qmui.QMUITabSegment;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.HotSearchEntity;
import com.calravex.cyvelor.entity.HotTopicListDetailEntity;
import com.calravex.cyvelor.entity.SearchArticleEntity;
import com.calravex.cyvelor.entity.SearchCourseEntity;
import com.calravex.cyvelor.entity.SearchPlanEntity;
import com.calravex.cyvelor.entity.SearchQuestionEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

public class HomePlanSearchActivity extends BaseHttpBackActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.top_search_flow_layout)
    TagFlowLayout mTopSearchFlowLayout;
    @BindView(R.id.tab_search)
    QMUITabSegment tabSearch;
    @BindView(R.id.viewpager_search)
    ViewPager viewpagerSearch;
    /**
     * Reads its pages straight from fragments, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Holds only the result pages whose search returned data, in the order their replies arrived;
     * it is cleared at the start of every search.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;
    /**
     * Filled only by the reply to request 5; clicking a row searches for that row's words.
     */
    private BaseQuickAdapter<HotSearchEntity.ResultBean, BaseViewHolder> mAdapter;
    /**
     * Empty-result view; onSuccess makes it visible only once all four searches have answered and
     * none produced a page.
     */
    @BindView(R.id.errorlist_empty_viewstub)
    LinearLayout mViewStub;

    /**
     * Trimmed term of the current search, handed to each PlanItemFragment created for that search.
     */
    private String mLike = "";
    /**
     * Number of replies to requests 1–4 since the last startSearch; it is reset to 0 there and
     * compared with 4 in onSuccess.
     */
    private int record;
    /**
     * Backing list of tagAdapter; the same object is cleared and refilled so that
     * notifyDataChanged redraws the tags.
     */
    private List<HotTopicListDetailEntity.ResultBean> historyList = new ArrayList<>();
    @BindView(R.id.ll_show_history)
    LinearLayout ll_show_history;
    private TagAdapter<HotTopicListDetailEntity.ResultBean> tagAdapter;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomePlanSearchActivity.class));
    }

    @Override
    public void createActivity(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_plan_search;
    }

    @Override
    public void initView() {
        // initSearch must run first because it creates tagAdapter, which getSearch and search()
        // call notifyDataChanged on.
        initSearch();
        initTab();
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
                // notifyDataSetChanged, so clearing fragments really removes the previous search's
                // pages.
                return POSITION_NONE;
            }
        };
        // A search yields at most four result pages, so a limit of 4 keeps every page alive while
        // switching tabs.
        viewpagerSearch.setOffscreenPageLimit(4);
        viewpagerSearch.setAdapter(pagerAdapter);
        tabSearch.setupWithViewPager(viewpagerSearch, false);
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.OnSwipeListener() {
            @Override
            public void onDragStateChange(int state) {
                // The keyboard is closed only when the swipe-back listener reports drag state 3.
                if (state == 3) {
                    KeyBoardUtil.closeKeybord(etSearch, HomePlanSearchActivity.this);
                }
            }

            @Override
            public void onEdgeTouch(int oritentationEdgeFlag) {

            }

            @Override
            public void onDragScrolled(float scrollPercent) {

            }
        });

        ViewUtil.setRecycler(this, rvSearchHot);
        mAdapter = new BaseQuickAdapter<HotSearchEntity.ResultBean, BaseViewHolder>(R.layout.item_rv_hot_search) {
            @Override
            protected void convert(BaseViewHolder helper, HotSearchEntity.ResultBean item) {
                // Numbers rows from the layout position, so the first item reads "1、  " followed
                // by its words.
                helper.setText(R.id.tv_hot_search, (helper.getLayoutPosition() + 1) + "、  " + item.getWords());
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the TextWatcher, which shows the header view; search() runs right
                // after and switches back to results, so this order must be kept.
                etSearch.setText(mAdapter.getData().get(position).getWords());
                search();
            }
        });
        rvSearchHot.setAdapter(mAdapter);
    }

    @Override
    public boolean openToolbar() {
        return false;

    }

    /**
     * Resets the tab strip to no tabs; it is called once at setup and again by startSearch before
     * new tabs are added.
     */
    private void initTab() {
        tabSearch.reset();
        tabSearch.setHasIndicator(true);
        tabSearch.setIndicatorPosition(false);
        tabSearch.setIndicatorWidthAdjustContent(false);
        tabSearch.setMode(1);
        ViewUtil.setCommonTab(this, tabSearch);
    }

    @Override
    public void getData() {
        // History is read locally, and only the hot list needs a request (code 5).
        getSearch();
        doGet(5, "https://app.example/practice/api/common/hotSearch");
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        super.onSuccess(requestCode, result);
        // Codes 1–4 match the requests in startSearch. Each reply counts toward record even when
        // empty, and only a non-empty result adds a page and a tab. Tab order therefore follows
        // reply order: if the article reply comes first, its tab is first.
        if (requestCode == 1) {
            record++;
            SearchPlanEntity planEntity = JsonMananger.jsonToBean(result, SearchPlanEntity.class);
            if (TUtils.isNotEmpty(planEntity) && TUtils.isNotEmpty(planEntity.getResult()) && planEntity.getResult()
                    .size() > 0) {
                // The first argument repeats the request code, so the fragment knows which kind of
                // result it shows.
                PlanItemFragment fragment = PlanItemFragment.getInstance(1, mLike);
                fragments.add(fragment);
                pagerAdapter.notifyDataSetChanged();
                fragment.setPlanData(planEntity.getResult());
                tabSearch.addTab(new QMUITabSegment.Tab("计划", true));
                tabSearch.notifyDataChanged();
            }
        } else if (requestCode == 2) {
            record++;
            SearchQuestionEntity questionEntity = JsonMananger.jsonToBean(result, SearchQuestionEntity.class);
            if (TUtils.isNotEmpty(questionEntity) && TUtils.isNotEmpty(questionEntity.getResult()) && questionEntity
                    .getResult().size() > 0) {
                PlanItemFragment fragment = PlanItemFragment.getInstance(2, mLike);
                fragments.add(fragment);
                pagerAdapter.notifyDataSetChanged();
                fragment.setQuestionData(questionEntity.getResult());
                tabSearch.addTab(new QMUITabSegment.Tab("题目", true));
                tabSearch.notifyDataChanged();
            }
        } else if (requestCode == 3) {
            record++;
            SearchArticleEntity articleEntity = JsonMananger.jsonToBean(result, SearchArticleEntity.class);
            if (TUtils.isNotEmpty(articleEntity) && TUtils.isNotEmpty(articleEntity.getResult()) && articleEntity
                    .getResult()
                    .size() > 0) {
                PlanItemFragment fragment = PlanItemFragment.getInstance(3, mLike);
                fragments.add(fragment);
                pagerAdapter.notifyDataSetChanged();
                fragment.setArticleData(articleEntity.getResult());
                tabSearch.addTab(new QMUITabSegment.Tab("文章", true));
                tabSearch.notifyDataChanged();
            }
        } else if (requestCode == 4) {
            record++;
            SearchCourseEntity courseEntity = JsonMananger.jsonToBean(result, SearchCourseEntity.class);
            if (TUtils.isNotEmpty(courseEntity) && TUtils.isNotEmpty(courseEntity.getResult()) && courseEntity
                    .getResult()
                    .size() > 0) {
                PlanItemFragment fragment = PlanItemFragment.getInstance(4, mLike);
                fragments.add(fragment);
                pagerAdapter.notifyDataSetChanged();
                fragment.setCourseData(courseEntity.getResult());
                tabSearch.addTab(new QMUITabSegment.Tab("课程", true));
                tabSearch.notifyDataChanged();
            }
        } else if (requestCode == 5) {
            // The hot list has no effect on record or fragments; an empty or null reply keeps the
            // current rows.
            HotSearchEntity searchEntity = JsonMananger.jsonToBean(result, HotSearchEntity.class);
            if (TUtils.isNotEmpty(searchEntity) && TUtils.isNotEmpty(searchEntity.getResult())) {
                mAdapter.setNewData(searchEntity.getResult());
            }
        }
        // Runs after every reply, including the hot list. Example: if all four searches return
        // empty results, record reaches 4 with no fragments, and the empty view appears. Any reply
        // that added a page hides it.
        if (record == 4 && fragments.size() == 0) {
            mViewStub.setVisibility(View.VISIBLE);
        } else {
            mViewStub.setVisibility(View.GONE);
        }
    }

    /**
     * Stored history is reversed here so the term checkLike appended last is shown first; an empty
     * stored string leaves the list and its visibility unchanged.
     */
    private void getSearch() {
        String his_str = (String) SPUtil.get(HomePlanSearchActivity.this, "searchhistory_hot_artical", "");
        if (!TextUtils.isEmpty(his_str)) {
            List<HotTopicListDetailEntity.ResultBean> recordData = JsonMananger.jsonToList(his_str,
                    HotTopicListDetailEntity.ResultBean.class);
            Collections.reverse(recordData);
            historyList.clear();
            historyList.addAll(recordData);
            tagAdapter.notifyDataChanged();
            if (historyList.size() <= 0) {
                ll_show_history.setVisibility(View.GONE);
            } else {
                ll_show_history.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the replies an earlier search still has due, clears record and the pages, and
     * notifies the pager before resetting tabs, so replies to the new requests start from no pages
     * and no tabs. The term is URL-encoded before it is appended to each query string.
     */
    private void startSearch(String search) {
        new HttpUtil().cancel(this);
        record = 0;
        fragments.clear();
        pagerAdapter.notifyDataSetChanged();
        initTab();
        doGet(1, "https://app.example/practice/api/sl/knowledge/searchPlan?keywords=" + Uri.encode(search));
        doGet(2, "https://app.example/practice/api/sl/knowledge/searchQuestion?keywords=" + Uri.encode(search));
        doGet(3, "https://app.example/practice/api/sl/knowledge/searchArticle?keywords=" + Uri.encode(search));
        doGet(4, "https://app.example/practice/api/sl/knowledge/searchCourse?keywords=" + Uri.encode(search));
    }

    /**
     * Runs for the keyboard action, the search label, a history tag or a hot item, always taking
     * the term from etSearch.
     */
    private void search() {
        KeyBoardUtil.closeKeybord(etSearch, HomePlanSearchActivity.this);
        mLike = etSearch.getText().toString().trim();
        showSearch(false);
        if (TUtils.isValue(mLike)) {
            historyList.clear();
            // checkLike saves the updated history and returns it, and that list replaces the shown
            // tags.
            historyList.addAll(HomePlanSearchActivity.this.checkLike(mLike));
            Collections.reverse(historyList);
            tagAdapter.notifyDataChanged();
        }
        // Only a term that passes TUtils.isValue starts the four requests; otherwise a toast is
        // shown while the result area stays visible.
        if (TUtils.isValue(mLike)) {
            startSearch(mLike);
        } else {
            ToastUtil.showLongToast(HomePlanSearchActivity.this, "请输入搜索词");
        }
        if (historyList.size() <= 0) {
            ll_show_history.setVisibility(View.GONE);
        } else {
            ll_show_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the history and hot-list header; false shows the results. Both branches hide the
     * empty view, which onSuccess may show again later.
     */
    private void showSearch(boolean flag) {
        if (flag) {
            llSearchHeader.setVisibility(View.VISIBLE);
            llSearchResult.setVisibility(View.GONE);
            mViewStub.setVisibility(View.GONE);
        } else {
            llSearchHeader.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.VISIBLE);
            mViewStub.setVisibility(View.GONE);
        }
    }

    private void initSearch() {
        // The guard builds the tag adapter once, bound to historyList, so later refreshes only
        // need notifyDataChanged.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<HotTopicListDetailEntity.ResultBean>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, HotTopicListDetailEntity.ResultBean s) {
                    TextView tv = (TextView) LayoutInflater.from(HomePlanSearchActivity.this)
                            .inflate(R.layout.flow_layout_tv, parent, false);
                    tv.setText(s.getTitle());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // A tapped tag fills the input and searches at once, which also moves that
                    // term to the end of stored history.
                    etSearch.setText(historyList.get(position).getTitle());
                    search();
                }
            };
            mTopSearchFlowLayout.setAdapter(tagAdapter);
            if (historyList.size() <= 0) {
                ll_show_history.setVisibility(View.GONE);
            } else {
                ll_show_history.setVisibility(View.VISIBLE);
            }
        }
        etSearch.setOnEditorActionListener(onKeyListener);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//当改变输入框文本的时候
                // Any edit, including setText from a tag or hot item, switches back to the header
                // view.
                showSearch(true);
            }

            @Override
            public void afterTextChanged(Editable s) {//结束后
                // The label follows the same TUtils.isValue test that onClick uses, so it names
                // what a tap on it will do.
                if (TUtils.isValue(s.toString())) {
                    tvSearchCancel.setText("搜索");
                } else {
                    tvSearchCancel.setText("取消");
                }
            }
        });
        // 弹出键盘
        KeyBoardUtil.openKeybord(etSearch, this);
    }

    /**
     * 存储历史比较
     */
    private List<HotTopicListDetailEntity.ResultBean> checkLike(String sign) {
        // Keeps at most five terms, oldest first, with the newest appended, and saves the list
        // before returning it. Example: stored [a,b,c,d,e] plus new term f drops a, giving
        // [b,c,d,e,f]; searching c again removes it and re-adds it, giving [b,d,e,f,c].
        String his_str = (String) SPUtil.get(this, "searchhistory_hot_artical", "");
        List<HotTopicListDetailEntity.ResultBean> recordList;
        if (!TextUtils.isEmpty(his_str)) {
            recordList = JsonMananger.jsonToList(his_str, HotTopicListDetailEntity.ResultBean.class);
            boolean flag = false;
            int index = -1;
            // The loop does not break, so if the title appears more than once, index ends at the
            // last match.
            for (int i = 0; i < recordList.size(); i++) {// 判断当前搜索词是否已经存在
                if (sign.equals(recordList.get(i).getTitle())) {
                    flag = true;
                    index = i;
                }
            }
            if (!flag) {// 不存在
                // Removing before appending keeps the stored list at five entries.
                if (recordList.size() >= 5) {
                    recordList.remove(0);
                }
                HotTopicListDetailEntity.ResultBean entity = new HotTopicListDetailEntity.ResultBean();
                entity.setTitle(sign);
                recordList.add(entity);
                SPUtil.put(HomePlanSearchActivity.this, "searchhistory_hot_artical", JsonMananger.beanToJson(recordList));
            } else {// 已存在提到最前，
                recordList.remove(index);
                HotTopicListDetailEntity.ResultBean entity = new HotTopicListDetailEntity.ResultBean();
                entity.setTitle(sign);
                recordList.add(entity);
                SPUtil.put(HomePlanSearchActivity.this, "searchhistory_hot_artical", JsonMananger.beanToJson(recordList));
            }
        } else {
            recordList = new ArrayList<>();
            HotTopicListDetailEntity.ResultBean entity = new HotTopicListDetailEntity.ResultBean();
            entity.setTitle(sign);
            recordList.add(entity);
            SPUtil.put(this, "searchhistory_hot_artical", JsonMananger.beanToJson(recordList));
        }
        return recordList;
    }

    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles the keyboard's search action and IME_NULL; returning true consumes the event
            // so no other handling follows.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
                search();
                return true;
            }
            return false;
        }
    };

    // 清理搜索数据
    private void clearRecord() {
        // Storing an empty string makes getSearch and checkLike treat the history as empty on
        // their next read.
        SPUtil.put(this, "searchhistory_hot_artical", "");
        historyList.clear();
        tagAdapter.notifyDataChanged();
        // historyList was just cleared, so this always hides the history block.
        if (historyList.size() <= 0) {
            ll_show_history.setVisibility(View.GONE);
        } else {
            ll_show_history.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_search_cancel, R.id.iv_search_clean})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clean) {
            clearRecord();
        } else if (id == R.id.tv_search_cancel) {
            // With text in the field, a tap searches; with none, it closes the keyboard and leaves
            // the screen.
            if (TUtils.isValue(etSearch.getText().toString())) {
                search();
            } else {
                KeyBoardUtil.closeKeybord(etSearch, HomePlanSearchActivity.this);
                finish();
            }
        }
    }
}
