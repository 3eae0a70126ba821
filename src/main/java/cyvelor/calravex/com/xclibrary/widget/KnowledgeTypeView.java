/*
 * Builds a horizontally scrolling row of icon-and-title entries, each opening a fixed SL
 * destination chosen by its position in the list. setView inflates one item per drawable into a
 * single inner LinearLayout. onScrollChanged tells an optional ScrollChanged listener whether the
 * row has scrolled past half an item's width. setView must run before scrolling is reported,
 * because that threshold divides by the title count.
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

import java.util.List;

import cyvelor.calravex.com.xclibrary.R;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity.SLZhenTiListActivity;

public class KnowledgeTypeView extends HorizontalScrollView {

    private LinearLayout linearLayout;
    private Context context;
    private ScrollChanged changed;
    List<String> titleList = null;

    public KnowledgeTypeView(Context context) {
        this(context, null);
    }

    public KnowledgeTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
    }

    public void setView(List<Integer> drawableList, List<String> titleList) {
        this.titleList = titleList;
        // The loop runs over drawableList, so titleList needs at least as many entries. Each call
        // appends to the existing items rather than replacing them.
        for (int i = 0; i < drawableList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.knowledge_type_view, null);
            TextView title = view.findViewById(R.id.tv_title);
            ImageView imageView = view.findViewById(R.id.iv_title);
            imageView.setImageResource(drawableList.get(i));
            title.setText(titleList.get(i));

            // Indexes 0 to 6 each get a destination. An item at index 7 or above keeps a null
            // listener and does nothing when tapped.
            View.OnClickListener click = null;
            if (i == 0) {
                click = v -> {
                    StartUtil.goArticleFundActivity(context);
                };
            }
            if (i == 1) {
                click = v -> {
                    StartUtil.goHotTopicDetailActivity(context, "20171030100000000022", "每日一练");
                };
            }
            if (i == 2) {
                click = v -> {
                    StartUtil.goSLManualActivity(context);
                };
            }
            if (i == 3) {
                click = v -> {
                    StartUtil.goMockListActivity(context);
                };
            }
            if (i == 4) {
                click = v -> {
                    StartUtil.goSLSpecialListTitleActivity(context);
                };
            }
            if (i == 5) {
                click = v -> {
                    // The cast needs the view to have been created with an Activity context.
                    SLZhenTiListActivity.Companion.launch((Activity) context);
                };
            }
            if (i == 6) {
                click = v -> {
                    startSLRecordListActivity();
                };
            }
            view.setOnClickListener(click);
            linearLayout.addView(view);
        }
    }

    private void startSLRecordListActivity() {
        // The record list needs a signed-in user; otherwise the login screen opens instead.
        if (BaseApplication.isLogin()) {
            StartUtil.goSLRecordListActivity(context);
        } else {
            StartUtil.goLogin(context);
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
        // The threshold is half the average item width, using integer division. A 1400px row with
        // 7 titles gives 1400/7/2 = 100, so l = 150 reports true and l = 80 reports false.
        if (l > linearLayout.getWidth() / titleList.size() / 2) {
            changed.change(true);
        } else {
            changed.change(false);
        }
    }

    /**
     * change is called on every scroll event, not only when the half-way state flips.
     */
    public interface ScrollChanged {
        void change(boolean isPastHalf);
    }
}
