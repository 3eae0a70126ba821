/*
 * Builds the user's profile tab. It binds the layout's rows to click handlers that open other
 * screens, and it refills the header, VIP and study-data views each time the tab becomes visible.
 * onResume and onHiddenChanged both lead to setUserInfo, which reads the stored user. When logged
 * in, it asks the server for VIP status and study duration, and it uses a cached exam type to
 * decide whether to show the report row or fetch that type first. Responses come back through
 * JsonCallBack callbacks or the inherited onSuccess with request id 1, and they write straight
 * into the bound views. Nearly every navigation path first returns early when the inherited
 * myShake flag is set.
 */
package com.calravex.cyvelor.app.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.aspectj.annotation.RefuseFastClick;
import com.qualatec.commonlibrary.base.BaseResponse;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.activity.MineCommentActivity;
import com.calravex.cyvelor.app.mine.activity.MineInforActivity;
import com.calravex.cyvelor.app.mine.activity.MineMessageActivity;
import com.calravex.cyvelor.app.mine.activity.MineMyAccountActivity;
import com.calravex.cyvelor.app.mine.activity.MineSettingActivity;
import com.calravex.cyvelor.app.mine.activity.ServiceActivity;
import com.calravex.cyvelor.app.mine.activity.XinKeActivity;
import com.calravex.cyvelor.app.offlineload.OfflineLoadingActivity;
import com.calravex.cyvelor.app.plan.rank.AllDataRankActivity;
import com.calravex.cyvelor.app.plan.rank.MyDataActivity;
import com.calravex.cyvelor.base.BaseHttpFragment;
import com.calravex.cyvelor.entity.MyRankingEntity;
import com.calravex.cyvelor.entity.MyVipEntity;

import cyvelor.calravex.com.xclibrary.aacp.utils.MyDataHelper;
import cyvelor.calravex.com.xclibrary.collection.mvp.ui.activity.XCCollectionActivity;
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity.SLEvaluateActivity;
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity.SLExamTypeActivity;
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity.ShareCommissionActivity;
import cyvelor.calravex.com.xclibrary.mycourse.mvp.ui.activity.MyCourseActivity;
import cyvelor.calravex.com.xclibrary.order.mvp.ui.activity.SLOrderActivity;
import cyvelor.calravex.com.xclibrary.vip.mvp.model.MyXinKeEntity;
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity;
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.activity.VipNewActivity;

/**
 * 我的
 */
public class MineFragment extends BaseHttpFragment implements View.OnClickListener {

    /**
     * Despite the ll prefix, this is the TextView that holds the display name, the masked phone
     * number or the logged-out label written by setUserInfo.
     */
    @BindView(R.id.tv_mine_username)
    TextView llMineUsername;

    @BindView(R.id.ll_mine_myAccount)
    LinearLayout llMineMyAccount;

    @BindView(R.id.iv_mine_userHead)
    ImageView ivMineUserHead;

    @BindView(R.id.ll_mine_my_order)
    LinearLayout mMineMyOrder;

    @BindView(R.id.ll_mine_myExam)
    LinearLayout mMineExam;

    @BindView(R.id.ll_mine_my_course)
    LinearLayout mMineMyCourse;


    @BindView(R.id.ll_mine_myFavo)
    LinearLayout llMineMyFavo;
    @BindView(R.id.fl_mine_settings)
    LinearLayout flMineSettings;
    @BindView(R.id.ll_mine_myomment)
    LinearLayout llMineMyComment;

    @BindView(R.id.ll_mine_offline_cache)
    LinearLayout mLlMineOfflineCache;
    @BindView(R.id.ll_mine_message)
    LinearLayout mLlMineMessage;

    /**
     * The VIP row; its two status labels, tvVipSL and tvVipXC, are filled by getVipState or reset
     * by setUserInfo when logged out.
     */
    @BindView(R.id.ll_vip_sl)
    LinearLayout mLlVip;
    /**
     * Every visibility change to this view in this class sets it to GONE; setUserInfo and
     * getXinKeState change only its text besides that.
     */
    @BindView(R.id.tv_vip_detail)
    TextView mTvVipDetail;


    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.tv_plan_rank)
    TextView tvPlanRank;

    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.ll_report)
    LinearLayout llReport;

    @BindView(R.id.tv_vip_sl)
    TextView tvVipSL;
    @BindView(R.id.tv_vip_xc)
    TextView tvVipXC;

    /**
     * Marker on the report row, shown only when an exam type is cached and the xc_exam_type_new
     * preference is true; gotoReport clears it.
     */
    @BindView(R.id.tvNewTag)
    TextView tvNewTag;

    /**
     * One instance is shared by getExamType, getVipState and getXinKeState, and their callbacks
     * update views directly.
     */
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    /**
     * Attaches listeners in code for these rows; the rest are routed through onClick by the
     * OnClick annotation.
     */
    @Override
    public void initView() {
        llMineMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyAccount();
            }
        });
        mMineMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyCourse();
            }
        });
        mMineMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyOrder();
            }
        });
        mMineExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exam row repeats the myShake guard inline because it launches its screen
                // directly rather than through a goTo method.
                if (myShake) {
                    return;
                }
                SLExamTypeActivity.Companion.launch(_mActivity);
            }
        });

        flMineSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSettins();
            }
        });
        llMineMyFavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myShake) {
                    return;
                }
                //收藏
                goToMyFavo();
            }
        });
        llMineMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyComment();
            }
        });
        mLlMineMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyMessage();
            }
        });

        mLlMineOfflineCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //缓存离线课程
                goToOfflineCache();
            }
        });
        mLlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToVip();
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoReport();
            }
        });
    }


    /**
     * Clears the stored new flag and hides the marker before launching, so later calls to
     * setUserInfo keep the marker hidden until that preference is set true again.
     */
    @CheckLogin
    private void gotoReport() {

        SPUtil.put(_mActivity, "xc_exam_type_new", false);
        tvNewTag.setVisibility(View.INVISIBLE);
        SLEvaluateActivity.Companion.launch(_mActivity);
    }

    @CheckLogin
    @RefuseFastClick
    private void gotoDuration() {
        if (myShake) {
            return;
        }
        MyDataActivity.launch(_mActivity);
    }

    /**
     * Asks whether a learning report exists, parses the result string as an int and caches it
     * under xc_exam_type, where -1 means none, so setUserInfo can skip this request on later
     * refreshes.
     */
    private void getExamType() {
        httpUtil.doPost("https://www.exam-app.example/practice/api/report/isExistLearningRepor", new JsonCallBack() {
            @Override
            public void onSuccess(String josn) {
                BaseResponse baseResponse = JsonMananger.jsonToBean(josn, BaseResponse.class);
                if (baseResponse != null) {

                    // Example: a result of "3" stores 3, shows the exam row and switches the label
                    // to the view text; "-1" stores -1 and hides the row, so setUserInfo calls
                    // this method again on the next refresh.
                    int type;
                    try {
                        type = Integer.parseInt(baseResponse.getResult());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    SPUtil.put(_mActivity, "xc_exam_type", type);

                    if (type != -1) {
                        mMineExam.setVisibility(View.VISIBLE);
                        tvReport.setText("查看");
                    } else {
                        mMineExam.setVisibility(View.INVISIBLE);
                        tvReport.setText("暂无数据");
                    }
                }
            }

            // On failure the views keep what setUserInfo set just before the call: the no-data
            // label and a hidden exam row.
            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    @CheckLogin
    @RefuseFastClick
    private void goToMineInfomation() {
        if (myShake) {
            return;
        }
        //个人中心
        MineInforActivity.launch(_mActivity);
    }


    @CheckLogin
    @RefuseFastClick
    private void goToXinKe() {
        if (myShake) {
            return;
        }
        String url = "https://h5.exam-app.example/mkt/newguest";

        XinKeActivity.launch(_mActivity, url);
    }

    @CheckLogin
    @RefuseFastClick
    private void gotoRank() {
        if (myShake) {
            return;
        }
        AllDataRankActivity.launch(_mActivity);


    }

    @CheckLogin
    @RefuseFastClick
    private void goToMyCourse() {
        if (myShake) {
            return;
        }
        MyCourseActivity.Companion.launch(_mActivity);
    }

    @CheckLogin
    private void goToMyAccount() {
        if (myShake) {
            return;
        }
        MineMyAccountActivity.launch(_mActivity);
    }

    @CheckLogin
    private void goToMyOrder() {
        if (myShake) {
            return;
        }
        SLOrderActivity.Companion.launch(_mActivity);
    }

    @CheckLogin
    private void goToMyComment() {
        if (myShake) {
            return;
        }
        MineCommentActivity.launch(_mActivity);
    }

    @CheckLogin
    private void goToMyMessage() {
        if (myShake) {
            return;
        }
        MineMessageActivity.launch(_mActivity);
    }

    @CheckLogin
    private void goToOfflineCache() {
        if (myShake) {
            return;
        }
        //缓存离线课程
        OfflineLoadingActivity.launch(_mActivity);
    }

    /**
     * Carries no CheckLogin annotation, unlike the other navigation methods it sits among.
     */
    private void goToSettins() {
        if (myShake) {
            return;
        }
        //设置
        MineSettingActivity.launch(_mActivity);
    }

    @CheckLogin
    private void goToMyFavo() {
        if (myShake) {
            return;
        }
        //收藏
        XCCollectionActivity.Companion.launch(_mActivity);
    }

    @Override
    public void getData() {

    }

    /**
     * Refreshes the whole tab from the stored UserEntity and the login state. It runs on every
     * resume and every time the fragment is shown, so the VIP and duration requests restart each
     * time.
     */
    private void setUserInfo() {
        UserEntity userEntity = UserDataUtil.getUserInfo();

        UserEntity.ResultBean results = userEntity.getResult();

        if (results != null) {
            String name = results.getName();
            String imageId = results.getImageId();
            String mobile = results.getMobile();

            // A name made of a single dot counts as unset and falls back to the masked phone
            // number; if neither is usable, the label keeps whatever text it had.
            if (!TextUtils.isEmpty(name) && !name.equals(".")) {
                llMineUsername.setText(name);
            } else if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
                // Keeps the first three characters and everything from index 7 on, so 13812345678
                // becomes 138****5678; the length check of at least 11 keeps both bounds in range.
                String nickname = mobile.subSequence(0, 3) + "****" + mobile.substring(7);
                llMineUsername.setText(nickname);
            }


            if (!TextUtils.isEmpty(imageId)) {
                // Ids that begin with 2 go through loadSmallCircleImage, and all others, including
                // an empty id, go through loadSmallCircleImageNew; both are given
                // icon_mine_userhead.
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead);
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead);
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, ivMineUserHead, R.mipmap.icon_mine_userhead);

            }
        }

        if (MyApplication.isLogin()) {

            getVipState();
            // Request id 1 is the one onSuccess matches to fill the duration and rank labels.
            doGet(1, "https://www.exam-app.example/practice/api/statistics/duration/my");

            // A cached type other than -1 shows the row without a request; -1, which is also the
            // default when nothing is stored, triggers getExamType, which may rewrite these views
            // when it returns.
            if ((int) SPUtil.get(_mActivity, "xc_exam_type", -1) != -1) {

                if ((boolean) SPUtil.get(_mActivity, "xc_exam_type_new", false)) {
                    tvNewTag.setVisibility(View.VISIBLE);
                } else {
                    tvNewTag.setVisibility(View.INVISIBLE);
                }
                mMineExam.setVisibility(View.VISIBLE);
                tvReport.setText("查看");
            } else {
                tvReport.setText("暂无数据");
                mMineExam.setVisibility(View.INVISIBLE);
                getExamType();
            }
        } else {
            // Resets every server-filled view, so values from a logged-in session do not stay on
            // screen after the state changes.
            mTvVipDetail.setVisibility(View.GONE);
            mTvVipDetail.setText("登录领取新客大礼包");
            llMineUsername.setText("未登录");
            tvNewTag.setVisibility(View.INVISIBLE);
            mMineExam.setVisibility(View.INVISIBLE);
            tvPlanTime.setText("暂无数据");
            tvPlanRank.setText("暂无数据");
            tvReport.setText("暂无数据");
            tvVipSL.setText("未登录 >");
            tvVipXC.setText("未登录 >");
        }
    }

    /**
     * Holds the last value passed to onHiddenChanged so onResume skips the refresh while the tab
     * is hidden.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Showing a fragment through a transaction does not call onResume, so it is invoked here
        // to run the same refresh path.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            setUserInfo();
        }
    }

    @Override
    public void onSuccess(int requestID, String json) {
        super.onSuccess(requestID, json);

        // Only request 1, the duration query started in setUserInfo, is handled; both the entity
        // and its result must be non-empty before the labels change.
        if (requestID == 1) {
            MyRankingEntity myRankingEntity = JsonMananger.jsonToBean(json, MyRankingEntity.class);
            if (TUtils.isNotEmpty(myRankingEntity)) {
                if (TUtils.isNotEmpty(myRankingEntity.getResult())) {

                    tvPlanTime.setText(myRankingEntity.getResult().getDurationS());
                    // Appending an empty string hands setText text; a bare int would be taken as a
                    // string resource id.
                    tvPlanRank.setText(myRankingEntity.getResult().getRanking() + "");
                }
            }
        }

    }

    /**
     * Sends a PUT for membership status and passes the result to MyDataHelper. For each of the SL
     * and XC memberships, it then shows either the date from the entity or a fixed prompt, each
     * followed by the arrow suffix.
     */
    private void getVipState() {
        httpUtil.doPut("https://www.exam-app.example/circle/api/dynamic/user/status", new JsonCallBack() {
            @Override
            public void onSuccess(String josn) {
                MyVipEntity vipEntity = JsonMananger.jsonToBean(josn, MyVipEntity.class);
                if (vipEntity != null && vipEntity.getResult() != null) {
                    SLMyVipEntity slMyVipEntity = vipEntity.getResult();

                    MyDataHelper.Companion.vip(slMyVipEntity);
                    if (slMyVipEntity.isSlVip()) {
                        tvVipSL.setText(slMyVipEntity.getSlDate() + " >");
                    } else {
                        tvVipSL.setText("立即开通 >");
                    }

                    if (slMyVipEntity.isXcVip()) {
                        tvVipXC.setText(slMyVipEntity.getXcDate() + " >");
                    } else {
                        tvVipXC.setText("立即开通 >");
                    }
                }
            }

            // A failed request leaves both labels as setUserInfo or an earlier response left them.
            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * Checks the gift sign-up state; every branch leaves the detail view GONE, and a result of 1
     * or 2 also sets its text.
     */
    private void getXinKeState() {
        httpUtil.doGet("https://www.exam-app.example/practice/api/common/gift/isSign", new JsonCallBack() {
            @Override
            public void onSuccess(String josn) {
                MyXinKeEntity myVipEntity = JsonMananger.jsonToBean(josn, MyXinKeEntity.class);
                if (myVipEntity != null) {
                    if (myVipEntity.getResult() == 1 | myVipEntity.getResult() == 2) {
                        mTvVipDetail.setVisibility(View.GONE);
                        mTvVipDetail.setText("新客礼包");
                    } else {
                        mTvVipDetail.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mTvVipDetail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Launches through getActivity rather than _mActivity and has no CheckLogin annotation.
     */
    private void goToVip() {
        if (myShake)
            return;
        VipNewActivity.Companion.launch(this.getActivity());
    }

    private void openServiceCenter() {
        ServiceActivity.launch(_mActivity);
    }

    /**
     * ButterKnife binds these six ids to this method, apart from the listeners set in initView;
     * with this early myShake check, the goTo methods called below test the flag a second time.
     */
    @OnClick({R.id.tv_vip_detail, R.id.ll__header_kefu, R.id.ll_mine_information, R.id.ll_plan_time, R.id.ll_plan_rank, R.id.ivYJ})
    @Override
    public void onClick(View view) {
        if (myShake)
            return;
        switch (view.getId()) {
            case R.id.ll__header_kefu:
                openServiceCenter();
                break;
            case R.id.ivYJ:
                ShareCommissionActivity.Companion.launch(_mActivity);
                break;
            case R.id.ll_mine_information:
                goToMineInfomation();
                break;
            case R.id.ll_plan_time:
                gotoDuration();
                break;
            case R.id.ll_plan_rank:
                gotoRank();
                break;
            case R.id.tv_vip_detail:
                goToXinKe();
                break;

        }
    }

}
