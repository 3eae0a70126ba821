/*
 * The study-time ranking of all users: place, head image, name and study time per row, from the
 * duration statistics.
 */
package com.calravex.cyvelor.app.plan.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.ImageUtil;
import com.qualatec.commonlibrary.utils.ViewUtil;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.base.BaseHttpBackActivity;
import com.calravex.cyvelor.utils.StringUtil;

import java.util.List;

/**
 * The adapter built in initView is filled only by onSuccess, so initView must have run before a
 * response arrives or mAdapter is still null there.
 */
public class AllDataRankActivity extends BaseHttpBackActivity {

    /**
     * Holds the rows shown in rv_all_data_rank; onSuccess replaces its whole data set and never
     * appends to it.
     */
    private BaseQuickAdapter<RankEntity.ResultBean, BaseViewHolder> mAdapter;

    /**
     * Starts the screen with no extras, because the ranking is the same for every caller.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AllDataRankActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_all_data_rank;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // The title is set here in createActivity, not in initView as MyDataActivity does it.
        setTitleText("学习时长排行");
    }

    @Override
    public void initView() {
        RecyclerView rvRank = findViewById(R.id.rv_all_data_rank);
        ViewUtil.setRecycler(this, rvRank);
        // convert binds one row each time the list shows a ResultBean.
        mAdapter = new BaseQuickAdapter<RankEntity.ResultBean, BaseViewHolder>(R.layout.item_rv_duration_rank) {
            @Override
            protected void convert(BaseViewHolder helper, RankEntity.ResultBean item) {
                // The head image is loaded small and round, with icon_mine_userhead passed as the
                // drawable for the user head.
                ImageUtil.loadSmallCircleImageNew(item.getHeadImg(), (ImageView) helper.getView(R.id.iv_rank_head), R.mipmap.icon_mine_userhead);
                // The place comes from the bean's ranking field and not from the row position, so
                // ties or gaps appear just as the server sends them; for example, ranking 3 is
                // shown as "3".
                helper.setText(R.id.tv_rank_num, String.valueOf(item.getRanking()))
                        .setText(R.id.tv_rank_name, StringUtil.getValidString(item.getNickName()))
                        .setText(R.id.tv_rank_duration, StringUtil.getValidString(item.getDurationS()));
            }
        };
        rvRank.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        // Request code 1 is the only request this screen makes, so onSuccess does not check
        // requestCode.
        doGet(1, "https://www.exam-app.example/practice/api/statistics/duration/rank");
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // The whole ranking comes in this one response, with no paging.
        RankEntity entity = JsonMananger.jsonToBean(response, RankEntity.class);
        // A response that fails to parse or has no result leaves the rows already shown; an empty
        // but non-null result clears them.
        if (entity != null && entity.getResult() != null) {
            mAdapter.setNewData(entity.getResult());
        }
    }

    /**
     * The ranking: each user's place, name, head image and study time as display text.
     */
    public static class RankEntity {
        /**
         * The rows in the order the server sends them.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            private int ranking;
            private String nickName;
            private String headImg;
            /**
             * The study time is display text from the server and is shown without any formatting.
             */
            private String durationS;

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getDurationS() {
                return durationS;
            }

            public void setDurationS(String durationS) {
                this.durationS = durationS;
            }
        }
    }
}
