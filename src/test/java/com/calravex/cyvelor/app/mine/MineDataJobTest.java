/*
 * Checks the study-time and ranking screens of the mine tab against a stub server filled once for
 * the class. The tab shows my duration and rank from one endpoint. The rank row opens the duration
 * ranking, and the time row opens my data, which opens the score leaderboard. Both of those need a
 * token; the last test shows the logged-out path opening login instead.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.login.activity.LoginActivity;
import com.calravex.cyvelor.app.mine.activity.MineRankListActivity;
import com.calravex.cyvelor.app.plan.rank.AllDataRankActivity;
import com.calravex.cyvelor.app.plan.rank.MyDataActivity;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My study time and rank, the study-time ranking and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class MineDataJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each stub answers one screen: `my` feeds the tab and my-data page, `rank` the duration
        // ranking, and `List` plus `myRank` the leaderboard rows and its own-user row.
        sServer = new ServerSetting()
                .put("practice/api/statistics/duration/my.json", "{\"result\":{\"durationS\":\"3小时5分\",\"ranking\":12}}")
                .put("practice/api/statistics/duration/rank.json", "{\"result\":[{\"ranking\":1,\"nickName\":\"小王\",\"durationS\":\"9小时\"}]}")
                .put("api/paper/rank/List.json", "{\"result\":[{\"sysId\":\"u1\",\"name\":\"小李\",\"avgSocre\":88.5,\"rank\":1}]}")
                .put("app/paper/rank/myRank.json", "{\"result\":{\"name\":\"我自己\",\"avgSocre\":70,\"todayRank\":5,\"state\":\"01\",\"changeRank\":2}}");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void theTabShowsMyTimeAndRankAndTheRankRowOpensTheStudyTimeRanking() throws Exception {
        // The token must be set before the tab opens, or the rows lead to login.
        BaseApplication.setUserToken("tok-1");
        Activity main = MineTab.open();
        // "12" is the `ranking` of the `my` stub shown on the tab.
        Screen.idleUntil(() -> Screen.texts(main).contains("3小时5分")
                && Screen.texts(main).contains("12"));
        Activity ranking = MineTab.tap(main, R.id.ll_plan_rank);
        assertTrue(ranking instanceof AllDataRankActivity);
        Screen.idleUntil(() -> Screen.texts(ranking).contains("小王")
                && Screen.texts(ranking).contains("9小时"));
    }

    @Test
    public void myDataOpensTheLeaderboard() throws Exception {
        BaseApplication.setUserToken("tok-1");
        Activity data = MineTab.tap(MineTab.open(), R.id.ll_plan_time);
        assertTrue(data instanceof MyDataActivity);
        // The same ranking 12, shown on the my-data page formatted as "第12名".
        Screen.idleUntil(() -> Screen.texts(data).contains("第12名"));
        Activity board = MineTab.tap(data, R.id.tv_my_data_rank_list);
        assertTrue(board instanceof MineRankListActivity);
        Screen.idleUntil(() -> Screen.texts(board).contains("小李")
                && Screen.texts(board).contains("我自己"));
    }

    @Test
    public void loggedOutTheRankRowOpensLogin() {
        Activity main = MineTab.open();
        main.findViewById(R.id.ll_plan_rank).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
