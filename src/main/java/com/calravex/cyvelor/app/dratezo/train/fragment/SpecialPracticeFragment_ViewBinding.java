/*
 * ButterKnife binding for the question page. It looks up the page's views into
 * SpecialPracticeFragment fields, and it routes three buttons to the fragment's single onClick
 * through debouncing listeners. The binding keeps its own references to the three clickable views.
 * unbind nulls the fragment fields first and then still needs those references to detach the
 * listeners. unbind may be called only once, because the first call clears target and a second
 * call throws.
 */
package com.calravex.cyvelor.app.dratezo.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravex.cyvelor.R;

public class SpecialPracticeFragment_ViewBinding implements Unbinder {
  private SpecialPracticeFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can remove the listener after that field
   * has been nulled.
   */
  private View mulOkBtnView;
  private View commentBtnView;
  private View moreCommentBtnView;

  @UiThread
  public SpecialPracticeFragment_ViewBinding(final SpecialPracticeFragment target, View source) {
    this.target = target;
    // Temporary holder reused for each view that needs both a field and a click listener.
    View view;

    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.practice_recycleview, "field 'optionRecyclerView'", RecyclerView.class);
    target.tvExamYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_practice_yourAnswer, "field 'tvExamYourAnswer'", TextView.class);
    target.tvExamSysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_practice_sysAnswer, "field 'tvExamSysAnswer'", TextView.class);
    // Despite its field name, this view is bound and type-checked as a TextView.
    target.analysisWebView = Utils.findRequiredViewAsType(source, R.id.system_answer_analysis, "field 'analysisWebView'", TextView.class);
    target.analysisNotice = Utils.findRequiredViewAsType(source, R.id.system_answer_analysis_notice, "field 'analysisNotice'", TextView.class);
    target.tvExamSysAnswerPaperName = Utils.findRequiredViewAsType(source, R.id.system_answer_exampapername, "field 'tvExamSysAnswerPaperName'", TextView.class);
    target.tvExamSysAnswerPaperNameNotice = Utils.findRequiredViewAsType(source, R.id.system_answer_exampapername_notice, "field 'tvExamSysAnswerPaperNameNotice'", TextView.class);
    target.tvExamSysAnswerType = Utils.findRequiredViewAsType(source, R.id.system_answer_type, "field 'tvExamSysAnswerType'", TextView.class);
    target.tvExamSysAnswerTypeNotice = Utils.findRequiredViewAsType(source, R.id.system_answer_type_notice, "field 'tvExamSysAnswerTypeNotice'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_practice_time, "field 'tvAnswerTime'", TextView.class);
    // The view is fetched untyped first because the same object also receives a click listener.
    // The message names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.special_practice_mul_ok_btn, "field 'mulOkBtn' and method 'onClick'");
    target.mulOkBtn = Utils.castView(view, R.id.special_practice_mul_ok_btn, "field 'mulOkBtn'", TextView.class);
    mulOkBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick, so the fragment must tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    // The comment button is wired the same way as the multiple-choice confirm button above.
    view = Utils.findRequiredView(source, R.id.practice_comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.practice_comment_btn, "field 'commentBtn'", TextView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNoticeTv = Utils.findRequiredViewAsType(source, R.id.practice_comment_notice, "field 'commentNoticeTv'", TextView.class);
    target.llExamAnswer = Utils.findRequiredViewAsType(source, R.id.ll_practice_answer_layout, "field 'llExamAnswer'", LinearLayout.class);
    target.mNoneCommentLayout = Utils.findRequiredViewAsType(source, R.id.practice_none_comment_layout, "field 'mNoneCommentLayout'", LinearLayout.class);
    target.mHtmlTextView = Utils.findRequiredViewAsType(source, R.id.practice_html_text, "field 'mHtmlTextView'", TextView.class);
    // The more-comments button follows the same lookup, cast and listener pattern.
    view = Utils.findRequiredView(source, R.id.practice_more_comment_btn, "field 'mCommentMoreView' and method 'onClick'");
    target.mCommentMoreView = Utils.castView(view, R.id.practice_more_comment_btn, "field 'mCommentMoreView'", TextView.class);
    moreCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named expandableListView is bound as a plain ListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.practice_detail_page_lv_comment, "field 'expandableListView'", ListView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.practice_scrollview, "field 'mScrollview'", NestedScrollView.class);
    // Once the stub is inflated it leaves the view hierarchy, so this field then refers to a view
    // that is no longer on screen.
    target.materialStub = Utils.findRequiredViewAsType(source, R.id.practice_material_content_viewstub, "field 'materialStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is gone.
    target.optionRecyclerView = null;
    target.tvExamYourAnswer = null;
    target.tvExamSysAnswer = null;
    target.analysisWebView = null;
    target.analysisNotice = null;
    target.tvExamSysAnswerPaperName = null;
    target.tvExamSysAnswerPaperNameNotice = null;
    target.tvExamSysAnswerType = null;
    target.tvExamSysAnswerTypeNotice = null;
    target.tvAnswerTime = null;
    target.mulOkBtn = null;
    target.commentBtn = null;
    target.commentNoticeTv = null;
    target.llExamAnswer = null;
    target.mNoneCommentLayout = null;
    target.mHtmlTextView = null;
    target.mCommentMoreView = null;
    target.expandableListView = null;
    target.mScrollview = null;
    target.materialStub = null;

    // The listeners are detached through the binding's own references because the fragment fields
    // were just set to null.
    mulOkBtnView.setOnClickListener(null);
    mulOkBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    moreCommentBtnView.setOnClickListener(null);
    moreCommentBtnView = null;
  }
}
