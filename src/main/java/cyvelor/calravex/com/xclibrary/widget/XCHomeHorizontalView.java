/*
 * Builds a horizontally scrolling row of icon-and-title entries on the XC home screen, each
 * launching a fixed XC screen chosen by its position. setView inflates one item per drawable into
 * an inner LinearLayout and attaches the click action. Entries 2, 3, 5 and 6 first go through
 * needLoad, which sends a signed-out user to login. onScrollChanged reports to an optional
 * ScrollChanged listener whether the row is past half an item's width, so setView must have
 * supplied a non-empty title list first.
 */
package cyvelor.calravex.com.xclibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.utils.StartUtil;
import com.calravex.cyvelor.dratezo.skill.mvp.ui.activity.XCExamSkillsActivity;

import java.util.List;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.ui.activity.XCAnswerRecordActivity;
import cyvelor.calravex.com.xclibrary.current.mvp.ui.activity.CurrentPoliticsActivity;
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockInfoActivity;
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiActivity;

public class XCHomeHorizontalView extends HorizontalScrollView {

    private LinearLayout linearLayout;
    private Context context;
    private ScrollChanged changed;
    private List<String> tvList = null;

    public XCHomeHorizontalView(Context context) {
        this(context, null);
    }

    public XCHomeHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCHomeHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The inner LinearLayout is the scroll view's only child, and all items are added to it.
     */
    private void init() {
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
    }

    public void setView(List<Integer> drawableList, List<String> tvList) {
        this.tvList = tvList;
        // The item count follows drawableList, so tvList must be at least as long. Repeated calls
        // add items after the existing ones.
        for (int i = 0; i < drawableList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.knowledge_type_view, null);
            ImageView ivTitle = view.findViewById(R.id.iv_title);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(tvList.get(i));
            ivTitle.setImageResource(drawableList.get(i));

            // Positions 0 to 6 have actions; any later item gets a null listener and ignores taps.
            // Every action casts context to Activity, so the view needs an Activity context.
            View.OnClickListener click = null;
            if (0 == i) {
                click = v -> {
                    XCExamSkillsActivity.Companion.launch((Activity) context);
                };
            }
            if (1 == i) {
                click = v -> {
                    CurrentPoliticsActivity.Companion.launch((Activity) context);
                };
            }
            if (2 == i) {
                click = v -> {
                    if (needLoad()) {
                        XCEaiBrushActivity.Companion.launch((Activity) context);
                    }
                };
            }
            if (3 == i) {
                click = v -> {
                    if (needLoad()) {
                        XCSpeedTrainActivity.Companion.launch((Activity) context);
                    }
                };
            }
            if (4 == i) {
                click = v -> {
                    XCZhenTiActivity.Companion.launch((Activity) context);
                };
            }
            if (5 == i) {
                click = v -> {
                    if (needLoad()) {
                        XCMockInfoActivity.Companion.launch((Activity) context);
                    }
                };
            }
            if (6 == i) {
                click = v -> {
                    if (needLoad()) {
                        XCAnswerRecordActivity.Companion.launch((Activity) context);
                    }
                };
            }
            view.setOnClickListener(click);
            linearLayout.addView(view);
        }
    }

    /**
     * Returns true when a user is signed in. Otherwise it opens the login screen and returns
     * false, so the caller skips its launch.
     */
    public boolean needLoad() {
        if (!BaseApplication.isLogin()) {
            StartUtil.goLogin(context);
            return false;
        } else {
            return true;
        }
    }

    public void setScrollChanged(ScrollChanged changed) {
        this.changed = changed;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changed == null) {
            return;
        }
        // Uses integer arithmetic. A 1260px row with 7 titles gives 1260/7/2 = 90, so a scroll
        // offset of 91 reports true and 90 reports false.
        if (l > linearLayout.getWidth() / tvList.size() / 2) {
            changed.change(true);
        } else {
            changed.change(false);
        }
    }

    /**
     * Called on every scroll event with the current state, including repeats of the same value.
     */
    public interface ScrollChanged {
        void change(boolean isPastHalf);
    }
}
