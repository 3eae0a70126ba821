/*
 * The essay tests (申论测评) that go with an article or a course resource: lists their questions
 * with the user's state on each; a row opens the question. HomeWorkActivity lists a course
 * chapter's exercises the same way.
 */
package com.calravex.cyvelor.app.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.testbank.adapter.SpecializedListAdapter;
import com.calravex.cyvelor.entity.EssayQuestionListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The protected title, url, emptyTip and open methods are the points a subclass can override to
 * reuse this list with another title, address, empty text or target screen.
 */
public class SlExamActivity extends BaseActivity {

    /**
     * Key for the article id that url() appends to the request path.
     */
    private static final String ARTICLE_ID = "sysId";

    private SpringView mSpView;
    private final List<EssayQuestionListEntity.ResultBean> mList = new ArrayList<>();
    private SpecializedListAdapter mAdapter;

    public static void launch(Activity activity, String articleId) {
        Intent intent = new Intent(activity, SlExamActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_ztparams;
    }

    protected String title() {
        return "申论测评";
    }

    /**
     * The id is appended as-is; a missing extra makes the path end in "null".
     */
    protected String url() {
        return "https://www.exam-app.example/app/v3/arti/article/evaluation/" + getIntent().getStringExtra(ARTICLE_ID);
    }

    /**
     * Shown when the list is empty.
     */
    protected String emptyTip() {
        return "暂无测评";
    }

    /**
     * Opens the essay question with the given id.
     */
    protected void open(long questionId) {
        SLSpecialActivity.launch(this, questionId);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText(title());
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_home_ztParams);
        mAdapter = new SpecializedListAdapter(this, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly; the adapter was built on the same list, so
                // rows and entries line up.
                open(mList.get(position).getEssayQuestionId());
            }
        });
        mSpView = findViewById(R.id.sp_view);
        mSpView.setType(SpringView.Type.FOLLOW);
        mSpView.setHeader(new DefaultHeader(this));
        // A pull-down reloads the whole list. The list is loaded in one piece, so a load-more pull
        // only ends the spring animation.
        mSpView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {
                mSpView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void getData() {
        // The loading dialog also shows on pull-to-refresh, since that path calls getData too.
        mLoadingDialog.show(this);
        new HttpUtil().doGet(url(), new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // Both callbacks cancel the dialog and end the refresh, so neither spinner is left
                // running.
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
                EssayQuestionListEntity entity = JsonMananger.jsonToBean(json, EssayQuestionListEntity.class);
                // The list is cleared before it is filled, so a refresh replaces it rather than
                // appending. An empty or unparsable result leaves the list empty and shows
                // emptyTip as a toast.
                mList.clear();
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    mList.addAll(entity.getResult());
                } else {
                    ToastUtil.showShortToast(SlExamActivity.this, emptyTip());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the previous list stays on screen unchanged.
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
            }
        });
    }
}
