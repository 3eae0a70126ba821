/*
 * Each nested class pairs a drawable resource id with a fixed Chinese message that says a list or
 * page has nothing to show yet, through the img() and value() methods of ImageBase. All classes
 * except Commission keep no state, so any instance of one class gives the same pair and can be
 * shared. Commission is the one case where the message comes from the caller. Several classes
 * reuse one icon and differ only in text, so changing a mipmap name here changes every class that
 * shares it.
 */
package com.qualatec.commonlibrary.utils;

import com.qualatec.commonlibrary.R;

/**
 * Classes nested in an interface are implicitly public and static, so callers create them as new
 * DefaultGraphUtil.MyCourse() without any outer instance.
 */
public interface DefaultGraphUtil {

    /**
     * Generic fallback when no screen-specific case fits. It borrows the course icon and says only
     * that there is no data yet.
     */
    class Common implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "暂无数据~";
        }
    }

    /**
     * Unlike CourseList, the text nudges the user to go and buy a course, so it suits a personal
     * purchase list rather than a catalogue filter.
     */
    class MyCourse implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "您还没有购买课程，快去看看吧";
        }
    }

    class CourseList implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "暂无此类课程~";
        }
    }

    /**
     * Meant for an empty search result. It keeps the course icon and only the wording differs from
     * CourseList.
     */
    class SearchCourseList implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "搜索不到该相关课程~";
        }
    }

    class ArticleList implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "暂无此类文章~";
        }
    }

    class MyOrder implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "暂无订单";
        }
    }

    class MySearch implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_course;
        }

        @Override
        public String value() {
            return "搜索不到相关";
        }
    }

    /**
     * Its account icon is also used by Commission, so the two look alike and differ only by text.
     */
    class MyAccount implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_account;
        }

        @Override
        public String value() {
            return "您还没有消费记录~";
        }
    }

    /**
     * The only variant whose message is not fixed. value() returns exactly what the constructor
     * was given, including null, and the field is neither final nor private, so code in the same
     * package can replace it later.
     */
    class Commission implements ImageBase{
        String value;

        public Commission(String value) {
            this.value = value;
        }

        @Override
        public int img() {
            return R.mipmap.default_icon_my_account;
        }

        @Override
        public String value() {
            return value;
        }
    }

    /**
     * Uses its own message icon, unlike FdMessage further down, which has a separate icon for the
     * same kind of empty state.
     */
    class MyMsg implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_msg;
        }

        @Override
        public String value() {
            return "竟然没有消息";
        }
    }

    class MyCoupon implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_coupon;
        }

        @Override
        public String value() {
            return "报告，暂无优惠券";
        }
    }

    class MyDownload implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_download;
        }

        @Override
        public String value() {
            return "报告，暂无下载";
        }
    }

    class MyPlan implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_plan;
        }

        @Override
        public String value() {
            return "您还没有添加任何计划~";
        }
    }

    /**
     * Shares the plan icon with MyPlan. It reports that no plans of a category exist, where MyPlan
     * says the user has added none.
     */
    class AllPlan implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_plan;
        }

        @Override
        public String value() {
            return "暂无此类计划~";
        }
    }

    class MyComment implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_comment;
        }

        @Override
        public String value() {
            return "没有任何评论。。";
        }
    }

    class MyCollection implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_collection;
        }

        @Override
        public String value() {
            return "暂无收藏";
        }
    }

    /**
     * Reuses the collection icon from MyCollection, so only the text marks it as an empty question
     * list.
     */
    class MySubject implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_collection;
        }

        @Override
        public String value() {
            return "暂无题目";
        }
    }

    /**
     * The text contains a newline, so a view that renders it as given shows two lines: nothing
     * found, then a suggestion to filter again.
     */
    class MyScreen implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_my_screen;
        }

        @Override
        public String value() {
            return "报告，没有找到相关内容\n重新筛选试试~";
        }
    }

    /**
     * Two-line message built by concatenation. The second line covers the case where the user does
     * follow people who have posted nothing recently.
     */
    class FdFollowHome implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_follow;
        }

        @Override
        public String value() {
            return "你还没有关注的用户~\n" +
                    "已经关注了？别着急，他们最近没更新呢";
        }
    }

    /**
     * Same follow icon as FdFollowHome, but the text asks the user to log in through the avatar at
     * the top right, so it fits a logged-out state.
     */
    class FdFollowHome2 implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_follow;
        }

        @Override
        public String value() {
            return "您还没有登录哦,请点击右上角的头像登录";
        }
    }

    /**
     * First-person wording ("you follow nobody"). FdFollowType2 below is the third-person form for
     * someone else's follow list.
     */
    class FdFollowType1 implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_follow;
        }

        @Override
        public String value() {
            return "你还没有关注的用户~";
        }
    }

    class OtherDynamic implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_other_dynamic;
        }

        @Override
        public String value() {
            return "Ta很害羞，还没发过言~";
        }
    }

    class FdFollowType2 implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_follow;
        }

        @Override
        public String value() {
            return "还没有人能吸引Ta的关注~";
        }
    }

    /**
     * The Type1 and Type2 pair follows the same split as the follow classes: own fans list versus
     * another user's, with shared icon and different text.
     */
    class FdFansType1 implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_fans;
        }

        @Override
        public String value() {
            return "想涨粉 多发帖~~";
        }
    }

    class FdFansType2 implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_fans;
        }

        @Override
        public String value() {
            return "做第一个关注他的人吧~";
        }
    }

    class FdComment implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_comment;
        }

        @Override
        public String value() {
            return "快来抢沙发~";
        }
    }

    class FdDraft implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_draft;
        }

        @Override
        public String value() {
            return "空空如也~";
        }
    }

    class FdMessage implements ImageBase{
        @Override
        public int img() {
            return R.mipmap.default_icon_fd_message;
        }

        @Override
        public String value() {
            return "暂无消息~";
        }
    }
}
