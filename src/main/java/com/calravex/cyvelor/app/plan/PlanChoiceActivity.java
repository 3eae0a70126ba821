/*
 * Shows a list of recommended learning plans fetched in a single GET, and opens a plan's detail
 * screen on tap. initView builds the refreshable list and its SLPlanAdapter, and onSuccess fills
 * that adapter when the reply for request 1 arrives.
 */
package com.calravex.cyvelor.app.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.PlanItemEntity;

import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter;
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity;

public class PlanChoiceActivity extends BaseHttpBackActivity {
    @BindView(R.id.rv_choice_plans)
    RecyclerView rvChoicePlans;
    @BindView(R.id.srl_choice_plans)
    SmartRefreshLayout srlChoicePlans;

    @Override
    public void createActivity(@Nullable Bundle savedInstanceState) {
        setTitleText("", "精选计划", "", null, null,0,0);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_plan_choice;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void initView() {
        ViewUtil.setSmartRefresh(this, srlChoicePlans);
        ViewUtil.setRecycler(this, rvChoicePlans);
        learnAdapter = new SLPlanAdapter();
        rvChoicePlans.setAdapter(learnAdapter);
        learnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the inherited myShake flag is set.
                if (!myShake) {
                    // The cast assumes each adapter item is an SLPlanItemEntity; only its planId
                    // is passed on.
                    SLPlanDetailActivity.Companion.launch(PlanChoiceActivity.this, ((SLPlanItemEntity) learnAdapter.getData().get(position)).getPlanId());
                }
            }
        });
    }

    private SLPlanAdapter learnAdapter;

    @Override
    public void getData() {
        // Request code 1 is the one onSuccess checks for.
        doGet(1, "https://app.example/practice/api/sl/learning/plans?recommendStatus=1");
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        super.onSuccess(requestCode, result);
        if (requestCode==1){
            PlanItemEntity itemEntity = JsonMananger.jsonToBean(result, PlanItemEntity.class);
            // A null entity or an empty result leaves the current list unchanged.
            if (null!=itemEntity&&TUtils.isNotEmpty(itemEntity.getResult())){
                learnAdapter.setNewData(itemEntity.getResult());
            }
        }
    }
}
