/*
 * Bottom-anchored picker for one filter value, such as an area or a year. launch() passes which
 * filter is wanted. onCreate shapes the window, binds the layout and calls getData, which loads
 * the choices into cpView over HTTP. Submit posts a SelectTypeEvent with the filter key and
 * cpView's chosen value on the default EventBus and then closes, while cancel only closes.
 * onDestroy hands the activity to httpUtil.cancel.
 */
package com.calravex.cyvelor.app.dratezo.zhenti.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.widget.CPView;
import com.qualatec.commonlibrary.widget.SelectTypeEvent;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.dratezo.bean.SelectTypeAreaBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTypeActivity extends Activity {
    HttpUtil httpUtil = new HttpUtil();
    @BindView(R.id.cp_view)
    CPView cpView;
    /**
     * These keys are compile-time constants so they can serve as String switch labels, and they
     * are also the keys carried by the posted event.
     */
    public final static String AREAS = "areas";
    public final static String DATE = "years";
    public final static String SLTYPE = "sl_type";
    public final static String SLSTATUS = "sl_status";
    /**
     * Intent extra name under which launch() stores the filter key.
     */
    public static String TYPE = "type";
    private String mType;
    SelectTypeAreaBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate and setContentView, the window is set to full width, content
        // height and bottom gravity, so the activity sits at the bottom of the screen.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_zhenti_select_type, null);
        // Views are bound on the inflated layout before it becomes the content view.
        ButterKnife.bind(this, view);
        setContentView(view);
        getData();
    }

    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, SelectTypeActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    public void getData() {
        mType = getIntent().getStringExtra(TYPE);
        int type = -1;
        // Maps the key to 0–3 and then dispatches, and an unknown key leaves -1 and loads nothing.
        // The extra must be non-null, because a String switch on null throws NullPointerException,
        // but launch() always supplies it.
        switch (mType) {
            case AREAS:
                type = 0;
                break;
            case DATE:
                type = 1;
                break;
            case SLTYPE:
                type = 2;
                break;
            case SLSTATUS:
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                getArea();
                break;
            case 1:
                getYear();
                break;
            case 2:
                getType();
                break;
            case 3:
                getStatus();
                break;
        }
    }

    public void getArea() {
        // The activity is passed as the request's first argument, and onDestroy passes the same
        // object to cancel.
        httpUtil.doGet(this, "https://api.example/practice/api/common/areas", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The result list is shown as the picker items without filtering.
                mBean = JSON.parseObject(result, SelectTypeAreaBean.class);
                cpView.setItems(mBean.getResult());
            }

            @Override
            public void onFailed(Exception e) {
                finish();
            }
        }, "gk132");
    }

    public void getYear() {
        httpUtil.doGet(this, "https://api.example/practice/api/common/years", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mBean = JSON.parseObject(result, SelectTypeAreaBean.class);
                List<String> list = new ArrayList<>();
                // 去掉“全部”选项
                for (int i = 0; i < mBean.getResult().size(); i++) {
                    if (!"全部".equals(mBean.getResult().get(i))) {
                        list.add(mBean.getResult().get(i));
                    }
                }
                cpView.setItems(list);
            }

            @Override
            public void onFailed(Exception e) {
                finish();
            }
        }, "gk132");
    }

    public void getType() {
    }

    public void getStatus() {
    }

    @Override
    protected void onDestroy() {
        httpUtil.cancel(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                int type = -1;
                // Repeats getData's key mapping so the event carries the key the activity was
                // launched with. An unknown key posts nothing but still finishes.
                switch (mType) {
                    case AREAS:
                        type = 0;
                        break;
                    case DATE:
                        type = 1;
                        break;
                    case SLTYPE:
                        type = 2;
                        break;
                    case SLSTATUS:
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        // Listeners receive the key and the value currently chosen in cpView.
                        EventBus.getDefault().post(new SelectTypeEvent(AREAS, cpView.getValue()));
                        break;
                    case 1:
                        EventBus.getDefault().post(new SelectTypeEvent(DATE, cpView.getValue()));
                        break;
                    case 2:
                        EventBus.getDefault().post(new SelectTypeEvent(SLTYPE, cpView.getValue()));
                        break;
                    case 3:
                        EventBus.getDefault().post(new SelectTypeEvent(SLSTATUS, cpView.getValue()));
                        break;
                }
                finish();
                break;
        }
    }


}
