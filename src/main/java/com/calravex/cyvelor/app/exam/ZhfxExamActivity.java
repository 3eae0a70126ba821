/*
 * The questions of an essay question type (SYSID), e.g. comprehensive analysis (综合分析), as a grid
 * of year and number cells marked with the user's state; a cell opens the question. TITLE is the
 * screen title.
 */
package com.calravex.cyvelor.app.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.testbank.adapter.ZHFXAdapter;
import com.calravex.cyvelor.entity.EssayQuestionListEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhfxExamActivity extends BaseActivity {

    /**
     * Key for the question-type id, which getData puts into the request path.
     */
    public static final String SYSID = "sysId";
    /**
     * Key for the screen title, which is also handed on to each question opened from here.
     */
    public static final String TITLE = "title";

    private final List<EssayQuestionListEntity.ResultBean> mList = new ArrayList<>();
    private ZHFXAdapter mAdapter;
    private String mTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_zhfx_exam;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Read once here; initView shows it in the header, and each opened question receives it.
        mTitle = StringUtil.getValidString(getIntent().getStringExtra(TITLE));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText(mTitle);
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = findViewById(R.id.gv_zhfx_exam);
        mAdapter = new ZHFXAdapter(this, mList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike SlExamActivity, the title is passed along with the question id.
                SLSpecialActivity.launch(ZhfxExamActivity.this, mList.get(position).getEssayQuestionId(), mTitle);
            }
        });
    }

    @Override
    public void getData() {
        mLoadingDialog.show(this);
        // The type id from the intent sits between the path segments, so a missing extra puts
        // "null" there.
        new HttpUtil().doGet("https://api.exam.example/practice/api/sl/exam/" + getIntent().getStringExtra(SYSID) + "/essayQuestions",
                new JsonCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        mLoadingDialog.cancel();
                        EssayQuestionListEntity entity = JsonMananger.jsonToBean(json, EssayQuestionListEntity.class);
                        // The list is cleared and then refilled. An empty or unparsable result
                        // leaves the grid empty, with no toast.
                        mList.clear();
                        if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                            mList.addAll(entity.getResult());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // On failure only the dialog closes; the grid keeps whatever it showed
                        // before.
                        mLoadingDialog.cancel();
                    }
                });
    }
}
