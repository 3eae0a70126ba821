/*
 * My study data: the total study time and the rank among all learners, as the server counts them;
 * "查看排行榜" opens the leaderboard.
 */
package com.calravex.cyvelor.app.plan.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.activity.MineRankListActivity;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.entity.MyRankingEntity;
import com.qualatec.commonlibrary.parse.JsonMananger;

/**
 * getData makes one GET, and onSuccess writes its result into two text views of the layout; the
 * screen has no list.
 */
public class MyDataActivity extends BaseHttpBackActivity {

    /**
     * This is the only request code, so onSuccess does not branch on it.
     */
    private static final int REQUEST_DURATION = 1;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyDataActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_data;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    /**
     * Left empty: the title is set in initView instead.
     */
    @Override
    public void createActivity(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        setTitleText("我的数据");
        // The leaderboard button opens MineRankListActivity, not AllDataRankActivity from this
        // package.
        findViewById(R.id.tv_my_data_rank_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineRankListActivity.launch(MyDataActivity.this);
            }
        });
    }

    @Override
    public void getData() {
        doGet(REQUEST_DURATION, "https://www.exam-app.example/practice/api/statistics/duration/my");
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        MyRankingEntity entity = JsonMananger.jsonToBean(response, MyRankingEntity.class);
        // A failed parse or a missing result leaves the views with their layout text.
        if (entity != null && entity.getResult() != null) {
            // The views are looked up on each success rather than kept in fields.
            TextView tvDuration = findViewById(R.id.tv_my_data_duration);
            TextView tvRanking = findViewById(R.id.tv_my_data_ranking);
            tvDuration.setText(entity.getResult().getDurationS());
            // The rank is wrapped in Chinese ordinal text; for example, ranking 5 gives "第5名".
            tvRanking.setText("第" + entity.getResult().getRanking() + "名");
        }
    }
}
