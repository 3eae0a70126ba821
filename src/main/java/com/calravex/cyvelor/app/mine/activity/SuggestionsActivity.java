/*
 * Runs a feedback screen where the user types text and attaches photos from the camera or the
 * album. Picked paths go into mImgList, which feeds the grid adapter. After each pick, every path
 * not already on the image host or uploaded is compressed and uploaded, and mComparedList holds
 * the upload responses of the paths still in the grid. On submit, the trimmed text and the
 * filtered mComparedList entries, joined by
 * commas, are posted as JSON. A status-200 reply shows the server message and closes the screen,
 * so images are only included once their uploads have finished.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.aspectj.annotation.CheckLogin;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.PhotoUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.widget.CompressHelper;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.testbank.adapter.UploadImgAdapter;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.BaseEntity;
import com.calravex.cyvelor.entity.UploadInfoEntity;
import com.calravex.cyvelor.utils.PhotoViewListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */

public class SuggestionsActivity extends BaseHttpBackActivity {

    @BindView(R.id.et_yjfk)
    EditText etYjfk;
    @BindView(R.id.gr_yjfk)
    GridView grYjfk;

    /**
     * Request codes that onActivityResult uses to tell album results from camera results.
     */
    private static final int REQUESTALL = 0x01;
    private static final int REQUESTTAKE = 0x02;
    /**
     * Paths shown in the grid, either local files or image-host addresses; this same list instance
     * is handed to the adapter, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Upload responses in grid order, rebuilt from mUploadedMap; only this list, not mImgList,
     * supplies the images sent on submit.
     */
    private ArrayList<String> mComparedList = new ArrayList<>();
    /**
     * Upload response for each local path that has been uploaded.
     */
    private HashMap<String, String> mUploadedMap = new HashMap<>();
    private UploadImgAdapter mUploadImgAdapter;
    /**
     * Set just before the camera is launched and read back when the camera result arrives, so it
     * must survive between the two calls.
     */
    private String mFilePath;
    /**
     * Request code used when asking for camera and storage permissions together.
     */
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x04;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SuggestionsActivity.class));
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setTitleText("意见反馈");
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_suggestions;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // Creates the adapter only once, so a repeated initView keeps the existing adapter and
        // list.
        if (!TUtils.isNotEmpty(mUploadImgAdapter)) {
            // Every tap in the grid is routed through this callback to doClickTakePhoto.
            mUploadImgAdapter = new UploadImgAdapter(this, mImgList, new UploadImgAdapter.Callback() {
                @Override
                public void click(View view) {
                    doClickTakePhoto(view);
                }
            }, false);
            grYjfk.setAdapter(mUploadImgAdapter);
        }
    }

    private void doClickTakePhoto(View v) {
        // The clicked view's tag must hold UploadInfoEntity JSON carrying an action and a grid
        // position; an action other than the three below does nothing.
        UploadInfoEntity mUploadInfoEntity = JsonMananger.jsonToBean((String) v.getTag(), UploadInfoEntity.class);
        switch (mUploadInfoEntity.getAction()) {
            case "add":
                queryPermission();
                break;
            case "view":
                // The viewer receives the whole list serialized as JSON plus the tapped index.
                PhotoViewListActivity.launch(this, JsonMananger.beanToJson(mImgList), mUploadInfoEntity.getPosition());
                break;
            // Deletes by position from mImgList and rebuilds the uploaded list from what remains.
            case "del":
                if (mImgList.size() != 0)
                    mImgList.remove(mUploadInfoEntity.getPosition());
                syncComparedList();
                mUploadImgAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void queryPermission() {
        // Runtime permission checks start at API 23; below that, the dialog opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showPhotoDiaglog();
            } else {
                // If either permission is missing, both are requested and no dialog is shown on
                // this tap.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CAMERA_CODE);
            }
        } else {
            showPhotoDiaglog();
        }
    }

    private void showPhotoDiaglog() {
        final String[] stringItems = {"拍照", "手机相册"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择获取照片的方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // A millisecond timestamp gives each photo its own file name in the
                        // external cache directory.
                        mFilePath = getExternalCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        PhotoUtil.takePhoto(SuggestionsActivity.this, mFilePath, REQUESTTAKE);
                        break;
                    case 1:
                        // A copy of the current paths is passed so the album can preselect them,
                        // with a limit of 4.
                        ArrayList<String> mIntentList = new ArrayList<>();
                        mIntentList.addAll(mImgList);

                        PhotoUtil.openAlbumSelectPhotos(SuggestionsActivity.this, mIntentList, 4, REQUESTALL);
                        break;
                }
                // The sheet closes after either choice.
                dialog.superDismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTALL) {
                if (mImgList != null) {
                    // The album returns the full selection under "select_result", which replaces
                    // mImgList rather than adding to it.
                    ArrayList<String> mStrings = data.getStringArrayListExtra("select_result");
                    mImgList.clear();
                    mImgList.addAll(mStrings);
                    syncComparedList();
                    mUploadImgAdapter.notifyDataSetChanged();
                }
                postPhoto();
            }
            if (requestCode == REQUESTTAKE) {
                if (mImgList != null) {
                    // A camera shot is appended to the paths already picked.
                    mImgList.add(mFilePath);
                    mUploadImgAdapter.notifyDataSetChanged();
                }
                postPhoto();
            }
        }
    }

    @NonNull
    private ArrayList<String> getLegalImgs() {
        // For example, a host-prefixed entry is kept with the prefix stripped, an entry starting
        // with "/storage" is dropped, and any other entry is kept unchanged.
        ArrayList<String> mPostImgs = new ArrayList<>();
        for (int i = 0; i < mComparedList.size(); i++) {
            if (mComparedList.get(i).startsWith("http://img.example/")) {
                mPostImgs.add(mComparedList.get(i).replace("http://img.example/", ""));
            } else if (!mComparedList.get(i).startsWith("/storage")) {
                mPostImgs.add(mComparedList.get(i));
            }
        }
        return mPostImgs;
    }

    private void syncComparedList() {
        mComparedList.clear();
        for (String path : mImgList) {
            if (mUploadedMap.containsKey(path)) {
                mComparedList.add(mUploadedMap.get(path));
            }
        }
    }

    private void postPhoto() {
        List<String> mStrings = new ArrayList<>();
        // Paths already on the image host or already uploaded are skipped; only the others are
        // compressed and uploaded.
        for (int i = 0; i < mImgList.size(); i++) {
            if (!mImgList.get(i).startsWith("http://img.example/") && !mUploadedMap.containsKey(mImgList.get(i))) {
                mStrings.add(mImgList.get(i));
            }
        }
        // With nothing to upload, no loading dialog is shown.
        if (mStrings.size() == 0) {
            return;
        }
        mLoadingDialog.show(this, "正在压缩图片");
        // Each path is compressed and uploaded on its own, so its response stays tied to it.
        for (final String mPath : mStrings) {
        List<String> mOne = new ArrayList<>();
        mOne.add(mPath);
        CompressHelper.starCompressImgs(this, mOne, new CompressHelper.CompressCallBack() {
            @Override
            public void getFile(File mFile) {

                ImageUtil.uploadImage(mFile.getAbsolutePath(), new JsonCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // The raw response string is stored as is, and getLegalImgs interprets it
                        // later.
                        mUploadedMap.put(mPath, json);
                        syncComparedList();
                        // The dialog is cancelled on each result, so with several files it closes
                        // when the first one finishes.
                        mLoadingDialog.cancel();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // A failed upload adds nothing, so that image is left out of the
                        // submission.
                        mLoadingDialog.cancel();

                    }
                });
            }
        });
        }
    }

    @Override
    public void onSuccess(int requestId, String json) {
        super.onSuccess(requestId, json);
        BaseEntity mBaseEntity = JsonMananger.jsonToBean(json, BaseEntity.class);
        if (mBaseEntity.getStatus() == BaseCode.SUCCESS) {
            ToastUtil.showLongToast(this, mBaseEntity.getMessage());
            finish();
        }
    }

    @OnClick(R.id.tv_submit)
    @CheckLogin
    public void onViewClicked() {
        // Refuses to submit only when the trimmed text fails TUtils.isValue and no upload has
        // returned.
        if (!TUtils.isValue(etYjfk.getText().toString().trim()) && mComparedList.size() <= 0) {
            ToastUtil.showLongToast(this, "请输入内容");
        } else {
            FeedbackEntity mFeedbackEntity = new FeedbackEntity();
            mFeedbackEntity.setContent(etYjfk.getText().toString().trim());
            ArrayList<String> mLegalImgs = getLegalImgs();
            String images = "";
            // Joins the names with commas, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg" and an empty
            // list gives "".
            for (int i = 0; i < mLegalImgs.size(); i++) {
                if (images.length() > 0) {
                    images += ",";
                }
                images += mLegalImgs.get(i);
            }
            mFeedbackEntity.setImages(images);
            // Request id 0x01 comes back through onSuccess, and the body is the JSON form of
            // FeedbackEntity.
            doPost(0x01, "https://app.example/practice/api/common/feedback", JsonMananger.beanToJson(mFeedbackEntity));

        }
    }

    /**
     * Request body holding the feedback text and the comma-joined image list, turned into JSON by
     * JsonMananger.beanToJson.
     */
    private class FeedbackEntity {
        String content;
        String images;

        public void setContent(String content) {
            this.content = content;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }
    }
}
