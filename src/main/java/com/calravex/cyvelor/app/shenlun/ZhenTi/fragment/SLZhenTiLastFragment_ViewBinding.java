/*
 * Binds about fifty view fields of SLZhenTiLastFragment to views found under a root view that the
 * caller supplies. These include the sticky scroll container, the paper and requirement text, the
 * answer editor with its counter and hint, the answer and analysis panels, score displays, the
 * marking and comment sections, and a WebView. Six views forward clicks to the fragment's one
 * onClick(View) handler, which has to branch on the view it receives; four of the six are also
 * stored as fields. There is no constructor that takes only the fragment, so the caller must pass
 * the inflated layout root, and that root must contain every listed id or construction throws.
 * unbind reverses the binding once: it nulls the fragment's fields and then removes the six
 * listeners held here.
 */
package com.calravex.cyvelor.app.shenlun.ZhenTi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.widget.StickyScrollView;
import com.calravex.cyvelor.widget.ShadowLayout;

public class SLZhenTiLastFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private SLZhenTiLastFragment target;

  /**
   * Each of these six fields keeps one clicked view so that unbind can clear its listener; two of
   * those views are never stored on the fragment at all.
   */
  private View view2131297590;

  private View view2131297524;

  private View view2131297551;

  private View view2131297539;

  private View view2131297574;

  private View view2131297548;

  @UiThread
  public SLZhenTiLastFragment_ViewBinding(final SLZhenTiLastFragment target, View source) {
    this.target = target;

    View view;
    target.mStickyScrollView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_paper_scrollview, "field 'mStickyScrollView'", StickyScrollView.class);
    target.paperContentTv = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_paper_content, "field 'paperContentTv'", TextView.class);
    target.paperRequireTv = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_paper_require, "field 'paperRequireTv'", TextView.class);
    // The answer editor, its counter and its hint are stored as plain fields; no text or focus
    // listener is attached in this class, only click listeners.
    target.answerEt = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_answer_et, "field 'answerEt'", EditText.class);
    target.answerNumTv = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_answer_stringNum, "field 'answerNumTv'", TextView.class);
    target.answerHintTv = Utils.findRequiredViewAsType(source, R.id.tv_zhenti_show_hint, "field 'answerHintTv'", TextView.class);
    target.paperTypeTv = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_paper_type, "field 'paperTypeTv'", TextView.class);
    target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_sysAnswer_content, "field 'mAnswerContent'", TextView.class);
    target.answerGridView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_anwer_gridview, "field 'answerGridView'", GridView.class);
    target.imgCountView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_answernumber_tv, "field 'imgCountView'", TextView.class);
    // mAnswerLayout is both a field and a click target. The untyped view is looked up first, then
    // cast with a field-only description, so that a wrong type is reported against the field.
    view = Utils.findRequiredView(source, R.id.shenlun_zhenti_sysAnswer_layout, "field 'mAnswerLayout' and method 'onClick'");
    target.mAnswerLayout = Utils.castView(view, R.id.shenlun_zhenti_sysAnswer_layout, "field 'mAnswerLayout'", RelativeLayout.class);
    view2131297590 = view;
    // After one click is delivered, further clicks are ignored until the listener re-enables
    // itself on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notice text and title image of this answer section get no listener here; they are stored
    // only as fields.
    target.mAnswerNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_sysAnswer_img_notice, "field 'mAnswerNotice'", TextView.class);
    target.mAnswerTitleImgView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_sysAnswer_img, "field 'mAnswerTitleImgView'", ImageView.class);
    target.shadowLayoutVideo = Utils.findRequiredViewAsType(source, R.id.shadow_layout_video, "field 'shadowLayoutVideo'", ShadowLayout.class);
    target.shenlunSpecialAnalysisImg = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_img, "field 'shenlunSpecialAnalysisImg'", ImageView.class);
    target.shenlunSpecialAnalysisImgNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_img_notice, "field 'shenlunSpecialAnalysisImgNotice'", TextView.class);
    target.shenlunSpecialAnalysisContent = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_content, "field 'shenlunSpecialAnalysisContent'", TextView.class);
    target.shenlunSpecialAnalysisContentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_content_layout, "field 'shenlunSpecialAnalysisContentLayout'", LinearLayout.class);
    target.mVipAnswerContentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_content_layout, "field 'mVipAnswerContentLayout'", LinearLayout.class);
    target.shadowLayoutAnalysis = Utils.findRequiredViewAsType(source, R.id.shadow_layout_analysis, "field 'shadowLayoutAnalysis'", ShadowLayout.class);
    // Same field-plus-click pattern as mAnswerLayout; this view's listener is kept in
    // view2131297551 for removal.
    view = Utils.findRequiredView(source, R.id.shenlun_special_vip_sysAnswer_layout, "field 'mVipAnswerLayout' and method 'onClick'");
    target.mVipAnswerLayout = Utils.castView(view, R.id.shenlun_special_vip_sysAnswer_layout, "field 'mVipAnswerLayout'", RelativeLayout.class);
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipAnswerNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_img_notice, "field 'mVipAnswerNotice'", TextView.class);
    target.mVipAnswerTitleImgView = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_img, "field 'mVipAnswerTitleImgView'", ImageView.class);
    target.shenlunSpecialStandardImg = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_img, "field 'shenlunSpecialStandardImg'", ImageView.class);
    target.shenlunSpecialStandardImgNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_img_notice, "field 'shenlunSpecialStandardImgNotice'", TextView.class);
    // The standard layout follows the same pattern, and its view is kept in view2131297539.
    view = Utils.findRequiredView(source, R.id.shenlun_special_standard_layout, "field 'shenlunSpecialStandardLayout' and method 'onClick'");
    target.shenlunSpecialStandardLayout = Utils.castView(view, R.id.shenlun_special_standard_layout, "field 'shenlunSpecialStandardLayout'", RelativeLayout.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shenlunSpecialStandardContent = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_content, "field 'shenlunSpecialStandardContent'", TextView.class);
    target.shenlunSpecialStandardContentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_content_layout, "field 'shenlunSpecialStandardContentLayout'", LinearLayout.class);
    target.shadowLayoutStandard = Utils.findRequiredViewAsType(source, R.id.shadow_layout_standard, "field 'shadowLayoutStandard'", ShadowLayout.class);
    target.shenlunSpecialVipSysAnswerVideoTitle = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_video_title, "field 'shenlunSpecialVipSysAnswerVideoTitle'", TextView.class);
    // The analysis layout is looked up after the standard section, even though its content views
    // were bound earlier. Lookups are independent, so the order only decides which missing view is
    // reported first. Its view is kept in view2131297524.
    view = Utils.findRequiredView(source, R.id.shenlun_special_analysis_layout, "field 'shenlunSpecialAnalysisLayout' and method 'onClick'");
    target.shenlunSpecialAnalysisLayout = Utils.castView(view, R.id.shenlun_special_analysis_layout, "field 'shenlunSpecialAnalysisLayout'", RelativeLayout.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shenlunSpecialScoreTv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_score_tv, "field 'shenlunSpecialScoreTv'", TextView.class);
    // Score and total score each pair a text view with an AutoStarHorizontalView; only their types
    // are checked here and no value is set.
    target.shenlunSpecialScoreAshv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_score_ashv, "field 'shenlunSpecialScoreAshv'", AutoStarHorizontalView.class);
    target.shenlunSpecialTotalScoreTv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_totalScore_tv, "field 'shenlunSpecialTotalScoreTv'", TextView.class);
    target.shenlunSpecialTotalScoreAshv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_totalScore_ashv, "field 'shenlunSpecialTotalScoreAshv'", AutoStarHorizontalView.class);
    target.tvEncourage = Utils.findRequiredViewAsType(source, R.id.tv_encourage, "field 'tvEncourage'", TextView.class);
    // The problem analysis, marking details, general comment and proposal blocks are bound as
    // layouts and text views; this class sets neither their visibility nor their content.
    target.LLProblemAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_problem_analysis, "field 'LLProblemAnalysis'", LinearLayout.class);
    target.tvProblemAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_problem_analysis, "field 'tvProblemAnalysis'", TextView.class);
    target.LLMarkingDetails = Utils.findRequiredViewAsType(source, R.id.ll_marking_details, "field 'LLMarkingDetails'", LinearLayout.class);
    target.tvMarkingDetails = Utils.findRequiredViewAsType(source, R.id.tv_marking_details, "field 'tvMarkingDetails'", TextView.class);
    target.teacherGridView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_teacher_gridview, "field 'teacherGridView'", GridView.class);
    target.LLGeneralComment = Utils.findRequiredViewAsType(source, R.id.ll_general_comment, "field 'LLGeneralComment'", LinearLayout.class);
    target.tvGeneralComment = Utils.findRequiredViewAsType(source, R.id.tv_general_comment, "field 'tvGeneralComment'", TextView.class);
    // The WebView is stored as it is found; no settings or client are applied to it in this class.
    target.shenlunSpecialMarkStubWebview = Utils.findRequiredViewAsType(source, R.id.shenlun_special_mark_stub_webview, "field 'shenlunSpecialMarkStubWebview'", WebView.class);
    target.llProposal = Utils.findRequiredViewAsType(source, R.id.ll_proposal, "field 'llProposal'", LinearLayout.class);
    target.llUserAnwerPhoto = Utils.findRequiredViewAsType(source, R.id.ll_user_anwer_photo, "field 'llUserAnwerPhoto'", LinearLayout.class);
    // The check only requires a ListView, so any ListView subclass in the layout satisfies it.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_detail_page_lv_comment, "field 'expandableListView'", ListView.class);
    // The more-comments text and the empty-comments layout are fields only; the comment button and
    // its listener are bound separately below.
    target.mCommentMoreView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_more_comment_btn, "field 'mCommentMoreView'", TextView.class);
    target.mNoneCommentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_none_comment_layout, "field 'mNoneCommentLayout'", LinearLayout.class);
    // The video link and the comment button are click-only views with no fragment field, so only
    // this class keeps them, for listener removal.
    view = Utils.findRequiredView(source, R.id.shenlun_special_vip_sysAnswer_content_to_video, "method 'onClick'");
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenlun_zhenti_comment_btn, "method 'onClick'");
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SLZhenTiLastFragment target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to this view tree; the fragment must not
    // use these fields after unbind until it is bound again.
    target.mStickyScrollView = null;
    target.paperContentTv = null;
    target.paperRequireTv = null;
    target.answerEt = null;
    target.answerNumTv = null;
    target.answerHintTv = null;
    target.paperTypeTv = null;
    target.mAnswerContent = null;
    target.answerGridView = null;
    target.imgCountView = null;
    target.mAnswerLayout = null;
    target.mAnswerNotice = null;
    target.mAnswerTitleImgView = null;
    target.shadowLayoutVideo = null;
    target.shenlunSpecialAnalysisImg = null;
    target.shenlunSpecialAnalysisImgNotice = null;
    target.shenlunSpecialAnalysisContent = null;
    target.shenlunSpecialAnalysisContentLayout = null;
    target.mVipAnswerContentLayout = null;
    target.shadowLayoutAnalysis = null;
    target.mVipAnswerLayout = null;
    target.mVipAnswerNotice = null;
    target.mVipAnswerTitleImgView = null;
    target.shenlunSpecialStandardImg = null;
    target.shenlunSpecialStandardImgNotice = null;
    target.shenlunSpecialStandardLayout = null;
    target.shenlunSpecialStandardContent = null;
    target.shenlunSpecialStandardContentLayout = null;
    target.shadowLayoutStandard = null;
    target.shenlunSpecialVipSysAnswerVideoTitle = null;
    target.shenlunSpecialAnalysisLayout = null;
    target.shenlunSpecialScoreTv = null;
    target.shenlunSpecialScoreAshv = null;
    target.shenlunSpecialTotalScoreTv = null;
    target.shenlunSpecialTotalScoreAshv = null;
    target.tvEncourage = null;
    target.LLProblemAnalysis = null;
    target.tvProblemAnalysis = null;
    target.LLMarkingDetails = null;
    target.tvMarkingDetails = null;
    target.teacherGridView = null;
    target.LLGeneralComment = null;
    target.tvGeneralComment = null;
    target.shenlunSpecialMarkStubWebview = null;
    target.llProposal = null;
    target.llUserAnwerPhoto = null;
    target.expandableListView = null;
    target.mCommentMoreView = null;
    target.mNoneCommentLayout = null;

    // Listeners are removed last. Each removal drops the reference to the fragment that the view
    // holds through its anonymous listener, so a later click can no longer reach onClick.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
  }
}
