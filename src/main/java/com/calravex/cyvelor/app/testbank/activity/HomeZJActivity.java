/*
 * Online correction (在线批改): lists the papers that experts correct, with the user's state on
 * each and how many have answered, 20 a page with pull-to-refresh; a row opens the paper.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.calravex.cyvelor.app.shenlun.ZhenTi.SLZhenTiLastActivity;
import com.calravex.cyvelor.app.testbank.adapter.ZJPaperListAdapter;
import com.calravex.cyvelor.entity.ZJPaperListEntity;

import java.util.List;

/**
 * The row id is paperId. It both pages the list (the next request is for the page after the last
 * row's paperId) and opens the row.
 */
public class HomeZJActivity extends HomePagedListActivity<ZJPaperListEntity.ResultBean> {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeZJActivity.class));
    }

    @Override
    protected String title() {
        return "在线批改";
    }

    @Override
    protected String url() {
        // The endpoint is fixed, so url() is never null and every refresh sends a request.
        // fillRequest is not overridden, so only the paging fields are set.
        return "https://www.exam-app.example/api/paper/zj/list";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ZJPaperListAdapter(this, mList);
    }

    @Override
    protected List<ZJPaperListEntity.ResultBean> parse(String json) {
        ZJPaperListEntity entity = JsonMananger.jsonToBean(json, ZJPaperListEntity.class);
        return entity == null ? null : entity.getResult();
    }

    @Override
    protected String rowId(ZJPaperListEntity.ResultBean row) {
        return row.getPaperId();
    }

    @Override
    protected void open(String paperId) {
        // A non-numeric paperId makes Long.parseLong throw NumberFormatException.
        SLZhenTiLastActivity.launch(this, Long.parseLong(paperId), 1);
    }
}
