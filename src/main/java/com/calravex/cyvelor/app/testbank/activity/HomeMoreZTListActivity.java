/*
 * Lists the exam papers related to a piece of content (flag examPaperTopicList) or to a hot topic
 * (flag examPaperHotTopicList), 20 a page with pull-to-refresh; a row opens the paper.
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
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.adapter.ZTListAdapter;
import com.calravex.cyvelor.entity.GetZtListEntity;
import com.calravex.cyvelor.entity.RqTypeIdList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMoreZTListActivity extends BaseActivity {

    private static final String HEADERTXT = "headerTxt";
    private static final String SYSID = "sysid";
    private static final String FLAG = "flag";
    private static final int PAGE_SIZE = 20;

    private SpringView mSpView;
    private final List<GetZtListEntity.ResultBean> mList = new ArrayList<>();
    private ZTListAdapter mAdapter;
    private String mSysid;
    private String mUrl;

    public static void launch(Activity activity, String headerTxt, String sysid, String flag) {
        Intent intent = new Intent(activity, HomeMoreZTListActivity.class);
        intent.putExtra(HEADERTXT, headerTxt);
        intent.putExtra(SYSID, sysid);
        intent.putExtra(FLAG, flag);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_ztparams;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mSysid = getIntent().getStringExtra(SYSID);
        String flag = getIntent().getStringExtra(FLAG);
        if ("examPaperTopicList".equals(flag)) {
            mUrl = "https://www.exam-app.example/app/arti/examPaper/topic/list";
        } else if ("examPaperHotTopicList".equals(flag)) {
            mUrl = "https://www.exam-app.example/api/v3/arti/examPaper/topic/hotIndex/list";
        }
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_header_title);
        String headerTxt = getIntent().getStringExtra(HEADERTXT);
        if (!TextUtils.isEmpty(headerTxt)) {
            tvTitle.setText(headerTxt);
        }
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_home_ztParams);
        mAdapter = new ZTListAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String paperId = mList.get(position).getExamPaperId();
                if (!TextUtils.isEmpty(paperId)) {
                    SLZhenTiLastActivity.launch(HomeMoreZTListActivity.this, Long.parseLong(paperId), 1);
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
                getPaperList(null);
            }

            @Override
            public void onLoadmore() {
                if (mList.isEmpty()) {
                    mSpView.onFinishFreshAndLoad();
                } else {
                    getPaperList(mList.get(mList.size() - 1).getExamPaperId());
                }
            }
        });
    }

    @Override
    public void getData() {
        getPaperList(null);
    }

    /**
     * Loads the first page when nextPage is null (replacing the list), else the page after that
     * paper.
     */
    private void getPaperList(final String nextPage) {
        if (TextUtils.isEmpty(mSysid) || mUrl == null) {
            mSpView.onFinishFreshAndLoad();
            return;
        }
        RqTypeIdList rq = new RqTypeIdList();
        rq.setArticleId(mSysid);
        rq.setRelationId(mSysid);
        rq.setNextPage(nextPage);
        rq.setPageSize(PAGE_SIZE);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rq).getBytes()));
        mLoadingDialog.show(this);
        new HttpUtil().doPost(mUrl, params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
                GetZtListEntity entity = JsonMananger.jsonToBean(json, GetZtListEntity.class);
                if (nextPage == null) {
                    mList.clear();
                }
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    mList.addAll(entity.getResult());
                } else {
                    ToastUtil.showShortToast(HomeMoreZTListActivity.this, "暂无更多内容");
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
