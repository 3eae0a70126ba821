/*
 * Shows the confirmation screen after an essay answer is submitted for marking, and offers paid
 * urgent marking from it. Launch methods pass the commit flag, goods type, commit id and source in
 * Intent extras, and initView copies them into fields. getData registers the activity on the
 * default EventBus so a PayEvent can switch the screen to its urgent-success state, and onDestroy
 * unregisters it. Both the header back arrow and the system back key go through backPress, which
 * may open a record screen before closing this one.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.Base2Activity;
import com.qualatec.commonlibrary.widget.PayEvent;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.order.OrderDetailActivity;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.shenlun.event.AdapterClickEvent;
import com.calravex.cyvelor.app.shenlun.widget.UrgentDialog;
import com.calravex.cyvelor.app.dratezo.widget.OnConfirmDialogListenner;
import com.calravex.cyvelor.utils.StringUtil;
import com.calravex.cyvelor.widget.DialogHelper;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SLCommitSuccessActivity extends Base2Activity {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * Intent extra keys shared by the launch methods and initView; a key written in launch must
     * match the one read back, or the field keeps its default.
     */
    static String COMMITSUCCESSFLAG = "commitSuccessFlag";
    private static String GOODSTYPE = "goodsType";
    private static String COMMITSUCCESSID = "commitSuccessID";
    private static String COMMITSUCCESSFROMPAPER = "commitSuccess_from_paper";
    @BindView(R.id.shenlun_commit_notice_1)
    TextView commitNotice1;
    @BindView(R.id.shenlun_commit_notice_2)
    TextView commitNotice2;
    @BindView(R.id.shenlun_commit_notice_firststep)
    TextView firstStepTv;
    @BindView(R.id.shenlun_commit_title_notice)
    TextView titleNoticeTv;
    @BindView(R.id.shenlun_commit_title_notice_2)
    TextView titleNotice2Tv;

    @BindView(R.id.shenlun_commit_qrcode)
    ImageView qrcodeIv;
    @BindView(R.id.shenlun_commit_copybtn)
    TextView copyBtn;
    @BindView(R.id.shenlun_commit_title_notice_add_layout)
    LinearLayout addLayout;

    /**
     * Defaults hold when an extra is missing: the one-argument launch sends none, so backPress
     * only closes the screen and the urgent order is built with id 0 and goods type 0.
     */
    boolean commitSuccessFlag = false;
    boolean fromPaperFlag = false;
    int goodsType = 0;//传递申论商品type
    long commitSuccessID = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_shenlun_commit_sucess;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SLCommitSuccessActivity.class);
        activity.startActivity(intent);
    }
    public static void launch(Activity activity,boolean flag,int goodsType,long id) {
        Intent intent = new Intent(activity, SLCommitSuccessActivity.class);
        intent.putExtra(COMMITSUCCESSFLAG,flag);
        intent.putExtra(GOODSTYPE,goodsType);
        intent.putExtra(COMMITSUCCESSID,id);
        activity.startActivity(intent);
    }
    /**
     * Same as the four-argument launch, plus fromDoc, which backPress later uses to pick which
     * record screen to open.
     */
    public static void launchFromPaper(Activity activity,boolean flag,int goodsType,long id,boolean fromDoc) {
        Intent intent = new Intent(activity, SLCommitSuccessActivity.class);
        intent.putExtra(COMMITSUCCESSFLAG,flag);
        intent.putExtra(GOODSTYPE,goodsType);
        intent.putExtra(COMMITSUCCESSID,id);
        intent.putExtra(COMMITSUCCESSFROMPAPER,fromDoc);
        activity.startActivity(intent);
    }
    @Override
    public void initView() {
        tvHeaderTitle.setText("提交成功");

        commitNotice1.setText(Html.fromHtml("关注“<font color='#E03F30'>示例服务号</font>”、绑定手机，"));
        commitNotice2.setText(Html.fromHtml("即可在微信公众号接收<font color='#E03F30'>批改完成通知</font>！"));
        firstStepTv.setText(Html.fromHtml("复制微信公众号：<font color='#E03F30'>demo_account</font>或将下方二维码截图，微信扫一扫选择“<font color='#E03F30'>关注公众号</font>”"));

        // The extras are read here, so they are only valid from initView on; toQuick and backPress
        // both depend on them.
        commitSuccessFlag = getIntent().getBooleanExtra(COMMITSUCCESSFLAG,false);
        goodsType = getIntent().getIntExtra(GOODSTYPE,0);
        commitSuccessID = getIntent().getLongExtra(COMMITSUCCESSID,0);
        fromPaperFlag = getIntent().getBooleanExtra(COMMITSUCCESSFROMPAPER,false);

        // Glide loads the bundled QR-code resource off the main thread and crops it to fill the
        // ImageView.
        Glide.with(this)
                .load(R.mipmap.icon_shenlun_qrcode)
                .centerCrop()
                .into(qrcodeIv);
    }

    @Override
    public void getData() {
        // Registration here is paired with the unregister in onDestroy; without it
        // onEventMainThread never receives a PayEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * One handler for all three bound views, told apart by view id.
     */
    @OnClick({R.id.shenlun_commit_quick_btn,R.id.iv_header_left,R.id.shenlun_commit_copybtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                backPress();
                break;
            case R.id.shenlun_commit_quick_btn://加急批改按钮
                toQuick();
                break;
            case R.id.shenlun_commit_copybtn:

                // Copies the fixed account name to the clipboard, then shows a single-button
                // notice dialog with no listener, so pressing it only closes the dialog.
                StringUtil.copyToClipBoard(SLCommitSuccessActivity.this, "demo_account");
                DialogHelper.alertNormalDialog(SLCommitSuccessActivity.this, "公众号已复制到剪切板，请粘贴到微信中关注", Arrays.asList("确定"), null);

                break;
        }
    }

    @CheckLogin
    public void toQuick() {
        // The order is only started after the user confirms in UrgentDialog; cancelling does
        // nothing.
        new UrgentDialog(this, new OnConfirmDialogListenner() {
            @Override
            public void onConfirmClick() {
                EventBus.getDefault().post(new AdapterClickEvent(true,-99));
                // Ids are sent as strings: commit id 57 becomes "57", and the goods type gets a
                // leading zero, so 3 becomes "03" and 12 becomes "012".
                OrderDetailActivity.launch(SLCommitSuccessActivity.this, commitSuccessID+"","10","0"+goodsType);
            }
        }).show();
    }
    /**
     * Any PayEvent posted while the activity is registered switches it to the urgent-success
     * state, whatever the payment it came from; it does not check the commit id.
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        dismissLodingDialog();

        titleNoticeTv.setText("加急成功");
        titleNotice2Tv.setText("我们的老师会在48小时内(包含周末和节假日)批改完成！");
        // INVISIBLE rather than GONE keeps the layout's space, so the rest of the screen does not
        // shift.
        addLayout.setVisibility(View.INVISIBLE);
        tvHeaderTitle.setText("加急成功");

    }
        //CheckLogin标记验证用户信息

        @Override
        public void onBackPressed() {
            // Sends the system back key through backPress, so it behaves the same as the header
            // arrow.
            backPress();
        }

        @CheckLogin
            private void backPress() {
                // Only a real commit (flag true) opens a record for commitSuccessID: the
                // past-paper record screen with argument 1 when opened from a paper, otherwise the
                // special-practice record screen.
                if (commitSuccessFlag) {
                    if(fromPaperFlag){
                        SLZhenTiLastActivity.launchFromRecord(this, commitSuccessID, 1);
                    }else{
                        SLSpecialActivity.launchRecord(this,commitSuccessID);
                    }
                }
                // Runs in every case, so this screen never stays in the back stack.
                finish();
        }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
