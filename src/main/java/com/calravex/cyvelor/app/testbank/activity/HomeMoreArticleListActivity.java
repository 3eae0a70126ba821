/*
 * Shows a pull-to-refresh list of articles for one id handed in by the caller, fetching pages of
 * 20 from one of three endpoints picked by a flag extra. launch packs the title, id and flag into
 * the Intent; initView reads them back, picks the endpoint, asks for the first page and connects
 * the ListView to an adapter over mArticleListEntities. getData then installs the refresh,
 * load-more and item-click handlers. Every fetch goes through getArticleList, which empties the
 * shared list for a first-page request and appends otherwise, then notifies the adapter.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.testbank.adapter.HomeMoreArticleListAdapter;
import com.calravex.cyvelor.entity.HistoryListEntity;
import com.calravex.cyvelor.entity.RqTypeIdList;
import com.calravex.cyvelor.utils.ListViewAnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMoreArticleListActivity extends BaseActivity {

    /**
     * Extra keys shared by launch and initView; both sides must use the same strings, or initView
     * reads null.
     */
    private static final String HEADERTXT = "headerTxt";
    private static final String SYSID = "sysid";
    private static final String FLAG = "flag";
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.iv_header_night)
    ImageView ivHeaderNight;
    @BindView(R.id.iv_header_tool)
    ImageView ivHeaderTool;
    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_header_txt)
    TextView tvHeaderTxt;
    @BindView(R.id.ll_header_kefu)
    LinearLayout llHeaderKefu;
    @BindView(R.id.lv_home_ztParams)
    ListView lvHomeZtParams;
    @BindView(R.id.sp_view)
    SpringView spView;
    /**
     * Flag from the launch Intent; it decides both the request URL and which content screen a
     * tapped row opens.
     */
    private String mFlag;
    private String mSysid;
    private HomeMoreArticleListAdapter mHomeMoreArticleListAdapter;
    /**
     * Backing list of the adapter; getArticleList changes it in place and the adapter reads the
     * same instance, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<HistoryListEntity.ResultBean> mArticleListEntities;
    private String mUrl;

    /**
     * The caller passes the header text, the id sent as both article id and relation id, and one
     * of the flags historyList, articleTopicList or hotTopicList.
     */
    public static void launch(Activity activity, String headerTxt, String sysid, String flag) {
        Intent intent = new Intent(activity, HomeMoreArticleListActivity.class);
        intent.putExtra(SYSID, sysid);
        intent.putExtra(HEADERTXT, headerTxt);
        intent.putExtra(FLAG, flag);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_ztparams;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
    }


    @Override
    public void initView() {
        //获取标题
        String headerTxt = getIntent().getStringExtra(HEADERTXT);
        if (!TextUtils.isEmpty(headerTxt)) {
            tvHeaderTitle.setText(headerTxt);
        }
        mFlag = getIntent().getStringExtra(FLAG);
        // Any other flag value matches none of these branches and leaves mUrl unset.
        if ("historyList".equals(mFlag)) {
            mUrl = "https://www.exam-app.example/api/arti/article/shenlun38/history/list";
        } else if ("articleTopicList".equals(mFlag)) {
            mUrl = "https://www.exam-app.example/app/arti/article/topic/list";
        } else if ("hotTopicList".equals(mFlag)) {
            mUrl = "https://www.exam-app.example/api/v3/arti/article/topic/hotIndex/list";
        }
        mSysid = getIntent().getStringExtra(SYSID);
        // The first page is requested only when an id was passed; with no id the list stays empty
        // and pull-to-refresh does nothing.
        if (!TextUtils.isEmpty(mSysid)) {
            getArticleList(mSysid, null, 20);

        }
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mArticleListEntities = new ArrayList<>();
        mHomeMoreArticleListAdapter = new HomeMoreArticleListAdapter(this, mArticleListEntities);
        lvHomeZtParams.setAdapter(mHomeMoreArticleListAdapter);
    }

    @Override
    public void getData() {
        // FOLLOW type with a default header and footer enables both pull-down refresh and pull-up
        // load-more, each routed to the listener below.
        spView.setType(SpringView.Type.FOLLOW);
        spView.setHeader(new DefaultHeader(this));
        spView.setFooter(new DefaultFooter(this));
        spView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A null nextPage tells getArticleList this is a first-page request, so the list
                // is cleared before the new rows are added.
                if (!TextUtils.isEmpty(mSysid)) {
                    getArticleList(mSysid, null, 20);
                }
            }

            @Override
            public void onLoadmore() {
                // Load-more sends the sysId of the last loaded row as the cursor: with 20 rows
                // shown it sends the sysId at index 19 and appends whatever comes back. With
                // nothing loaded there is no cursor, so it only ends the spring animation.
                if (mArticleListEntities != null && mArticleListEntities.size() != 0 && !TextUtils.isEmpty(mSysid)) {
                    getArticleList(mSysid, mArticleListEntities.get(mArticleListEntities.size() - 1).getSysId(), 20);
                } else {
                    spView.onFinishFreshAndLoad();
                }
            }
        });
        lvHomeZtParams.setLayoutAnimation(ListViewAnimationUtil.alphaAnima());
        lvHomeZtParams.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the same list the adapter displays.
                String sysid = mArticleListEntities.get(position).getSysId();
                if (!TextUtils.isEmpty(sysid)) {
                    // Rows in the historyList mode open SLHistoryArticleContentActivity; both
                    // topic modes open ArticleContentActivity.
                    if ("historyList".equals(mFlag)) {
                        SLHistoryArticleContentActivity.launch(HomeMoreArticleListActivity.this, sysid);
                    } else {
                        ArticleContentActivity.launch(HomeMoreArticleListActivity.this, sysid);
                    }
                }
            }
        });
    }


    /**
     * 获取文章列表
     */
    private void getArticleList(String typeId, String nextPage, int pageSize) {
        // The loading dialog is shown for every request, refreshes included; both callbacks cancel
        // it.
        mLoadingDialog.show(this);
        final HttpUtil httpUtil = new HttpUtil();
        Map<String, String> params = new HashMap<>();
        // The same id goes into both the articleId and relationId fields of the request.
        RqTypeIdList rqTypeIdList = new RqTypeIdList();
        rqTypeIdList.setArticleId(typeId);
        rqTypeIdList.setRelationId(typeId);
        rqTypeIdList.setNextPage(nextPage);
        rqTypeIdList.setPageSize(pageSize);
        String rqjson = JsonMananger.beanToJson(rqTypeIdList);
        // The request object is turned into JSON, its bytes in the platform default charset are
        // Base64-encoded, and the result is posted as the single form field encryptJson.
        String encode = Base64.encode(rqjson.getBytes());
        params.put("encryptJson", encode);
        httpUtil.doPost(mUrl, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                //刷新时清空旧数据
                if (TextUtils.isEmpty(nextPage)) {
                    // A non-empty nextPage skips this clearing, so load-more results are added
                    // after the rows already shown.
                    if (mArticleListEntities != null) {
                        mArticleListEntities.clear();
                        if (mHomeMoreArticleListAdapter != null) {
                            mHomeMoreArticleListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                HistoryListEntity historyListEntity = JsonMananger.jsonToBean(result, HistoryListEntity.class);
                if (historyListEntity != null) {
                    List<HistoryListEntity.ResultBean> results = historyListEntity.getResult();
                    if (results != null) {
                        // An empty page only shows a short toast; past the clearing above, the
                        // adapter is notified only when rows were actually added.
                        if (results.size() == 0) {
                            ToastUtil.showShortToast(HomeMoreArticleListActivity.this, "暂无更多内容");
                        } else {
                            mArticleListEntities.addAll(historyListEntity.getResult());
                            if (mHomeMoreArticleListAdapter != null) {
                                mHomeMoreArticleListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // The dialog and the spring animation are ended on every success path, including
                // an unparseable or empty reply, so no reply leaves the screen stuck in a loading
                // state.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (spView != null) {
                    spView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Failure does the same cleanup but leaves the list untouched, so earlier pages
                // stay visible.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (spView != null) {
                    spView.onFinishFreshAndLoad();
                }
            }
        });
    }
}
