/*
 * Lists the articles of the essay-skill column (申论技巧), with a sub-column picker, a keyword
 * search and pull-to-refresh paging; a row opens the article. The picker offers "全部" and the
 * column's sub-columns; picking one, or searching, reloads the list from the first page. Users who
 * are not essay members see a strip that opens the membership screen. HomeFWArticleListActivity
 * shows the model-essay column the same way.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.ariticle.adapter.HotTopicDetailAdapter;
import com.calravex.cyvelor.entity.HotTopicListDetailEntity;
import com.calravex.cyvelor.entity.HotTopicListEntity;
import com.calravex.cyvelor.entity.RqHotListEntity;
import com.calravex.cyvelor.entity.RqHotTopicDetailEntity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The column is chosen only through columnId and columnTitle, which HomeFWArticleListActivity
 * overrides; the sub-column request and the picker's "全部" entry both go through columnId.
 */
public class HomeJQArticleListActivity extends BaseActivity {

    /**
     * Each page request asks for 20 rows.
     */
    private static final int PAGE_SIZE = 20;

    ImageView ivHeaderLeft;
    TextView tvHeaderTitle;
    TextView tvHeaderRight;
    ImageView ivHeaderNight;
    ImageView ivHeaderTool;
    ImageView ivHeaderShare;
    ImageView ivHeaderImg;
    TextView tvHeaderTxt;
    LinearLayout llHeaderKefu;
    ImageView ivSlarticleType;
    TextView tvSlarticleType;
    LinearLayout llSlarticleType;
    LinearLayout llFwVip;
    TextView etFwSearch;
    ListView lvHomeArticleList;
    SpringView spView;
    LinearLayout llFwTip;
    TextView tvFwVip;
    TextView tvFwTip;

    /**
     * The list shown, shared with the adapter.
     */
    private final List<HotTopicListDetailEntity.ResultBean> mList = new ArrayList<>();
    /**
     * Built in initView over mList, so after mList changes only notifyDataSetChanged is needed.
     */
    private HotTopicDetailAdapter mAdapter;
    /**
     * Sub-columns offered by the picker; index 0 of the picker is "全部".
     */
    private final List<HotTopicListEntity.ResultBean> mTypes = new ArrayList<>();
    /**
     * The column the list shows: the picked sub-column, or the whole column.
     */
    private String mTypeId;
    /**
     * Keywords sent with every page request; null when the search box was empty at the last
     * search.
     */
    private String mKeywords;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeJQArticleListActivity.class));
    }

    /**
     * The column this screen lists.
     */
    protected String columnId() {
        // Also the sysId sent when the picker's "全部" is chosen, and the column whose sub-columns
        // getTypes asks for.
        return "20160811100000000007";
    }

    protected String columnTitle() {
        return "申论技巧";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home_jq_article_list;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // Must be set before the first page request, which sends it as the sysId.
        mTypeId = columnId();
    }

    @Override
    public void initView() {
        tvHeaderTitle.setText(columnTitle());
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label starts at "全部" to match mTypeId starting on the whole column.
        tvSlarticleType.setText("全部");
        llSlarticleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypes();
            }
        });
        etFwSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box clears the keywords, otherwise the trimmed text is used; the
                    // list then reloads from its first page, keeping the current sub-column.
                    mKeywords = TextUtils.isEmpty(v.getText()) ? null : v.getText().toString().trim();
                    getArticleList(null, null, null);
                    return true;
                }
                return false;
            }
        });
        llFwVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartUtil.goVIP(HomeJQArticleListActivity.this);
            }
        });

        mAdapter = new HotTopicDetailAdapter(this, mList);
        lvHomeArticleList.setAdapter(mAdapter);
        lvHomeArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mList directly, the same list the adapter shows.
                ArticleContentActivity.launch(HomeJQArticleListActivity.this, mList.get(position).getSysId());
            }
        });
        spView.setType(SpringView.Type.FOLLOW);
        spView.setHeader(new DefaultHeader(this));
        spView.setFooter(new DefaultFooter(this));
        spView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getArticleList(null, null, null);
            }

            @Override
            public void onLoadmore() {
                // With nothing shown there is no last row to page after, so the spring footer is
                // only closed.
                if (mList.isEmpty()) {
                    spView.onFinishFreshAndLoad();
                    return;
                }
                HotTopicListDetailEntity.ResultBean last = mList.get(mList.size() - 1);
                // The next page is keyed on the last row shown: its sysId, release date and
                // release time go into the request as nextPage, releaseDate and releaseTime.
                getArticleList(last.getSysId(), last.getReleaseDate(), last.getReleaseTime());
            }
        });
    }

    @Override
    protected void onResume() {
        // A missing "vip" preference counts as not a member, so the strip shows.
        super.onResume();
        // The strip follows the membership flag, which may change on the membership screen.
        llFwVip.setVisibility((boolean) SPUtil.get(this, "vip", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getData() {
        // The two requests run independently; until getTypes returns, the picker offers only "全部".
        getTypes();
        getArticleList(null, null, null);
    }

    /**
     * The sub-columns of the column, for the picker.
     */
    private void getTypes() {
        RqHotListEntity rqHotListEntity = new RqHotListEntity();
        rqHotListEntity.setSysId(columnId());
        Map<String, String> map = new HashMap<>();
        // The request bean is turned into JSON, its bytes Base64-encoded and posted as the single
        // encryptJson form field; getArticleList sends its request the same way.
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rqHotListEntity).getBytes()));
        new HttpUtil().doPost("https://www.app-host.example/api/v3/arti/type/list/", map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                HotTopicListEntity entity = JsonMananger.jsonToBean(json, HotTopicListEntity.class);
                // The sub-columns are replaced only on success; a failed request keeps whatever
                // was loaded before.
                mTypes.clear();
                if (entity != null && entity.getResult() != null) {
                    mTypes.addAll(entity.getResult());
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    private void showTypes() {
        // Slot 0 is "全部" and slot i+1 holds mTypes[i], so with three sub-columns the sheet has
        // four items.
        String[] items = new String[mTypes.size() + 1];
        items[0] = "全部";
        for (int i = 0; i < mTypes.size(); i++) {
            items[i + 1] = StringUtil.getValidString(mTypes.get(i).getColumnName());
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.title("选择分类");
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Position 0 goes back to the whole column; position 2 selects mTypes.get(1). The
                // label takes the picked text and the list reloads from its first page, keeping
                // any keywords.
                mTypeId = position == 0 ? columnId() : mTypes.get(position - 1).getSysId();
                tvSlarticleType.setText(items[position]);
                getArticleList(null, null, null);
            }
        });
        dialog.show();
    }

    /**
     * Loads a page: the first one when nextPage is null (the list is then replaced), otherwise the
     * page after the row with that sysId, release date and time.
     */
    private void getArticleList(final String nextPage, String releaseDate, String releaseTime) {
        RqHotTopicDetailEntity rq = new RqHotTopicDetailEntity();
        rq.setSysId(mTypeId);
        rq.setKeywords(mKeywords);
        rq.setNextPage(nextPage);
        rq.setPageSize(PAGE_SIZE);
        rq.setReleaseDate(releaseDate);
        rq.setReleaseTime(releaseTime);
        Map<String, String> map = new HashMap<>();
        map.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rq).getBytes()));
        // The loading dialog is shown for every page request, pull-to-refresh and load-more
        // included, and is cancelled in both callbacks.
        mLoadingDialog.show(this);
        new HttpUtil().doPost("https://www.app-host.example/api/v3/arti/type/detail/", map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                // Closes whichever of the header or footer is active.
                spView.onFinishFreshAndLoad();
                HotTopicListDetailEntity entity = JsonMananger.jsonToBean(json, HotTopicListDetailEntity.class);
                // Only a first-page load replaces the list; a later page is appended after the
                // rows already shown.
                if (nextPage == null) {
                    mList.clear();
                }
                // A page that is empty or does not parse appends nothing, but the list is still
                // redrawn.
                if (entity != null && TUtils.isNotEmpty(entity.getResult())) {
                    mList.addAll(entity.getResult());
                }
                mAdapter.notifyDataSetChanged();
                // The tip shows only when no rows are held after this response.
                llFwTip.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                tvFwTip.setText("暂无相关文章");
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the list and the tip are left as they were.
                mLoadingDialog.cancel();
                spView.onFinishFreshAndLoad();
            }
        });
    }
}
