/*
 * Shows an online service screen. A web fragment with the service page fills the content area, and
 * two rows each show a display name followed by a QQ number. Tapping a row strips the name prefix
 * and asks the system to open a QQ chat with the remaining number; if no app handles that link, a
 * toast appears instead.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.base.BaseWebViewFragment;
import com.calravex.cyvelor.utils.ActivityUtil;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Tag used to find an existing fragment, so the page is added only once.
   */
  private static final String SERVICE_ACTIVITY_FRAGMENT_TAG = "service_activity_fragment_tag";
  @BindView(R.id.iv_header_left)
  ImageView ivHeaderLeft;
  @BindView(R.id.tv_header_title)
  TextView tvHeaderTitle;
  @BindView(R.id.tv_qq1)
  TextView mTvQQ1;
  @BindView(R.id.tv_qq2)
  TextView mTvQQ2;
  @BindView(R.id.ll_qq1)
  LinearLayout mLlQQ1;
  @BindView(R.id.ll_qq2)
  LinearLayout mLlQQ2;

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, ServiceActivity.class));
  }

  @Override
  public void createActivity(Bundle savedInstanceState) {

  }

  @Override
  public int bindLayout() {
    return R.layout.activity_service;
  }

  @Override
  public void initView() {
    ivHeaderLeft.setOnClickListener(this);
    mLlQQ1.setOnClickListener(this);
    mLlQQ2.setOnClickListener(this);
    tvHeaderTitle.setText("在线客服");
  }

  @Override
  public void getData() {
    // Passes a site-relative path to the web fragment together with the key "url".
    loadWebviewFragment("/mobile/cn/kefu.html");
  }

  private void loadWebviewFragment(String url) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    BaseWebViewFragment fragment = (BaseWebViewFragment) fragmentManager.findFragmentByTag(SERVICE_ACTIVITY_FRAGMENT_TAG);
    // After the activity is recreated, the fragment manager already holds the tagged fragment.
    // Reusing it avoids stacking a second copy in fl_content.
    if (fragment == null) {
      fragment = BaseWebViewFragment.newInstance(url, "url");
      ActivityUtil.addFragmentToActivity(fragmentManager, fragment, R.id.fl_content, SERVICE_ACTIVITY_FRAGMENT_TAG);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_header_left:
        this.finish();
        break;
      case R.id.ll_qq1:
        getQQNum(mTvQQ1.getText().toString());
        break;
      case R.id.ll_qq2:
        getQQNum(mTvQQ2.getText().toString());
        break;
    }
  }

  // 去掉客服名前缀取出QQ号，并打开QQ聊天
  private void getQQNum(String qqNum) {
    String[] str = null;
    if (qqNum.startsWith("阿明：")) {
      str = qqNum.split("阿明：");
    } else if (qqNum.startsWith("阿强：")) {
      str = qqNum.split("阿强：");
    }
    if (str == null) {
      return;
    }

    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + str[1] + "&version=1";
    // With no handler for the mqqwpa scheme, startActivity throws, and that is turned into a toast
    // instead of a crash.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (Exception e) {
      ToastUtil.showShortToast(this, "未检测到腾讯QQ");
    }
  }
}
