/*
 * Practises exam questions page by page, with the answer card as the last page when type is not 0
 * (type 1 labels it a special practice, other types a quick practice). The question comes from the
 * question endpoint by its id. The pages report each answer here; the card reads the answers back,
 * a tap on one of its cells turns to that question, "休息一下" leaves and "继续答题" turns to the
 * first question not yet answered.
 */
package com.calravex.cyvelor.app.dratezo.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.PracticeAnswerSyncBean;
import com.calravex.cyvelor.app.dratezo.bean.SpecialPracticeBean;
import com.calravex.cyvelor.app.dratezo.train.adapter.SpecialPracticeAdapter;
import com.calravex.cyvelor.base.BaseHttpActivity;
import com.calravex.cyvelor.event.CardRefreshEvent;
import com.calravex.cyvelor.event.PracticeCardItemEvent;
import com.calravex.cyvelor.event.PracticeCardRestOrContinueEvent;
import com.calravex.cyvelor.zHttp.MyHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialPracticeActivity extends BaseHttpActivity {

    private static final String PRACTICE_TYPE = "practice_type";
    private static final String QUESTION_ID = "question_id";

    private ViewPager mViewPager;
    private SpecialPracticeAdapter mAdapter;
    private final List<SpecialPracticeBean.SpecialExamQusetionBean> mQuestions = new ArrayList<>();
    /**
     * One entry per question, in page order: the right answer and, once given, the user's.
     */
    private final ArrayList<PracticeAnswerSyncBean> mAnswerList = new ArrayList<>();

    public static void launch(Activity activity, int type, long questionId) {
        Intent intent = new Intent(activity, SpecialPracticeActivity.class);
        intent.putExtra(PRACTICE_TYPE, type);
        intent.putExtra(QUESTION_ID, questionId);
        activity.startActivity(intent);
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_special_practice;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("试题");
        findViewById(R.id.iv_header_left).setOnClickListener(this);
        mViewPager = findViewById(R.id.special_practice_viewpager);
        mAdapter = new SpecialPracticeAdapter(getSupportFragmentManager(), getIntent().getIntExtra(PRACTICE_TYPE, 0));
        mAdapter.setData(mQuestions);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        long questionId = getIntent().getLongExtra(QUESTION_ID, 0);
        showLodingDialog();
        new MyHttpUtil<SpecialPracticeBean>("https://www.exam-app.example/practice/api/xc/exam/question/" + questionId) {
            @Override
            public void onDataSuccess(SpecialPracticeBean bean) {
                if (bean == null || bean.getResult() == null) {
                    ToastUtil.showShortToast(SpecialPracticeActivity.this, "未获取到试题");
                    return;
                }
                mQuestions.add(bean.getResult());
                PracticeAnswerSyncBean answer = new PracticeAnswerSyncBean();
                answer.setCorrectAnswer(bean.getResult().getRightAnswer());
                mAnswerList.add(answer);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete(boolean isOk) {
                dismissLodingDialog();
                if (!isOk) {
                    ToastUtil.showShortToast(SpecialPracticeActivity.this, "加载失败");
                }
            }
        }.doGet();
    }

    /**
     * The answers so far, for the answer card.
     */
    public ArrayList<PracticeAnswerSyncBean> getAnswerListFromActivity() {
        return mAnswerList;
    }

    /**
     * A page's answer: kept, and the card redraws.
     */
    public void onQuestionAnswered(long questionId, String userAnswer) {
        for (int i = 0; i < mQuestions.size(); i++) {
            if (mQuestions.get(i).getId() == questionId) {
                mAnswerList.get(i).setUserAnswer(userAnswer);
            }
        }
        EventBus.getDefault().post(new CardRefreshEvent(true));
    }

    @Subscribe
    public void onCardItem(PracticeCardItemEvent event) {
        mViewPager.setCurrentItem(event.getCurrentItem());
    }

    @Subscribe
    public void onRestOrContinue(PracticeCardRestOrContinueEvent event) {
        if (event.isRestFlag()) {
            finish();
            return;
        }
        int next = 0;
        while (next < mAnswerList.size() && mAnswerList.get(next).getUserAnswer() != null) {
            next++;
        }
        mViewPager.setCurrentItem(next < mAnswerList.size() ? next : 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_header_left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
