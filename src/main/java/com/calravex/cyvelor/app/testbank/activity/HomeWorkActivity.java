/*
 * The exercises of a course chapter (课程练习): lists the chapter's essay questions with the user's
 * state on each; a row opens the question for a course answer. Reached after a chapter is marked
 * mastered and from the chapter page's exercise link.
 */
package com.calravex.cyvelor.app.testbank.activity;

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

public class HomeWorkActivity extends BaseActivity {

    private static final String CATALOG_ID = "catalogId";

    private SpringView mSpView;
    private final List<EssayQuestionListEntity.ResultBean> mList = new ArrayList<>();
    private SpecializedListAdapter mAdapter;
    private String mCatalogId;

    public static void launch(Activity activity, String catalogId) {
        Intent intent = new Intent(activity, HomeWorkActivity.class);
        intent.putExtra(CATALOG_ID, catalogId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_ztparams;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mCatalogId = getIntent().getStringExtra(CATALOG_ID);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("课程练习");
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
                // 2: answered as a course exercise
                SLSpecialActivity.launchFromCourse(HomeWorkActivity.this, mList.get(position).getEssayQuestionId(), 2);
            }
        });
        mSpView = findViewById(R.id.sp_view);
        mSpView.setType(SpringView.Type.FOLLOW);
        mSpView.setHeader(new DefaultHeader(this));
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
        mLoadingDialog.show(this);
        new HttpUtil().doGet("https://www.course-app.example/app/course/getHomeWork/" + mCatalogId, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
                EssayQuestionListEntity entity = JsonMananger.jsonToBean(json, EssayQuestionListEntity.class);
                mList.clear();
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    mList.addAll(entity.getResult());
                } else {
                    ToastUtil.showShortToast(HomeWorkActivity.this, "本章暂无练习");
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
