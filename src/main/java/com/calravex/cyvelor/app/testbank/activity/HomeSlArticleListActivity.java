/*
 * Lists the essay-38 articles (申论38篇), newest first, 20 a page with pull-to-refresh; a row opens
 * the article in SLHistoryArticleContentActivity.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.testbank.adapter.SlArticleListAdapter;
import com.calravex.cyvelor.entity.ArticleListEntity;
import com.calravex.cyvelor.entity.RqTypeIdList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSlArticleListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private SpringView mSpView;
    private final List<ArticleListEntity.ResultBean> mList = new ArrayList<>();
    private SlArticleListAdapter mAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeSlArticleListActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_ztparams;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("申论38篇");
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_home_ztParams);
        mAdapter = new SlArticleListAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sysId = mList.get(position).getSysId();
                if (!TextUtils.isEmpty(sysId)) {
                    SLHistoryArticleContentActivity.launch(HomeSlArticleListActivity.this, sysId);
                }
            }
        });
        mSpView = findViewById(R.id.sp_view);
        mSpView.setType(SpringView.Type.FOLLOW);
        mSpView.setHeader(new DefaultHeader(this));
        mSpView.setFooter(new DefaultFooter(this));
        mSpView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getArticleList(null);
            }

            @Override
            public void onLoadmore() {
                if (mList.isEmpty()) {
                    mSpView.onFinishFreshAndLoad();
                } else {
                    getArticleList(mList.get(mList.size() - 1).getSysId());
                }
            }
        });
    }

    @Override
    public void getData() {
        getArticleList(null);
    }

    /**
     * Loads the first page when nextPage is null (replacing the list), else the page after that
     * article. No article id is sent, so the whole series is listed.
     */
    private void getArticleList(final String nextPage) {
        RqTypeIdList rq = new RqTypeIdList();
        rq.setNextPage(nextPage);
        rq.setPageSize(PAGE_SIZE);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rq).getBytes()));
        mLoadingDialog.show(this);
        new HttpUtil().doPost("https://www.exam-app.example/api/arti/article/shenlun38/history/list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
                ArticleListEntity entity = JsonMananger.jsonToBean(json, ArticleListEntity.class);
                if (nextPage == null) {
                    mList.clear();
                }
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    mList.addAll(entity.getResult());
                } else {
                    ToastUtil.showShortToast(HomeSlArticleListActivity.this, "暂无更多内容");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
            }
        });
    }
}
