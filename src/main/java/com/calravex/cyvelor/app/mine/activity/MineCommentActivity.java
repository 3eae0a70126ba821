/*
 * My comments, in two tabs: comments on questions, articles and courses, and comments in the
 * community.
 */
package com.calravex.cyvelor.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.mine.fragment.MineCommentFragment;
import com.calravex.cyvelor.base.BaseHttpBackActivity;

import me.yokeyword.fragmentation.ISupportFragment;

import cyvelor.calravex.com.xclibrary.friend.mvp.ui.fragment.DynamicCommentsFragment;

public class MineCommentActivity extends BaseHttpBackActivity {

    /**
     * Index 0 holds the question, article and course comments; index 1 holds the community
     * comments. The tab at the same index in mTabs switches to that fragment.
     */
    private final ISupportFragment[] mFragments = new ISupportFragment[2];
    private TextView[] mTabs;
    /**
     * Index of the tab shown; 0 on a fresh start, and restored from the saved state after
     * recreation.
     */
    private int mPosition;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineCommentActivity.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_comment;
    }

    @Override
    public boolean openToolbar() {
        return false;
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        // After the activity is recreated, the fragments still exist, so they are looked up
        // instead of added again. Adding new ones would stack duplicates over the old ones.
        MineCommentFragment fragment = findFragment(MineCommentFragment.class);
        if (fragment == null) {
            mFragments[0] = new MineCommentFragment();
            mFragments[1] = new DynamicCommentsFragment();
            // Adds both fragments to the container and shows the one at index 0, keeping the other
            // hidden.
            loadMultipleRootFragment(R.id.fl_comment_content, 0, mFragments[0], mFragments[1]);
        } else {
            mFragments[0] = fragment;
            mFragments[1] = findFragment(DynamicCommentsFragment.class);
            // This branch expects saved state, which is present when the fragments survived
            // recreation.
            mPosition = savedInstanceState.getInt("mine_comment_position");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in createActivity.
        outState.putInt("mine_comment_position", mPosition);
    }

    @Override
    public void initView() {
        setTitleText("我的评论");
        mTabs = new TextView[]{findViewById(R.id.tv_comment_tab_question), findViewById(R.id.tv_comment_tab_friend)};
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        // Colours the tabs for mPosition, so a restored second tab is highlighted too.
        markTabs();
    }

    @Override
    public void getData() {
    }

    private void showTab(int position) {
        // Tapping the tab already shown does nothing, so its fragment is not hidden and shown
        // again.
        if (position == mPosition) {
            return;
        }
        // Shows the chosen fragment and hides the current one before mPosition moves; updating
        // mPosition first would hide the wrong fragment.
        showHideFragment(mFragments[position], mFragments[mPosition]);
        mPosition = position;
        markTabs();
    }

    private void markTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == mPosition ? R.color.tab_text_color_red : R.color.tab_text_color_grey));
        }
    }
}
