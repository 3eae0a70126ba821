/*
 * Fetches the exam materials for one or more ids and shows each as a tab with its own content
 * page. The launch method passes the ids as a comma-separated string; initView reads it and sets
 * the header title, and getData posts it to the materials endpoint. On success each returned item
 * becomes one tab title and one MaterialContentFragment, and the tab layout binds them to the
 * ViewPager by index.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.Base2Activity;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment.MaterialContentFragment;
import com.calravex.cyvelor.app.shenlun.bean.SLMaterialListBean;
import com.calravex.cyvelor.app.shenlun.bean.SLZhentiListBean;
import com.calravex.cyvelor.app.dratezo.bean.MaterialPostBean;

import java.util.ArrayList;
import java.util.List;

public class SLMaterialActivity extends Base2Activity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.shenlun_material_sliding_tab)
    SlidingTabLayout mTablayout;
    @BindView(R.id.shenlun_material_viewpager)
    ViewPager mViewPager;

    SLMaterialListBean mBean;

    /**
     * Pages for the ViewPager, filled in step with the titles array in onSuccess so index i of
     * each describes the same material.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();

    private static String SHENLUN_MATERIAL_ID = "shenlun_material_id";

    HttpUtil httpUtil = new HttpUtil();
    List<SLZhentiListBean.ResultBean> mDataList = new ArrayList<>();

    private String materialIds = "";

    public static void launch(Activity activity,String ids) {
        Intent intent = new Intent(activity, SLMaterialActivity.class);
        intent.putExtra(SHENLUN_MATERIAL_ID,ids);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_material;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        materialIds = getIntent().getStringExtra(SHENLUN_MATERIAL_ID);
        // A comma means several ids: "12,15" shows the all-materials title, while "12" shows the
        // single given-material title.
        if(materialIds.contains(",")){
            tvHeaderTitle.setText("全部材料");
        }else{
            tvHeaderTitle.setText("给定材料");
        }
    }

    @Override
    public void getData() {
        // An empty id string makes no request; the user sees a toast and the pager stays empty.
        if(materialIds.length()==0){
            ToastUtil.showShortToast(this,"未获取到材料id");
            return;
        }
        showLodingDialog();
        // The ids are wrapped in MaterialPostBean and serialised to a JSON body with fastjson.
        String postBody = JSON.toJSONString(new MaterialPostBean(materialIds));
        httpUtil.doPost("https://www.exam-demo.example/practice/api/sl/exam/materials", postBody, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                dismissLodingDialog();
                // Cleared before rebuilding so a second successful load replaces the pages instead
                // of adding to them.
                mFragments.clear();
                mBean = JSON.parseObject(json, SLMaterialListBean.class);
                // Tabs are only built when the result has at least one item; with three items the
                // user gets three tabs, with none the screen keeps no pages.
                if(mBean!=null&&mBean.getResult().size()>0){
                    String[] titles = new String[mBean.getResult().size()];
                    for (int i = 0; i < mBean.getResult().size(); i++) {
                        titles[i] = mBean.getResult().get(i).getTitle();
                        mFragments.add(MaterialContentFragment.getInstance(mBean.getResult().get(i).getContent()));
                    }
                    mTablayout.setViewPager(mViewPager, titles, SLMaterialActivity.this, mFragments);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request only hides the loading dialog; no message is shown and the
                // pager stays as it was.
                dismissLodingDialog();
            }
        },"APP_AUTH_PLACEHOLDER");
    }

    @OnClick({R.id.iv_header_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }
}
