/*
 * Lists the exam papers related to a piece of content (flag examPaperTopicList) or to a hot topic
 * (flag examPaperHotTopicList), 20 a page with pull-to-refresh; a row opens the paper.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.adapter.ZTListAdapter;
import com.calravex.cyvelor.entity.GetZtListEntity;
import com.calravex.cyvelor.entity.RqTypeIdList;

import java.util.List;

/**
 * Pages through HomePagedListActivity by examPaperId: pulling up asks for the page after the last
 * row's examPaperId, and the same id opens the row.
 */
public class HomeMoreZTListActivity extends HomePagedListActivity<GetZtListEntity.ResultBean> {

    /**
     * Extra keys, shared by launch and by the readers in createActivity and title.
     */
    private static final String HEADERTXT = "headerTxt";
    private static final String SYSID = "sysid";
    private static final String FLAG = "flag";

    private String mSysid;
    private String mUrl;

    public static void launch(Activity activity, String headerTxt, String sysid, String flag) {
        Intent intent = new Intent(activity, HomeMoreZTListActivity.class);
        intent.putExtra(HEADERTXT, headerTxt);
        intent.putExtra(SYSID, sysid);
        intent.putExtra(FLAG, flag);
        activity.startActivity(intent);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        mSysid = getIntent().getStringExtra(SYSID);
        String flag = getIntent().getStringExtra(FLAG);
        // For any other flag, or none, mUrl stays null; url() then returns null, so each load ends
        // the refresh without sending a request.
        if ("examPaperTopicList".equals(flag)) {
            mUrl = "https://www.exam-app.example/app/arti/examPaper/topic/list";
        } else if ("examPaperHotTopicList".equals(flag)) {
            mUrl = "https://www.exam-app.example/api/v3/arti/examPaper/topic/hotIndex/list";
        }
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra(HEADERTXT);
    }

    @Override
    protected String url() {
        // Nothing to list without the content id or a known flag.
        return TextUtils.isEmpty(mSysid) ? null : mUrl;
    }

    @Override
    protected void fillRequest(RqTypeIdList rq) {
        // The same content id fills both the article and the relation field. The base class then
        // sets nextPage and pageSize on the same request.
        rq.setArticleId(mSysid);
        rq.setRelationId(mSysid);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ZTListAdapter(this, mList);
    }

    @Override
    protected List<GetZtListEntity.ResultBean> parse(String json) {
        // An unparsed reply gives null rows. The base class treats that as an empty page: the
        // first page clears the list, and a toast says there is nothing more.
        GetZtListEntity entity = JsonMananger.jsonToBean(json, GetZtListEntity.class);
        return entity == null ? null : entity.getResult();
    }

    @Override
    protected String rowId(GetZtListEntity.ResultBean row) {
        // An empty id leaves the row unopenable. A null id on the last row makes pulling up end
        // without a request.
        return row.getExamPaperId();
    }

    @Override
    protected void open(String paperId) {
        // Only non-empty ids get here, but a non-numeric one still makes Long.parseLong throw
        // NumberFormatException.
        SLZhenTiLastActivity.launch(this, Long.parseLong(paperId), 1);
    }
}
