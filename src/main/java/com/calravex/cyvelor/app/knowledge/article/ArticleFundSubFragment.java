/*
 * Lists the articles of one column with pull-to-refresh and load-more paging. getInstance stores
 * the column's id and name in the arguments, createFragment reads them back, and view setup plus
 * the first request wait until onLazyInitView. Each request asks for pageSize items, and the next
 * page is keyed on the last loaded item's id, release date and release time. Responses are
 * appended to mList, which the adapter shows directly. A short page sets loadALL so later
 * load-more gestures stop without a request, and refresh clears the list and starts again from the
 * first page.
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.testbank.activity.ArticleContentActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.HotTopicListDetailEntity;
import com.calravex.cyvelor.entity.RqHotTopicDetailEntity;
import com.calravex.cyvelor.entity.dbEntity.DbArtitle;
import com.calravex.cyvelor.helper.DbLitepalHelper;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleFundSubFragment extends BaseHttpFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_article_sub)
    RecyclerView rvArticleSub;
    @BindView(R.id.srl_article_sub)
    SmartRefreshLayout srlArticleSub;

    public static final String COLUMN_NAME = "columnName";
    public static final String SYSID = "SysId";

    /**
     * Page size sent with every request, and the threshold for the end of the list: a response
     * with fewer items marks the list complete.
     */
    public static final int pageSize = 20;
    /**
     * Set by each successful non-empty response; true once a page came back shorter than pageSize.
     */
    private boolean loadALL;
    /**
     * Column id and name from the arguments. sysid is sent with every request to select the
     * column.
     */
    private String sysid, columnName;

    /**
     * The adapter's backing list. Responses only add to it, and only refresh empties it.
     */
    private List<HotTopicListDetailEntity.ResultBean> mList = new ArrayList<>();
    private BaseQuickAdapter<HotTopicListDetailEntity.ResultBean, BaseViewHolder> mAdapter;

    public static ArticleFundSubFragment getInstance(String sysId , String columnName){
        Bundle bundle = new Bundle();
        ArticleFundSubFragment fragment = new ArticleFundSubFragment();
        bundle.putString(SYSID, sysId);
        bundle.putString(COLUMN_NAME, columnName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void createFragment(Bundle savedInstanceState) {
        sysid = getArguments().getString(SYSID);
        columnName = getArguments().getString(COLUMN_NAME);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Setup and the first-page request run on lazy initialisation; initView and getData stay
        // empty.
        initMyView();
        sendPost(null, null, null);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_article_fund_sub;
    }

    private void initMyView(){
        ViewUtil.setSmartRefresh(_mActivity, srlArticleSub);
        ViewUtil.setRecycler(_mActivity, rvArticleSub);
        srlArticleSub.setOnRefreshListener(this);
        srlArticleSub.setEnableLoadMore(true);
        srlArticleSub.setOnLoadMoreListener(this);
        // The adapter wraps mList itself, so adding to mList and calling notifyDataSetChanged is
        // enough to show new rows.
        mAdapter = new BaseQuickAdapter<HotTopicListDetailEntity.ResultBean, BaseViewHolder>(R.layout.item_rv_learning_plan, mList) {
            @Override
            protected void convert(BaseViewHolder helper, HotTopicListDetailEntity.ResultBean item) {
                ImageView ivLogo = helper.getView(R.id.iv_learn_plan_logo);
                ImageUtil.loadSmallImageNew(item.getThumbnail(), ivLogo, R.mipmap.icon_bg_article_default);
                helper.setText(R.id.tv_learn_plan_title, StringUtil.getValidString(item.getTitle()))
                        .setText(R.id.tv_learn_plan_type, item.getColumnName() + "")
                        .setText(R.id.tv_learn_plan_num, item.getReleaseDate() + "")
                        .setText(R.id.tv_learn_plan_state, item.getClickNum() + "")
                        .setText(R.id.tv_learn_plan_time, item.getCommentsNum() + "")
                ;

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignored while the inherited myShake flag is set.
                if (myShake ){
                    return;
                }
                // After opening the article, its id and title are stored in the DbArtitle table.
                // The lookup by sysId keeps a second tap from adding another row.
                HotTopicListDetailEntity.ResultBean item = (HotTopicListDetailEntity.ResultBean) mAdapter.getData().get(position);
                ArticleContentActivity.launch(_mActivity, item.getSysId());

                List dbArtitles = DbLitepalHelper.getInstance().findAllListWhere(DbArtitle.class, "sysId = ?", item.getSysId());
                if (dbArtitles != null && dbArtitles.size() == 0){
                    DbArtitle dbArtitle = new DbArtitle();
                    dbArtitle.setSysId(item.getSysId());
                    dbArtitle.setTitle(item.getTitle());
                    DbLitepalHelper.getInstance().saveAsync(dbArtitle);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        rvArticleSub.setAdapter(mAdapter);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        super.onSuccess(requestCode, result);
        // Ends the refresh or load-more animation whether or not the response has items.
        ViewUtil.setSmartFinish(srlArticleSub);
        HotTopicListDetailEntity listEntity = JsonMananger.jsonToBean(result, HotTopicListDetailEntity.class);
        // A null result or an empty item list leaves loadALL and mList unchanged.
        if (TUtils.isNotEmpty(listEntity) && TUtils.isNotEmpty(listEntity.getResult())){
            // Example: a first page of 20 keeps loadALL false. A next page of 7 sets it true and
            // brings mList to 27 items.
            if (listEntity.getResult().size() < pageSize){
                loadALL = true;
            } else {
                loadALL = false;
            }
            mList.addAll(listEntity.getResult());

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(int requestCode, Exception exception) {
        super.onFailed(requestCode, exception);
        // Only stops the animation; the list and loadALL stay as they were.
        ViewUtil.setSmartFinish(srlArticleSub);
    }

    /**
     * The parameter sysid is the paging cursor, sent as nextPage, while this.sysid is the column
     * id. All three parameters are null for the first page.
     */
    private void sendPost(String sysid , String releaseDate, String releaseTime){
        RqHotTopicDetailEntity rqHotTopicDetailEntity = new RqHotTopicDetailEntity();
        rqHotTopicDetailEntity.setSysId(this.sysid);
        rqHotTopicDetailEntity.setKeywords(null);
        rqHotTopicDetailEntity.setNextPage(sysid);
        rqHotTopicDetailEntity.setPageSize(pageSize);
        rqHotTopicDetailEntity.setReleaseDate(releaseDate);
        rqHotTopicDetailEntity.setReleaseTime(releaseTime);
        Map<String, String> map = new HashMap<>();
        // Uses the same encoding as the column-list request. Request code 1 is passed, but
        // onSuccess handles every code alike.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqHotTopicDetailEntity).getBytes()));
        doPost(1, "https://www.learning-portal.example/api/v3/arti/type/detail/", map);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once a short page has arrived, no further request is made.
        if (loadALL) {
            srlArticleSub.finishLoadMoreWithNoMoreData();
        } else {
            // The last loaded item supplies the cursor. With an empty list no request is sent.
            if (mList.size() > 0)
                sendPost(mList.get(mList.size() - 1).getSysId(),
                        mList.get(mList.size() - 1).getReleaseDate(),
                        mList.get(mList.size() - 1).getReleaseTime());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the request, so the next onSuccess fills it from the first
        // page. That response also sets loadALL again.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        sendPost(null, null, null);
    }
}
