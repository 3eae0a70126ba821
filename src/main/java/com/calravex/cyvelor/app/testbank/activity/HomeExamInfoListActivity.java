/*
 * Lists the exam outlines and exam notices (考试大纲), newest first, 20 a page with pull-to-refresh;
 * a row opens the article. HomeSlArticleListActivity lists the essay-38 articles the same way.
 */
package com.calravex.cyvelor.app.testbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.qualatec.commonlibrary.parse.JsonMananger;
import com.calravex.cyvelor.app.testbank.adapter.SlArticleListAdapter;
import com.calravex.cyvelor.entity.ArticleListEntity;

import java.util.List;

/**
 * Only the title, the endpoint, the parsing of a page, the id of a row and the opening of an
 * article are given here; paging and list handling come from HomePagedListActivity.
 */
public class HomeExamInfoListActivity extends HomePagedListActivity<ArticleListEntity.ResultBean> {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeExamInfoListActivity.class));
    }

    @Override
    protected String title() {
        return "考试大纲";
    }

    @Override
    protected String url() {
        return "https://www.exam-app.example/api/v3/arti/examInfo/list";
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter reads mList, the list declared in the base class.
        return new SlArticleListAdapter(this, mList);
    }

    @Override
    protected List<ArticleListEntity.ResultBean> parse(String json) {
        ArticleListEntity entity = JsonMananger.jsonToBean(json, ArticleListEntity.class);
        // Returns null when the response does not map to ArticleListEntity.
        return entity == null ? null : entity.getResult();
    }

    @Override
    protected String rowId(ArticleListEntity.ResultBean row) {
        // A row is identified by its article sysId; open takes a sysId and shows that article.
        return row.getSysId();
    }

    @Override
    protected void open(String sysId) {
        ArticleContentActivity.launch(this, sysId);
    }
}
