/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, region, phone and QQ/WeChat
 * links, plus entry points to password change and account cancellation. Profile data comes from
 * the userInfo request, is stored through UserDataUtil, and is then painted by setUserInfo from
 * that store rather than from the response. Every edit goes through updateUser, whether it comes
 * from the gender sheet, an avatar upload or an UpdateUser event posted on EventBus; updateUser
 * posts a Base64-encoded JSON body and then refetches the profile. Third-party bind and unbind
 * skip the refetch and patch the cached flags locally. The EventBus registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualatec.commonlibrary.HttpCallBack;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.common.UserDataUtil;
import com.qualatec.commonlibrary.common.UserEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.qualatec.commonlibrary.widget.citywidget.CityPicker;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.calravex.cyvelor.MyApplication;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.BindThirdEntity;
import com.calravex.cyvelor.entity.ShareSdkAuthEntity;
import com.calravex.cyvelor.entity.ThreeQQEntity;
import com.calravex.cyvelor.entity.UpdateUser;
import com.calravex.cyvelor.helper.share.ClientHelper;
import com.calravex.cyvelor.helper.share.ShareSdkHelper;
import com.calravex.cyvelor.utils.TakePictureManager;
import com.calravex.cyvelor.widget.dialog.CityBottomDialog;
import com.calravex.cyvelor.widget.dialog.WrittenOffDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  个人信息界面
 */

public class MineInforActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Views bound by id. The QQ, WeChat and cancellation rows are handled by onClick below, and
     * the other rows by lambdas set in initView.
     */
    @BindView(R.id.fl_common_back)                          FrameLayout         ivHeaderLeft;
    @BindView(R.id.ll_mine_alterUserHead)                   LinearLayout        llMineAlterUserHead;
    @BindView(R.id.ll_mine_alterName)                       LinearLayout        llMineAlterName;
    @BindView(R.id.ll_mine_alterSex)                        LinearLayout        llMineAlterSex;
    @BindView(R.id.ll_mine_alterPlace)                      LinearLayout        llMineAlterPlace;
    @BindView(R.id.ll_mine_alterPwd)                        LinearLayout        llMineAlterPwd;
    @BindView(R.id.ll_mine_phone)                           LinearLayout        llMinePhone;
    @BindView(R.id.iv_mine_userHead)                        ImageView           ivMineUserHead;
    @BindView(R.id.tv_mine_name)                            TextView            tvMineName;
    @BindView(R.id.tv_mine_sex)                             TextView            tvMineSex;
    @BindView(R.id.tv_mine_place)                           TextView            tvMinePlace;
    @BindView(R.id.tv_mine_phone)                           TextView            tvMinePhone;
    @BindView(R.id.tv_mine_wechat)                          TextView            tvMineWechat;
    @BindView(R.id.ll_mine_wechat)                          LinearLayout        llMineWechat;
    @BindView(R.id.tv_mine_qq)                              TextView            tvMineQq;
    @BindView(R.id.ll_mine_qq)                              LinearLayout        llMineQq;
    @BindView(R.id.ll_mine_written_off)                     LinearLayout        llWrittenOff;

    /**
     * A new instance is created for each photo choice. It is kept in a field so onActivityResult
     * and onRequestPermissionsResult can forward results to the most recent instance.
     */
    private TakePictureManager      takePictureManager;
    /**
     * Built on the first cancellation tap and reused on later taps.
     */
    private WrittenOffDialog        mDialog;
    /**
     * Message shown when the next updateUser request succeeds; may be null.
     */
    private String                  mUpdateSuccessMsg;

    /**
     * Last region read from the profile by setUserInfo. It is copied into CityPicker's static
     * fields before the region dialog opens, so the picker starts from the current values; each
     * may be null.
     */
    String                          province;
    String                          city;
    String                          town;

    /**
     * Request code sent with the camera and storage permission request made from the avatar row.
     */
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x04;

    //是否是第一次加载
    private boolean isFirst = true;

    public static void launch(Activity from) {
        from.startActivity(new Intent(from, MineInforActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_information;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void getData() {
        // Initial profile load; onResume handles later reloads.
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first refetches the profile, so edits made on screens opened from
        // here show on return. The first resume is skipped because getData already loads the
        // profile.
        if (!isFirst) {
            getUserInfo();
        }
        isFirst = false;
    }

    @Override
    public void initView() {

        // Subscribes this activity to UpdateUser events, which onEventMainThread handles.
        EventBus.getDefault().register(this);

        ivHeaderLeft.setOnClickListener(view -> {
            finish();
        });

        llMineAlterUserHead.setOnClickListener(v -> {
            // Below API 23 permissions are granted at install, so the photo sheet opens at once.
            // Otherwise both camera and storage must already be granted, or a request for both is
            // made instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showPhotoDiaglog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MineInforActivity.REQUEST_PERMISSION_CAMERA_CODE);
                }
            } else {
                showPhotoDiaglog();
            }

        });

        llMineAlterName.setOnClickListener(v -> {
            // Passes the currently shown name, trimmed, to the rename screen.
            MineAletrNameActivity.launch(MineInforActivity.this, tvMineName.getText().toString().trim());
        });

        llMineAlterSex.setOnClickListener(v -> showSexDiaglog());

        llMineAlterPlace.setOnClickListener(view -> {
            // CityPicker reads its starting selection from static fields, so they are set just
            // before the dialog is built.
            CityPicker.province = province;
            CityPicker.city = city;
            CityPicker.town = town;
            CityBottomDialog dialog = new CityBottomDialog(MineInforActivity.this);
            dialog.show();
        });

        llMineAlterPwd.setOnClickListener(v -> {
            // The phone label's text doubles as the bound flag written by setUserInfo. Only the
            // exact unbound label blocks the password screen.
            if ("未绑定手机".equals(tvMinePhone.getText().toString())) {
                ToastUtil.showShortToast(this, "未绑定手机");
                return;
            }

            MineForgetPwdActivity.launch(this);
        });

        llMinePhone.setOnClickListener(v -> {
        });

        // These rows share the onClick dispatcher, which switches on view id.
        llMineQq.setOnClickListener(this);
        llMineWechat.setOnClickListener(this);
        llWrittenOff.setOnClickListener(this);
    }

    private void setUserInfo() {
        // Reads the cached profile that getUserInfo has just stored, so it reflects the latest
        // successful fetch.
        UserEntity.ResultBean resultBean = UserDataUtil.getUserInfo().getResult();
        String phone = "";
        String name = "";
        String sex = "";
        String headImg;
        if (resultBean != null)  {
            if (resultBean.getImageId() != null) {
                headImg = resultBean.getImageId().trim();
                if (TextUtils.isEmpty(headImg)) {

                } else {
                    // Image ids that start with "2" go to one loader and all others go to the
                    // other; both fall back to the default head icon.
                    if (headImg.startsWith("2")){
                        ImageUtil.loadSmallCircleImage(headImg, ivMineUserHead, R.mipmap.icon_mine_userhead);
                    } else {
                        ImageUtil.loadSmallCircleImageNew(headImg, ivMineUserHead, R.mipmap.icon_mine_userhead);
                    }
                }
            }
            if (resultBean.getMobile() != null) {
                phone = resultBean.getMobile().trim();
            }
            // Name, gender and region may be null. The isEmpty checks below then leave the
            // existing label as it is.
            name = resultBean.getName();
            sex = resultBean.getGender();

            province = resultBean.getProvince();
            city = resultBean.getCity();
            town = resultBean.getTown();

            // An empty phone leaves the label untouched. A number of 11 or more characters keeps
            // the first three and everything from index 7 on, so "13812345678" shows as
            // "138****5678". Shorter values show the unbound label.
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() >= 11) {
                    String mineTel = phone.subSequence(0, 3) + "****" + phone.substring(7);
                    tvMinePhone.setText(mineTel);
                    tvMinePhone.setTextColor(Color.parseColor("#e03f30"));
                } else {
                    tvMinePhone.setText("未绑定手机");
                    tvMinePhone.setTextColor(Color.parseColor("#989898"));
                }
            }
            if (!TextUtils.isEmpty(name)) {
                tvMineName.setText(name);
            }

            if (!TextUtils.isEmpty(sex)) {
                tvMineSex.setText(sex);
            }

            // The region shows only when a province exists; province, city and town are joined
            // with single spaces.
            if (!TextUtils.isEmpty(province)) {
                tvMinePlace.setText(province+" "+(city == null ? "" : city)+" "+(town == null ? "" : town));
            }
        }

        // The third-party rows are refreshed on every profile paint.
        if (resultBean != null) {
            setUserThirdInfo(resultBean);
        }
    }


    //设置第三方账号的
    public void setUserThirdInfo(UserEntity.ResultBean resultBean) {
        // Sets each row to the bound or unbound label and colour. onClick later compares these
        // exact labels to choose between binding and unbinding, so the strings here and there must
        // match.
        if (resultBean != null) {
            //微信
            if (resultBean.isWeChat()) {
                tvMineWechat.setText("已绑定");
                tvMineWechat.setTextColor(Color.parseColor("#e03f30"));

            } else {
                tvMineWechat.setText("未绑定");
                tvMineWechat.setTextColor(Color.parseColor("#989898"));
            }

            //QQ
            if (resultBean.isQQ()) {
                tvMineQq.setText("已绑定");
                tvMineQq.setTextColor(Color.parseColor("#e03f30"));
            } else {
                tvMineQq.setText("未绑定");
                tvMineQq.setTextColor(Color.parseColor("#989898"));
            }
        }
    }

    /**
     *  获取用户信息
     */
    private void getUserInfo() {

        // The loading dialog is cancelled on both success and failure.
        mLoadingDialog.show(this);

        HttpUtil util = new HttpUtil();
        String url = "https://www.app.example/app/user/userInfo";
        util.doGet(url, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();

                // An empty response, or one that does not parse, leaves both the cache and the
                // screen as they were.
                if (!TextUtils.isEmpty(response)) {
                    UserEntity userEntity = JsonMananger.jsonToBean(response, UserEntity.class);
                    if (userEntity != null) {
                        // The cache is updated before the repaint because setUserInfo reads from
                        // the cache, not from this object.
                        UserDataUtil.updateUserInfo(userEntity);
                        setUserInfo();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }




    /**
     *  更新用户信息
     */
    private void updateUser(UpdateUser updateUser) {

        mLoadingDialog.showLong(this);
        final String successMsg = mUpdateSuccessMsg;
        mUpdateSuccessMsg = null;

        HttpUtil util = new HttpUtil();
        String url = "https://www.app.example/app/user/updateUser";
        Map<String, String> parmams = new HashMap<>();
        // The request body is the UpdateUser bean serialized to JSON, Base64-encoded and sent as
        // the single encryptJson field.
        parmams.put("encryptJson", Base64.encode(JsonMananger.beanToJson(updateUser).getBytes()));
        util.doPost(url, parmams, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                mLoadingDialog.cancel();
                if (successMsg != null) {
                    ToastUtil.showShortToast(MineInforActivity.this, successMsg);
                }
                // Success triggers a fresh getUserInfo instead of applying the change locally, so
                // the screen shows what the server stored. The response body is not inspected.
                getUserInfo();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 绑定第三方账号
     * @param token
     * @param thirdAccount QQ和微信
     */
    private void bindThirdAccount(String token, String thirdAccount) {
        mLoadingDialog.showLong(this);

        HttpUtil util = new HttpUtil();
        String url = "https://www.app.example/app/user/bindThirdAccount";
        Map<String, String> parmams = new HashMap<>();
        BindThirdEntity bindThirdEntity = new BindThirdEntity();
        bindThirdEntity.setToken(token);
        bindThirdEntity.setThirdAccount(thirdAccount);
        // Same encoding as updateUser: the bean holding the token and account name goes out as
        // Base64 JSON in encryptJson.
        parmams.put("encryptJson", Base64.encode(JsonMananger.beanToJson(bindThirdEntity).getBytes()));
        util.doPost(url, parmams, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }

                UserEntity userEntity = UserDataUtil.getUserInfo();
                UserEntity.ResultBean resultBean = userEntity.getResult();
                // The account string is compared with QQ.NAME, and any other value updates the
                // WeChat flag.
                if (QQ.NAME.equals(thirdAccount)) {
                    Toast.makeText(MineInforActivity.this, "绑定QQ成功", Toast.LENGTH_SHORT).show();
                    resultBean.setQQ(true);
                } else {
                    Toast.makeText(MineInforActivity.this, "绑定微信成功", Toast.LENGTH_SHORT).show();
                    resultBean.setWeChat(true);
                }
                // Writes the patched flag back to the cache and repaints only the third-party
                // rows, with no refetch.
                UserDataUtil.updateUserInfo(userEntity);
                setUserThirdInfo(resultBean);
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });

    }

    /**
     * Unlike bindThirdAccount, the request carries only the account name and no token.
     */
    private void unBindThirdAccount(String thirdAccount) {
        mLoadingDialog.showLong(this);

        HttpUtil util = new HttpUtil();
        String url = "https://www.app.example/app/user/unBindThirdAccount";
        Map<String, String> parmams = new HashMap<>();
        BindThirdEntity bindThirdEntity = new BindThirdEntity();
        bindThirdEntity.setThirdAccount(thirdAccount);
        // Encoded the same way as the bind request.
        parmams.put("encryptJson", Base64.encode(JsonMananger.beanToJson(bindThirdEntity).getBytes()));
        util.doPost(url, parmams, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }

                UserEntity userEntity = UserDataUtil.getUserInfo();
                UserEntity.ResultBean resultBean = userEntity.getResult();
                if (QQ.NAME.equals(thirdAccount)) {
                    Toast.makeText(MineInforActivity.this, "解绑QQ成功", Toast.LENGTH_SHORT).show();
                    resultBean.setQQ(false);
                } else {
                    Toast.makeText(MineInforActivity.this, "解绑微信成功", Toast.LENGTH_SHORT).show();
                    resultBean.setWeChat(false);
                }
                // Stores the cleared flag and repaints the third-party rows, mirroring the bind
                // path.
                UserDataUtil.updateUserInfo(userEntity);
                setUserThirdInfo(resultBean);
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
            }
        });
    }

    private void showSexDiaglog() {
        // Positions 0 and 1 map to the two gender strings. The success toast shows once the
        // server accepts the request.
        String[] stringItems = new String[]{"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择您的性别").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    UpdateUser updateUser0 = new UpdateUser();
                    updateUser0.setGender("男");
                    mUpdateSuccessMsg = "修改性别成功";
                    updateUser(updateUser0);
                    break;
                case 1:
                    UpdateUser updateUser1 = new UpdateUser();
                    updateUser1.setGender("女");
                    mUpdateSuccessMsg = "修改性别成功";
                    updateUser(updateUser1);
                    break;
            }
            // The sheet is dismissed after any tap, including one that matches neither case.
            dialog.superDismiss();
        });
    }

    private void showPhotoDiaglog() {
        String[] stringItems = new String[]{"拍照", "手机相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择获取照片的方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // Each choice builds a fresh manager, passes 1, 1, 300, 300 to setTailor,
                    // starts camera capture, and then attaches the result listener.
                    takePictureManager = new TakePictureManager(this);
                    takePictureManager.setTailor(1, 1, 300, 300);
                    takePictureManager.startTakeWayByCarema();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean b, File file, Uri uri) {
                            // Uploads the local path of the returned URI; a successful upload then
                            // saves the new avatar through updateUser.
                            upLoadImgToQiNiu(uri.getPath());
                        }

                        @Override
                        public void failed(int i, List<String> list) {
                            Log.e("==w", list.toString());
                        }
                    });

                    break;
                case 1:
                    // Same setup as the camera case, but picks from the album; failures are
                    // ignored here.
                    takePictureManager = new TakePictureManager(this);
                    takePictureManager.setTailor(1, 1, 300, 300);
                    takePictureManager.startTakeWayByAlbum();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean b, File file, Uri uri) {
                            upLoadImgToQiNiu(uri.getPath());
                        }

                        @Override
                        public void failed(int i, List<String> list) {
                        }
                    });
                    break;
            }
            dialog.superDismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePictureManager != null) {
            // Result intents are passed on only when a manager exists, meaning a photo choice has
            // been made on this screen.
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                showPhotoDiaglog();
            }
        }
        // Permission results are forwarded only when a manager already exists.
        if (takePictureManager != null && permissions != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传头像到七牛云
     *
     * @param filePath
     */
    final void upLoadImgToQiNiu(String filePath) {
        // On success the response is appended to the image host prefix to form the new image id,
        // which updateUser then saves. Upload failures show a message.
        ImageUtil.uploadImage(filePath, new JsonCallBack() {
            @Override
            public void onSuccess(String response) {
                UpdateUser updateUser = new UpdateUser();
                updateUser.setImageId("http://img.cdn.example/" + response);
                updateUser(updateUser);
                ToastUtil.showShortToast(MineInforActivity.this, "上传头像成功");
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtil.showShortToast(MineInforActivity.this, "上传头像失败");
            }
        });
    }

    /**
     * Saves profile changes posted on EventBus through the same updateUser path, including the
     * refetch.
     */
    @Subscribe
    public void onEventMainThread(UpdateUser updateUser) {
        if (updateUser != null) {
            // A null event is ignored.
            updateUser(updateUser);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    public void showUnBindingThree(final String thirdAccount) {
        // Confirmation dialog: the first button only closes it, while the second closes it and
        // then sends the unbind request.
        final MaterialDialog dialog = new MaterialDialog(MineInforActivity.this);
        dialog.titleTextColor(Color.parseColor("#33a9e5"));
        dialog.content("是否解绑社交账号");
        dialog.btnText("取消", "确定")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        dialog.setOnBtnClickL(
                dialog::superDismiss,
                () -> {
                    dialog.superDismiss();
                    unBindThirdAccount(thirdAccount);
                });

    }

    private void getQQUnionId(String qqToken) {
        // Asks the QQ graph endpoint for the account behind the access token, with unionid=1 in
        // the query.
        OkHttpUtils.get().url("https://graph.QQ.com/oauth2.0/me?access_token=" + qqToken + "&unionid=1")
                .build().execute(new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                // Drops the first 10 and last 3 characters of the response and parses the rest as
                // JSON. For example, a 60-character reply is parsed from index 10 up to index 57.
                ThreeQQEntity threeQQEntity = JsonMananger.jsonToBean(response.substring(10, response.length() - 3), ThreeQQEntity.class);
                if (threeQQEntity != null) {
                    Log.d("tag", "onResponse");
                    //绑定
                    bindThirdAccount(threeQQEntity.getUnionid(), "QQ");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The QQ and WeChat rows decide between bind and unbind from their current label text, as
        // set by setUserThirdInfo.
        switch (v.getId()) {
            case R.id.ll_mine_qq:
                if ("未绑定".equals(tvMineQq.getText().toString())) {
                    // Authorization needs the QQ client, so a toast is shown and nothing else
                    // happens when it is not installed.
                    if (!ClientHelper.isQQClientInstalled(this)) {
                        Toast.makeText(this, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareSdkHelper sdkHelper = new ShareSdkHelper();
                    sdkHelper.authorize(MyApplication.getContext(), QQ.NAME, new ShareSdkHelper.AuthorizeCallBack() {
                        @Override
                        public void qqAuthorize(ShareSdkAuthEntity shareSdkAuthEntity) {
                            super.qqAuthorize(shareSdkAuthEntity);
                            //获取qqUnionId 再绑定
                            getQQUnionId(shareSdkAuthEntity.getToken());
                        }
                    });
                } else {
                    showUnBindingThree("QQ");
                }
                break;
            case R.id.ll_mine_wechat:
                if ("未绑定".equals(tvMineWechat.getText().toString())) {
                    // Same check for the WeChat client.
                    if (!ClientHelper.isWeixinInstalled(this)) {
                        Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareSdkHelper sdkHelper = new ShareSdkHelper();
                    sdkHelper.authorize(MyApplication.getContext(), Wechat.NAME, new ShareSdkHelper.AuthorizeCallBack() {
                        @Override
                        public void weiWeChat(ShareSdkAuthEntity shareSdkAuthEntity) {
                            super.weiWeChat(shareSdkAuthEntity);
                            //绑定
                            bindThirdAccount(shareSdkAuthEntity.getUnionid(), "WeChat");
                        }
                    });
                } else {
                    showUnBindingThree("WeChat");
                }
                break;
            case R.id.ll_mine_written_off:
                // 注销账号
                if (mDialog == null) {
                    mDialog = new WrittenOffDialog(this, v1 ->
                        ServiceActivity.launch(MineInforActivity.this));
                }
                mDialog.show();
                break;
        }
    }
}
