/*
 * A list screen on activity_home_ztparams, newest first, 20 a page with pull-to-refresh: pulling
 * down reloads the first page, pulling up asks for the page after the last row by that row's id.
 * A row with an id opens by it. Subclasses give the title, endpoint, parsing, adapter and what a
 * row opens.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseActivity;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.utils.ToastUtil;
import com.qualatec.commonlibrary.utils.security.Base64;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.RqTypeIdList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class HomePagedListActivity<T> extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private SpringView mSpView;
    protected final List<T> mList = new ArrayList<>();
    private BaseAdapter mAdapter;

    /**
     * The header title; empty keeps the layout's.
     */
    protected abstract String title();

    /**
     * The list's endpoint; null when there is nothing to list.
     */
    protected abstract String url();

    protected abstract BaseAdapter createAdapter();

    /**
     * The rows of a page the server sent; null or empty when there are none.
     */
    protected abstract List<T> parse(String json);

    /**
     * The row's id, which pages and opens it.
     */
    protected abstract String rowId(T row);

    protected abstract void open(String id);

    /**
     * Sets what the list asks for besides the page.
     */
    protected void fillRequest(RqTypeIdList rq) {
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
        String title = title();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_header_title)).setText(title);
        }
        findViewById(R.id.iv_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_home_ztParams);
        mAdapter = createAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String rowId = rowId(mList.get(position));
                if (!TextUtils.isEmpty(rowId)) {
                    open(rowId);
                }
            }
        });
        mSpView = findViewById(R.id.sp_view);
        mSpView.setType(SpringView.Type.FOLLOW);
        mSpView.setHeader(new DefaultHeader(this));
        mSpView.setFooter(new DefaultFooter(this));
        mSpView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getPage(null);
            }

            @Override
            public void onLoadmore() {
                String last = mList.isEmpty() ? null : rowId(mList.get(mList.size() - 1));
                if (last == null) {
                    mSpView.onFinishFreshAndLoad();
                } else {
                    getPage(last);
                }
            }
        });
    }

    @Override
    public void getData() {
        getPage(null);
    }

    /**
     * Loads the first page when nextPage is null (replacing the list), else the page after that
     * row.
     */
    private void getPage(final String nextPage) {
        String url = url();
        if (url == null) {
            mSpView.onFinishFreshAndLoad();
            return;
        }
        RqTypeIdList rq = new RqTypeIdList();
        fillRequest(rq);
        rq.setNextPage(nextPage);
        rq.setPageSize(PAGE_SIZE);
        Map<String, String> params = new HashMap<>();
        params.put("encryptJson", Base64.encode(JsonMananger.beanToJson(rq).getBytes()));
        mLoadingDialog.show(this);
        new HttpUtil().doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
                List<T> rows = parse(json);
                if (nextPage == null) {
                    mList.clear();
                }
                if (TUtils.isNotEmpty(rows)) {
                    mList.addAll(rows);
                } else {
                    ToastUtil.showShortToast(HomePagedListActivity.this, "暂无更多内容");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                mSpView.onFinishFreshAndLoad();
            }
        });
    }
}
