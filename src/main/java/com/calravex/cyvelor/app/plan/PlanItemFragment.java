/*
 * Shows one kind of search result (plans, questions, articles or courses, picked by the type
 * argument) in a list that can be refreshed and paged. getInstance stores the type and keyword as
 * arguments, createFragment reads them back, and initView builds only the adapter for that type.
 * The first page comes in from outside through the matching setXxxData method. Refresh and
 * load-more then call sendPost, whose GET response comes back to onSuccess under the same number
 * and is appended to that adapter. isLoadAll stops further paging once a page holds fewer than 20
 * items.
 */
package com.calravex.cyvelor.app.plan;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.SearchArticleEntity;
import com.calravex.cyvelor.entity.SearchCourseEntity;
import com.calravex.cyvelor.entity.SearchPlanEntity;
import com.calravex.cyvelor.entity.SearchQuestionEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter;
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity;

public class PlanItemFragment extends BaseHttpFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Decides which single adapter initView creates and which query endpoint and request code
     * sendPost uses; the other three adapters stay null, so only the setXxxData method for this
     * type may be called.
     */
    private int type; //1 学习方案 2 试题 3文章 4课程
    /**
     * Search keywords, URL-encoded and appended to every request query as the keywords parameter.
     */
    private String key;
    private static final String KEY = "key";
    private static final String TYPE = "type";
    private SLPlanAdapter planAdapter;
    private BaseQuickAdapter<SearchQuestionEntity.ResultBean, BaseViewHolder> questionAdapter;
    private BaseQuickAdapter<SearchArticleEntity.ResultBean, BaseViewHolder> articleAdapter;
    private BaseQuickAdapter<SearchCourseEntity.ResultBean, BaseViewHolder> courseAdapter;
    @BindView(R.id.rv_plan_item)
    RecyclerView rvPlanItem;
    @BindView(R.id.srl_plan_item)
    SmartRefreshLayout srlPlanItem;

    /**
     * Set true whenever a page of fewer than 20 items is seen; only onSuccess, on a page of 20 or
     * more, sets it back to false, so setXxxData alone can never re-enable paging.
     */
    private boolean isLoadAll = false;

    /**
     * Passes type and key through the argument Bundle rather than fields, so createFragment can
     * read them back when the framework recreates the fragment.
     */
    public static PlanItemFragment getInstance(int type,String key){
        PlanItemFragment fragment = new PlanItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putString(KEY,key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // type and key read here are what initView, onRefresh and sendPost branch on.
        type = bundle.getInt(TYPE);
        key = bundle.getString(KEY);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_plan_item;
    }

    @Override
    public void initView() {
        ViewUtil.setRecycler(_mActivity,rvPlanItem);
        ViewUtil.setSmartRefresh(_mActivity,srlPlanItem);
        srlPlanItem.setOnLoadMoreListener(this);
        srlPlanItem.setOnRefreshListener(this);
        srlPlanItem.setEnableLoadMore(true);
        // The null check keeps an already built adapter and its rows if initView runs again; a
        // type outside 1 to 4 leaves the list without any adapter.
        if (type == 1 && planAdapter == null){
            planAdapter = new SLPlanAdapter();
            planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks are ignored while myShake is set.
                    if(myShake) return;
                    SLPlanItemEntity entity =
                            planAdapter.getData().get(position);
                    SLPlanDetailActivity.Companion.launch(_mActivity,entity.getPlanId());
                }
            });
            rvPlanItem.setAdapter(planAdapter);
        }else if (type == 2 && questionAdapter == null){
            questionAdapter = new BaseQuickAdapter<SearchQuestionEntity.ResultBean, BaseViewHolder>(R.layout.item_lv_xc_zhenti) {

                @Override
                protected void convert(BaseViewHolder holder, SearchQuestionEntity.ResultBean item) {
                    // The answer count is put inside an HTML font tag and rendered through
                    // Html.fromHtml, so only the number is coloured.
                    String totalCount = String.format("已有<font color='#FF6759'>%s</font>人作答", item.getAnswerCount());
                    holder.setText(R.id.tv_title, item.getName())
                            .setText(R.id.tv_click, Html.fromHtml(totalCount))
                            .setText(R.id.tv_type,"已批改");
                    // The "已批改" label is always set but shown only when status equals 3.
                    holder.setVisible(R.id.tv_type,item.getStatus() == 3);
                }
            };
            questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(myShake) return;
                    goToQuestion(position);
                }
            });
            rvPlanItem.setAdapter(questionAdapter);
        }else if (type == 3 && articleAdapter == null){
            articleAdapter = new BaseQuickAdapter<SearchArticleEntity.ResultBean, BaseViewHolder>(R.layout.item_rv_learning_plan) {

                @Override
                protected void convert(BaseViewHolder holder, SearchArticleEntity.ResultBean item) {
                    ImageView ivLogo = holder.getView(R.id.iv_learn_plan_logo);
                    // No image load call is made when TUtils.isValue rejects the thumbnail.
                    if(TUtils.isValue(item.getThumbnail())){
                        ImageUtil.loadSmallImageNew(item.getThumbnail(), ivLogo, R.mipmap.icon_hold_img);
                    }
                    holder.setText(R.id.tv_learn_plan_title, StringUtil.getValidString(item.getTitle()))
                            .setGone(R.id.tv_learn_plan_type, false)
                            .setText(R.id.tv_learn_plan_num, "" + item.getReleaseDate())
                            .setText(R.id.tv_learn_plan_state, "" + item.getClickCount())
                            .setText(R.id.tv_learn_plan_time, "" + item.getCommentCount());
                }
            };
            articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(myShake) return;
                    ArticleContentActivity.launch(_mActivity,articleAdapter.getData().get(position).getArticleId());
                }
            });
            rvPlanItem.setAdapter(articleAdapter);
        }else if (type == 4 && courseAdapter == null){
            courseAdapter = new BaseQuickAdapter<SearchCourseEntity.ResultBean, BaseViewHolder>(R.layout.item_course_fragment_adater) {

                @Override
                protected void convert(BaseViewHolder helper, SearchCourseEntity.ResultBean item) {

                    ImageUtil.loadSmallImageNew(item.getThumbnail(), (ImageView) helper.getView(R.id.iv_home_my_course), R.mipmap.icon_course_normal);
                    TextView tvTotal = helper.getView(R.id.tv_home_my_course_tab);
                    tvTotal.setVisibility(View.GONE);
                    // The struck price label shows originalPrice when price equals vipPrice,
                    // otherwise price. For price 50, vipPrice 50, originalPrice 80 it shows 80,
                    // llOldPrice is visible and tvVipTag is gone; for price 60, vipPrice 40 it
                    // shows 60 and both llOldPrice and tvVipTag are visible; price 0 hides
                    // llNormal and shows tvVipPrice.
                    if(item.getPrice()==item.getVipPrice()){
                        helper.setText(R.id.tv_home_my_course_orignal_price, item.getOriginalPrice()+"");
                    }else {
                        helper.setText(R.id.tv_home_my_course_orignal_price, item.getPrice()+"");
                    }
                    helper.setText(R.id.tv_home_my_course_title, StringUtil.getValidString(item.getName()))
                            .setGone(R.id.llNormal, item.getPrice()!=0)
                            .setGone(R.id.tvVipPrice, item.getPrice()==0)
                            .setText(R.id.tv_home_my_course_brief, Html.fromHtml(StringUtil.getValidString(item.getBrief())))
                            .setText(R.id.tv_home_my_course_price, item.getVipPrice()+"")
                            .setGone(R.id.llOldPrice, item.getPrice()!=item.getVipPrice()||(item.getPrice()==item.getVipPrice()&&item.getPrice()!=item.getOriginalPrice()))
                            .setGone(R.id.tvVipTag, item.getPrice()!=item.getVipPrice());
                }
            };
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(myShake) return;
                    SLCourseActivity.Companion.launch(_mActivity,courseAdapter.getData().get(position).getCourseId());
                }
            });
            rvPlanItem.setAdapter(courseAdapter);
        }
    }

    /**
     * Opens the page for the clicked question by its item type: 1 goes to SLSpecialActivity and 2
     * to SLZhenTiLastActivity with 1, and any other type opens nothing. The local type here is the
     * item's own, not the fragment's field; status does not change which page opens.
     */
    @CheckLogin
    private void goToQuestion(int position) {
        SearchQuestionEntity.ResultBean item = questionAdapter.getData().get(position);
        int type = item.getType();
        if (type == 1){
            if(item.getStatus()==2||item.getStatus()==3){
                SLSpecialActivity.launch(_mActivity,item.getExamId());
            }else {
                SLSpecialActivity.launch(_mActivity,item.getExamId());
            }
        }else if (type == 2){
            if(item.getStatus()==2||item.getStatus()==3){
                SLZhenTiLastActivity.launch(_mActivity, item.getExamId(), 1);
            }else {
                SLZhenTiLastActivity.launch(_mActivity, item.getExamId(), 1);
            }

        }
    }

    @Override
    public void onSuccess(int requestCode, String data) {
        super.onSuccess(requestCode, data);
        // Stops both the refresh and load-more indicators before parsing, so they end even when
        // the page turns out empty.
        ViewUtil.setSmartFinish(srlPlanItem);
        // requestCode is the type that sendPost passed to doGet, so each branch parses into the
        // adapter that exists for this fragment.
        if(requestCode == 1){//学习方案
            SearchPlanEntity planEntity = JsonMananger.jsonToBean(data,SearchPlanEntity.class);
           // A null or empty page changes neither the adapter nor isLoadAll, so the next load-more
           // repeats the request with the same lastId and count.
           if(TUtils.isNotEmpty(planEntity) && TUtils.isNotEmpty(planEntity.getResult())
                   && planEntity.getResult().size() > 0){
               planAdapter.addData(planEntity.getResult());
               // 20 is treated as the full page size: a page of 13 items marks the list complete,
               // while a page of exactly 20 allows another request.
               if(planEntity.getResult().size() < 20){
                   isLoadAll = true;
               }else{
                   isLoadAll = false;
               }
           }
        }else if(requestCode == 2){//试题
            SearchQuestionEntity questionEntity = JsonMananger.jsonToBean(data,SearchQuestionEntity.class);
            if(TUtils.isNotEmpty(questionEntity) && TUtils.isNotEmpty(questionEntity.getResult())
                    && questionEntity.getResult().size() > 0){
                questionAdapter.addData(questionEntity.getResult());
                if(questionEntity.getResult().size() < 20){
                    isLoadAll = true;
                }else{
                    isLoadAll = false;
                }
            }
        }else if(requestCode == 3){//文章
            SearchArticleEntity articleEntity = JsonMananger.jsonToBean(data,SearchArticleEntity.class);
            if(TUtils.isNotEmpty(articleEntity) && TUtils.isNotEmpty(articleEntity.getResult())
                    && articleEntity.getResult().size() > 0){
                articleAdapter.addData(articleEntity.getResult());
                if(articleEntity.getResult().size() < 20){
                    isLoadAll = true;
                }else{
                    isLoadAll = false;
                }
            }
        }else if(requestCode == 4){//课程
            SearchCourseEntity courseEntity = JsonMananger.jsonToBean(data,SearchCourseEntity.class);
            if(TUtils.isNotEmpty(courseEntity) && TUtils.isNotEmpty(courseEntity.getResult())
                    && courseEntity.getResult().size() > 0){
                courseAdapter.addData(courseEntity.getResult());
                if(courseEntity.getResult().size() < 20){
                    isLoadAll = true;
                }else{
                    isLoadAll = false;
                }
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
        super.onFailed(requestCode, e);
        // A failed request only stops the indicators; rows and isLoadAll keep their values, so the
        // same page can be requested again.
        ViewUtil.setSmartFinish(srlPlanItem);
    }

    /**
     * Replaces all rows and is used for the first page; a short list marks the end, but a full
     * list leaves isLoadAll as it was.
     */
    public void setPlanData(List<SLPlanItemEntity> data){
        if(data.size() < 20){
            isLoadAll = true;
        }
        planAdapter.setNewData(data);
    }

    public void setQuestionData(List<SearchQuestionEntity.ResultBean> data){
        if(data.size() < 20){
            isLoadAll = true;
        }
        questionAdapter.setNewData(data);
    }

    public void setArticleData(List<SearchArticleEntity.ResultBean> data){
        if(data.size() < 20){
            isLoadAll = true;
        }
        articleAdapter.setNewData(data);
    }

    public void setCourseData(List<SearchCourseEntity.ResultBean> data){
        if(data.size() < 20){
            isLoadAll = true;
        }
        courseAdapter.setNewData(data);
    }

    /**
     * Intentionally makes no request; the first page arrives through setXxxData, and later pages
     * through onRefresh and onLoadMore.
     */
    @Override
    public void getData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once the last page was short, load-more just ends with the no-more-data state instead of
        // sending a request.
        if(isLoadAll){
            srlPlanItem.finishLoadMoreWithNoMoreData();
        }else{
            sendPost();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying the list first makes sendPost send an empty lastId and a count of 0, which asks
        // for the first page again. isLoadAll is not cleared here; it becomes false only if the
        // new first page is full.
        if(type == 1){
            planAdapter.getData().clear();
            planAdapter.notifyDataSetChanged();
        }else if(type == 2){
            questionAdapter.getData().clear();
            questionAdapter.notifyDataSetChanged();
        }else if(type == 3){
            articleAdapter.getData().clear();
            articleAdapter.notifyDataSetChanged();
        }else if(type == 4){
            courseAdapter.getData().clear();
            courseAdapter.notifyDataSetChanged();
        }
        sendPost();
    }

    /**
     * Builds a cursor-style query from the last row currently in the adapter, so each page
     * continues after what is already shown. The count sent depends on the type: count for plans
     * and courses, answerCount for questions and clickCount for articles.
     */
    private void sendPost(){
        String url = "";
        String lastId = "";
        long count = 0;
        if(type == 1){
            url = "https://www.sample-host.example/practice/api/sl/knowledge/searchPlan";
            // With no rows, lastId stays empty and count stays 0.
            if(planAdapter.getData().size() > 0){
                lastId = planAdapter.getData().get(planAdapter.getData().size()-1).getPlanId()+"";
                count = planAdapter.getData().get(planAdapter.getData().size()-1).getCount();
            }
        }else if(type == 2){
            url = "https://www.sample-host.example/practice/api/sl/knowledge/searchQuestion";
            if(questionAdapter.getData().size() > 0){
                lastId = questionAdapter.getData().get(questionAdapter.getData().size()-1).getExamId()+"";
                count = questionAdapter.getData().get(questionAdapter.getData().size()-1).getAnswerCount();
            }
        }else if(type == 3){
            url = "https://www.sample-host.example/practice/api/sl/knowledge/searchArticle";
            if(articleAdapter.getData().size() > 0){
                lastId = articleAdapter.getData().get(articleAdapter.getData().size()-1).getArticleId();
                count = articleAdapter.getData().get(articleAdapter.getData().size()-1).getClickCount();
            }
        }else if(type == 4){
            url = "https://www.sample-host.example/practice/api/sl/knowledge/searchCourse";
            if(courseAdapter.getData().size() > 0){
                lastId = courseAdapter.getData().get(courseAdapter.getData().size()-1).getCourseId();
                count = courseAdapter.getData().get(courseAdapter.getData().size()-1).getCount();
            }
        }
        // Example: key "abc", last plan id 42 with count 7 gives a query ending
        // "?keywords=abc&lastId=42&count=7". The type is reused as the request code so onSuccess
        // can route the reply.
        url += "?keywords=" + Uri.encode(key) + "&lastId=" + lastId + "&count=" + count;
        doGet(type,url);
    }
}
