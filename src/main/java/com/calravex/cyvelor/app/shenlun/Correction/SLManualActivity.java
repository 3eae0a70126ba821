/*
 * Shows how many correction coupons the user has left of three types, and sends taps on to
 * practice lists, a purchase screen or an exercise linked from a banner. Each onResume calls
 * loadData. When the user is logged in, it fetches the coupon list, writes each entry's count and
 * sysId into the matching row, and recolours that row's button. Logged-out users see zeros
 * instead. getData loads a banner image into freeBtn and wires its click to goToExperience. The
 * sysIds that loadData captures are the state later handed to the purchase screens by goBuy and
 * the to*Buy methods, so they stay empty strings until a fetch has returned that type.
 */
package com.calravex.cyvelor.app.shenlun.Correction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.APPConstant;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialActivity;
import com.calravex.cyvelor.app.shenlun.SLSpracitice.SLSpecialListActivity;
import com.calravex.cyvelor.app.shenlun.bean.SLCorrectQuanResponBean;
import com.calravex.cyvelor.app.shenlun.bean.SLCorrectStatusResponBean;
import com.calravex.cyvelor.app.dratezo.bean.AdvertiseBean;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.MineDiYongQuanEntity;

import java.util.ArrayList;
import java.util.List;

import cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity.SLCorrectActivity;
import cyvelor.calravex.com.xclibrary.correct.mvp.ui.activity.SLCorrectExplainActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

public class SLManualActivity extends BaseHttpBackActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_manual_correction;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle datas) {
        // This relies on tv_common_right already being bound when createActivity runs, because it
        // is used here for the header's right-hand action, which opens the correction explanation
        // screen.
        tv_common_right.setText("批改说明");
        tv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SLCorrectExplainActivity.Companion.launch(SLManualActivity.this);
            }
        });
    }

    @BindView(R.id.shenlun_manual_explain_layout)
    LinearLayout explainLinearLayout;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    @BindView(R.id.shenlun_manual_all_leave)
    TextView allLeaveTv;
    @BindView(R.id.shenlun_manual_big_leave)
    TextView bigLeaveTv;
    @BindView(R.id.shenlun_manual_small_leave)
    TextView smallLeaveTv;
    @BindView(R.id.shenlun_manual_all_btn)
    SuperTextView allLeaveBtn;
    @BindView(R.id.shenlun_manual_big_btn)
    SuperTextView bigLeaveBtn;
    @BindView(R.id.shenlun_manual_small_btn)
    SuperTextView smallLeaveBtn;
    @BindView(R.id.manual_freequan_btn)
    ImageView freeBtn;

    @BindView(R.id.manual_layout_all)
    LinearLayout allLayout;
    @BindView(R.id.manual_layout_big)
    LinearLayout bigLayout;
    @BindView(R.id.manual_layout_small)
    LinearLayout smallLayout;
    /**
     * Holds the last non-empty coupon list received; it is replaced on each successful fetch and
     * only read inside that callback's loop.
     */
    List<MineDiYongQuanEntity.result> resultBeanList;
    /**
     * SMALL, ZHENG_QUANA and BIG are compared with each coupon entry's getType(), and each one
     * selects one of the three rows; entries with any other type are ignored.
     */
    private String SMALL = "02";
    private String ZHENG_QUANA = "03";
    private String BIG = "04";
    /**
     * A sysId keeps its last value across fetches, so if a later list lacks that type, the old or
     * empty value is what goes to the purchase screens.
     */
    private String smallSysId = "";
    private String bigSysId = "";
    private String allSysId = "";
    private boolean needExplainFlag = true;
    String orderType = "";

    @Override
    public void initView() {
        // A missing extra defaults to true, so the one-argument launch keeps the explanation
        // layout; only launch(activity, false) hides it and retitles the screen.
        needExplainFlag = getIntent().getBooleanExtra(NEEDEXPLAINFLAG, true);
        if (!needExplainFlag) {
            explainLinearLayout.setVisibility(View.GONE);
            setTitleText("", "批改券", "", null, null, 0, 0);
        }
        // freeBtn is always made visible here; only getFreeQuanStatus can hide it again.
        freeBtn.setVisibility(View.VISIBLE);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SLManualActivity.class));
    }

    /**
     * Extra key shared by the two-argument launch and initView.
     */
    private static String NEEDEXPLAINFLAG = "need_explain_flag";

    public static void launch(Activity activity, boolean needExplain) {
        Intent intent = new Intent(activity, SLManualActivity.class);
        intent.putExtra(NEEDEXPLAINFLAG, needExplain);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so counts and sysIds are refetched whenever the user returns from
        // a screen this activity started, such as a purchase.
        loadData();
        super.onResume();
    }

    HttpUtil httpUtil = new HttpUtil();
    private List<MineDiYongQuanEntity.result> mList = new ArrayList<>();

    private void loadData() {

        // Logged out, no request is made: the counts are forced to "0", but button colours and
        // stored sysIds are left as they were.
        if (MyApplication.isLogin()) {
            showLodingDialog();
            httpUtil.doGet("https://www.service.example/app/v2/money/coupon/list", new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    MineDiYongQuanEntity mineDiYongQuanEntity = JsonMananger.jsonToBean(result, MineDiYongQuanEntity.class);
                    if (mineDiYongQuanEntity != null) {
                        // A missing or empty result only shows a toast and leaves the rows
                        // unchanged; a null parse result skips everything except cancelling the
                        // dialog.
                        if (mineDiYongQuanEntity.getResult() == null || mineDiYongQuanEntity.getResult().size() == 0) {
                            ToastUtil.showShortToast(MyApplication.getContext(), "暂无更多内容");
                        } else {
                            resultBeanList = mineDiYongQuanEntity.getResult();
                            // Each entry updates at most one row, and a later entry of the same
                            // type overwrites an earlier one. Example: [{type "02", num 0}, {type
                            // "04", num 3}] sets the small row to "0" with a #CCCCCC button and
                            // the big row to "3" with #F15048, and leaves the all row untouched.
                            for (int i = 0; i < resultBeanList.size(); i++) {
                                if (SMALL.equals(resultBeanList.get(i).getType())) {
                                    smallLeaveTv.setText(resultBeanList.get(i).getNum() + "");
                                    smallSysId = resultBeanList.get(i).getSysId();
                                    if (resultBeanList.get(i).getNum() == 0) {
                                        smallLeaveBtn.setTextColor(Color.parseColor("#CCCCCC"));
                                        smallLeaveBtn.setStrokeColor(Color.parseColor("#CCCCCC"));
                                    } else {
                                        smallLeaveBtn.setTextColor(Color.parseColor("#F15048"));
                                        smallLeaveBtn.setStrokeColor(Color.parseColor("#F15048"));
                                    }
                                } else if (BIG.equals(resultBeanList.get(i).getType())) {
                                    bigLeaveTv.setText(resultBeanList.get(i).getNum() + "");
                                    bigSysId = resultBeanList.get(i).getSysId();
                                    if (resultBeanList.get(i).getNum() == 0) {
                                        bigLeaveBtn.setTextColor(Color.parseColor("#CCCCCC"));
                                        bigLeaveBtn.setStrokeColor(Color.parseColor("#CCCCCC"));
                                    } else {
                                        bigLeaveBtn.setTextColor(Color.parseColor("#F15048"));
                                        bigLeaveBtn.setStrokeColor(Color.parseColor("#F15048"));
                                    }
                                } else if (ZHENG_QUANA.equals(resultBeanList.get(i).getType())) {
                                    allLeaveTv.setText(resultBeanList.get(i).getNum() + "");
                                    allSysId = resultBeanList.get(i).getSysId();
                                    if (resultBeanList.get(i).getNum() == 0) {
                                        allLeaveBtn.setTextColor(Color.parseColor("#CCCCCC"));
                                        allLeaveBtn.setStrokeColor(Color.parseColor("#CCCCCC"));
                                    } else {
                                        allLeaveBtn.setTextColor(Color.parseColor("#F15048"));
                                        allLeaveBtn.setStrokeColor(Color.parseColor("#F15048"));
                                    }
                                }
                            }
                        }
                    }
                    // The dialog is cancelled on every success path and again in onFailed, so it
                    // never stays open after the request ends.
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }

                @Override
                public void onFailed(Exception e) {
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }
            });
        } else {
            smallLeaveTv.setText("0");
            bigLeaveTv.setText("0");
            allLeaveTv.setText("0");
        }
    }

    @Override
    public void getData() {
        // Unlike loadData, this request passes the activity as its first argument and ends with
        // the same "gk132" argument used by the other requests here.
        httpUtil.doGet(this, "https://www.service.example/practice/api/common/banner/3", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                AdvertiseBean mAdvertiseBean = JsonMananger.jsonToBean(result, AdvertiseBean.class);
                // On a null parse, freeBtn keeps whatever image it has and gets no click listener,
                // so tapping it does nothing.
                if (mAdvertiseBean == null || mAdvertiseBean.getResult() == null) {
                    return;
                }
                Glide
                        .with(SLManualActivity.this)
                        .load(mAdvertiseBean.getResult().getImgUrl()).centerCrop()
                        .into(freeBtn);
                // The listener captures this response, so a tap always uses the banner data that
                // was loaded.
                freeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToExperience(mAdvertiseBean);
                    }
                });
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtil.showShortToast(SLManualActivity.this,"加载失败");
            }
        }, "gk132");
    }

    @CheckLogin
    private void goToExperience(AdvertiseBean mAdvertiseBean) {
        // A null or empty link is ignored; otherwise the link must be a decimal number, since
        // Long.parseLong throws NumberFormatException for anything else.
        if (mAdvertiseBean.getResult().getRelationLink() == null || mAdvertiseBean.getResult().getRelationLink().length() <= 0) {
            return;
        }
        SLSpecialActivity.launch(this, Long.parseLong(mAdvertiseBean.getResult().getRelationLink()));
    }

    //获取免费批改券状态
    private void getFreeQuanStatus() {
        showLodingDialog();
        httpUtil.doGet("https://www.service.example/practice/api/sl/exam/getFreeCorrectStatus", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                Log.e("result", result);
                SLCorrectStatusResponBean response = JsonMananger.jsonToBean(result, SLCorrectStatusResponBean.class);
                // The response's boolean result alone decides whether the banner button is shown
                // or hidden.
                if (response.isResult()) {
                    freeBtn.setVisibility(View.VISIBLE);
                } else {
                    freeBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
                ToastUtil.showShortToast(SLManualActivity.this, "无法获取免费批改券状态");
            }
        }, "gk132");
    }

    //体验批改券
    @CheckLogin
    private void showFreeExpDialog() {
        // Carries @CheckLogin, while getFreeExp itself does not, so callers reach the request
        // through this wrapper.
        getFreeExp();
    }

    private void getFreeExp() {
        showLodingDialog();
        httpUtil.doGet("https://www.service.example/practice/api/common/dict/free_experience/00", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                Log.e("result", result);
                SLCorrectQuanResponBean response = JsonMananger.jsonToBean(result, SLCorrectQuanResponBean.class);
                if (response != null) {
                    // attr1 is used as the exercise id; a value of 0 means no exercise is opened
                    // and nothing is shown.
                    long id = response.getResult().getAttr1();
                    if (id != 0) {
                        SLSpecialActivity.launch(SLManualActivity.this, id);
                    }
                }

            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
                ToastUtil.showShortToast(SLManualActivity.this, "无法获取批改券id");
            }
        }, "gk132");
    }

    @Override
    @OnClick({R.id.fl_common_back, R.id.shenlun_manual_small_btn, R.id.shenlun_manual_all_btn, R.id.shenlun_manual_big_btn,
            R.id.tvBuy})
    public void onClick(View v) {
        // Dispatches by view id; the id list in @OnClick must include any new case, or its button
        // is never routed here.
        switch (v.getId()) {
            case R.id.fl_common_back:
                finish();
                break;
            //购买
            case R.id.tvBuy:
                goBuy();
                break;
            case R.id.shenlun_manual_small_btn:
                // The small and big buttons open the same list screen and differ only in the id
                // string and title passed; the all button opens a separate list.
                SLSpecialListActivity.launch(this, "-1", "小题");
                break;
            case R.id.shenlun_manual_all_btn:

                SLZhenTiListActivity.Companion.launch(this);
                break;
            case R.id.shenlun_manual_big_btn:
                SLSpecialListActivity.launch(this, "-2", "大作文");
                break;
            default:
                break;
        }
    }

    @CheckLogin
    private void goBuy() {
        // The order is small, all, big, which differs from the order the fields are declared; an
        // entry is an empty string if loadData has not yet seen that type.
        ArrayList<String> data = new ArrayList<>();
        data.add(smallSysId);
        data.add(allSysId);
        data.add(bigSysId);
        SLCorrectActivity.Companion.launch(this, data);
    }

    @CheckLogin()
    private void toBigBuy() {
        // Sets the shared orderType field before launching, and passes the sysId of the matching
        // coupon type with the fixed "01".
        orderType = APPConstant.ORDER_TYPE_07;
        SLCorrectingOrderChoseActivity.launch(this, bigSysId, orderType, "01");
    }

    @CheckLogin()
    private void toSmallBuy() {
        // Same pattern as toBigBuy, with the small coupon's sysId and ORDER_TYPE_02.
        orderType = APPConstant.ORDER_TYPE_02;
        SLCorrectingOrderChoseActivity.launch(this, smallSysId, orderType, "01");
    }

    @CheckLogin()
    private void toAllBuy() {
        // Same pattern again, with the all coupon's sysId and ORDER_TYPE_03.
        orderType = APPConstant.ORDER_TYPE_03;
        SLCorrectingOrderChoseActivity.launch(this, allSysId, orderType, "01");
    }
}
