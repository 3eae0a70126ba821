/*
 * Connects the views of an inflated layout to fields of SLSpecialLastFragment and sends taps on
 * five of them to its onClick method. The constructor resolves each view by resource id under the
 * given root, checks its type, and stores it in the matching fragment field. For each clickable
 * view, it also keeps the view in a private field so the listener can be detached later. The
 * expected order is one construction after the layout exists and then a single unbind, which
 * clears every fragment field and listener; a second unbind throws IllegalStateException.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualatec.commonlibrary.widget.AutoStarHorizontalView;
import com.calravex.cyvelor.R;
import com.calravex.cyvelor.app.shenlun.widget.StickyScrollView;
import com.calravex.cyvelor.widget.ShadowLayout;

/**
 * Holds the fragment only between construction and unbind; the null state of target doubles as the
 * marker that bindings were already cleared.
 */
public class SLSpecialLastFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so any later unbind call fails fast
   * instead of nulling fields twice.
   */
  private SLSpecialLastFragment target;

  /**
   * The five view fields below exist only so unbind can remove the click listeners it attached;
   * the fragment's own fields are cleared separately and may already be null by then.
   */
  private View sysAnswerLayoutView;
  private View vipSysAnswerLayoutView;
  private View standardLayoutView;
  private View analysisLayoutView;
  /**
   * This view has no counterpart field on the fragment, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View vipContentToVideoView;

  /**
   * Every lookup below is a required one: if any id is absent from source, or the view has an
   * unexpected class, Butter Knife's Utils throws IllegalStateException with the quoted
   * description, and the fragment is left partly bound.
   */
  @UiThread
  public SLSpecialLastFragment_ViewBinding(final SLSpecialLastFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field assignment and a click
    // listener, since those are looked up once and then cast.
    View view;
    target.shenlunSpecialScrollview = Utils.findRequiredViewAsType(source, R.id.shenlun_special_scrollview, "field 'shenlunSpecialScrollview'", StickyScrollView.class);
    target.tvQuestionContext = Utils.findRequiredViewAsType(source, R.id.tv_question_context, "field 'tvQuestionContext'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.shenlunSpecialPaperContent = Utils.findRequiredViewAsType(source, R.id.shenlun_special_paper_content, "field 'shenlunSpecialPaperContent'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.answerEt = Utils.findRequiredViewAsType(source, R.id.shenlun_special_answer_et, "field 'answerEt'", EditText.class);
    target.answerNumTv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_answer_stringNum, "field 'answerNumTv'", TextView.class);
    target.answerHintTv = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'answerHintTv'", TextView.class);
    target.mAnswerTitleImgView = Utils.findRequiredViewAsType(source, R.id.shenlun_special_sysAnswer_img, "field 'mAnswerTitleImgView'", ImageView.class);
    target.mAnswerNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_sysAnswer_img_notice, "field 'mAnswerNotice'", TextView.class);
    // Looked up untyped first so the same View instance can be both cast into the RelativeLayout
    // field and kept for listener removal; the description mentions the method so a missing id
    // names both uses.
    view = Utils.findRequiredView(source, R.id.shenlun_special_sysAnswer_layout, "field 'mAnswerLayout' and method 'onClick'");
    // castView checks the already-found view against RelativeLayout, so a layout change to another
    // container type fails here rather than at a later use.
    target.mAnswerLayout = Utils.castView(view, R.id.shenlun_special_sysAnswer_layout, "field 'mAnswerLayout'", RelativeLayout.class);
    sysAnswerLayoutView = view;
    // The debouncing listener filters out rapid repeat taps before calling doClick, so the
    // fragment's onClick sees at most one tap from a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this single handler, so onClick must tell them apart by
        // the view it receives, typically via getId.
        target.onClick(p0);
      }
    });
    target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.shenlun_special_sysAnswer_content, "field 'mAnswerContent'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_sysAnswer_content_layout, "field 'answerLayout'", LinearLayout.class);
    target.mVipAnswerTitleImgView = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_img, "field 'mVipAnswerTitleImgView'", ImageView.class);
    target.mVipAnswerNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_img_notice, "field 'mVipAnswerNotice'", TextView.class);
    // Same find, cast, remember and listen pattern as the plain answer layout, applied to the VIP
    // answer header.
    view = Utils.findRequiredView(source, R.id.shenlun_special_vip_sysAnswer_layout, "field 'mVipAnswerLayout' and method 'onClick'");
    target.mVipAnswerLayout = Utils.castView(view, R.id.shenlun_special_vip_sysAnswer_layout, "field 'mVipAnswerLayout'", RelativeLayout.class);
    vipSysAnswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipAnswerContentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_vip_sysAnswer_content_layout, "field 'mVipAnswerContentLayout'", LinearLayout.class);
    target.llUserAnwerPhoto = Utils.findRequiredViewAsType(source, R.id.ll_user_anwer_photo, "field 'llUserAnwerPhoto'", LinearLayout.class);
    target.answerGridView = Utils.findRequiredViewAsType(source, R.id.shenlun_special_anwer_gridview, "field 'answerGridView'", GridView.class);
    target.imgCountView = Utils.findRequiredViewAsType(source, R.id.shenlun_special_answernumber_tv, "field 'imgCountView'", TextView.class);
    target.wantAnswerBtn = Utils.findRequiredViewAsType(source, R.id.shenlun_special_wantanswer_btn, "field 'wantAnswerBtn'", TextView.class);
    target.shadowLayoutAnswer = Utils.findRequiredViewAsType(source, R.id.shadow_layout_answer, "field 'shadowLayoutAnswer'", ShadowLayout.class);
    target.shadowLayoutVideo = Utils.findRequiredViewAsType(source, R.id.shadow_layout_video, "field 'shadowLayoutVideo'", ShadowLayout.class);
    target.shenlunSpecialAnalysisImg = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_img, "field 'shenlunSpecialAnalysisImg'", ImageView.class);
    target.shenlunSpecialAnalysisImgNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_img_notice, "field 'shenlunSpecialAnalysisImgNotice'", TextView.class);
    target.shenlunSpecialAnalysisContent = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_content, "field 'shenlunSpecialAnalysisContent'", TextView.class);
    target.shenlunSpecialAnalysisContentLayout = Utils.findRequiredViewAsType(source, R.id.shenlun_special_analysis_content_layout, "field 'shenlunSpecialAnalysisContentLayout'", LinearLayout.class);
    target.shadowLayoutAnalysis = Utils.findRequiredViewAsType(source, R.id.shadow_layout_analysis, "field 'shadowLayoutAnalysis'", ShadowLayout.class);
    target.shenlunSpecialStandardImg = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_img, "field 'shenlunSpecialStandardImg'", ImageView.class);
    target.shenlunSpecialStandardImgNotice = Utils.findRequiredViewAsType(source, R.id.shenlun_special_standard_img_notice, "field 'shenlunSpecialStandardImgNotice'", TextView.class);
    // Same find, cast, remember and listen pattern, applied to the standard section header.
    view = Utils.findRequiredView(source, R.id.shenlun_special_standard_layout, "field 'shenlunSpecialStandardLayout' and method 'onClick'");
    target.shenlunSpecialStandardLayout = Utils.castView(view, R.id.shenlun_special_standard_layout, "field 'shenlunSpecialStandardLayout'", RelativeLayout.class);
    standardLayoutView = view;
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
    // Same pattern for the analysis header; this lookup comes after the standard-section fields
    // are bound, so its failure would leave those earlier fields set.
    view = Utils.findRequiredView(source, R.id.shenlun_special_analysis_layout, "field 'shenlunSpecialAnalysisLayout' and method 'onClick'");
    target.shenlunSpecialAnalysisLayout = Utils.castView(view, R.id.shenlun_special_analysis_layout, "field 'shenlunSpecialAnalysisLayout'", RelativeLayout.class);
    analysisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shenlunSpecialScoreTv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_score_tv, "field 'shenlunSpecialScoreTv'", TextView.class);
    target.shenlunSpecialScoreAshv = Utils.findRequiredViewAsType(source, R.id.shenlun_special_score_ashv, "field 'shenlunSpecialScoreAshv'", AutoStarHorizontalView.class);
    target.tvEncourage = Utils.findRequiredViewAsType(source, R.id.tv_encourage, "field 'tvEncourage'", TextView.class);
    target.LLProblemAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_problem_analysis, "field 'LLProblemAnalysis'", LinearLayout.class);
    target.tvProblemAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_problem_analysis, "field 'tvProblemAnalysis'", TextView.class);
    target.LLMarkingDetails = Utils.findRequiredViewAsType(source, R.id.ll_marking_details, "field 'LLMarkingDetails'", LinearLayout.class);
    target.tvMarkingDetails = Utils.findRequiredViewAsType(source, R.id.tv_marking_details, "field 'tvMarkingDetails'", TextView.class);
    target.teacherGridView = Utils.findRequiredViewAsType(source, R.id.shenlun_zhenti_teacher_gridview, "field 'teacherGridView'", GridView.class);
    target.LLGeneralComment = Utils.findRequiredViewAsType(source, R.id.ll_general_comment, "field 'LLGeneralComment'", LinearLayout.class);
    target.tvGeneralComment = Utils.findRequiredViewAsType(source, R.id.tv_general_comment, "field 'tvGeneralComment'", TextView.class);
    // The WebView is bound like any other view; nothing here configures or loads it, so its setup
    // is left to the fragment.
    target.shenlunSpecialMarkStubWebview = Utils.findRequiredViewAsType(source, R.id.shenlun_special_mark_stub_webview, "field 'shenlunSpecialMarkStubWebview'", WebView.class);
    target.llProposal = Utils.findRequiredViewAsType(source, R.id.ll_proposal, "field 'llProposal'", LinearLayout.class);
    // Bound only for its click, with no fragment field, so the description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.shenlun_special_vip_sysAnswer_content_to_video, "method 'onClick'");
    vipContentToVideoView = view;
    // Like the other listeners, this one captures the final target parameter, which is why unbind
    // must detach it to stop the view from keeping the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once and only after the constructor finished; CallSuper means any
   * subclass overriding it has to chain to this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing the field so the rest of the method can still reach the
    // fragment after this binder drops its reference.
    SLSpecialLastFragment target = this.target;
    // A second call finds target already null and throws here, before touching any view or
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binder is marked unbound even if a later statement
    // throws.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding onto
    // the old views; code in the fragment that runs after this must expect these fields to be
    // null.
    target.shenlunSpecialScrollview = null;
    target.tvQuestionContext = null;
    target.tvQuestionTitle = null;
    target.shenlunSpecialPaperContent = null;
    target.tvTypeName = null;
    target.answerEt = null;
    target.answerNumTv = null;
    target.answerHintTv = null;
    target.mAnswerTitleImgView = null;
    target.mAnswerNotice = null;
    // The clickable header fields are cleared here too, but the same views are still reachable
    // through this binder's own fields for listener removal below.
    target.mAnswerLayout = null;
    target.mAnswerContent = null;
    target.answerLayout = null;
    target.mVipAnswerTitleImgView = null;
    target.mVipAnswerNotice = null;
    target.mVipAnswerLayout = null;
    target.mVipAnswerContentLayout = null;
    target.llUserAnwerPhoto = null;
    target.answerGridView = null;
    target.imgCountView = null;
    target.wantAnswerBtn = null;
    target.shadowLayoutAnswer = null;
    target.shadowLayoutVideo = null;
    target.shenlunSpecialAnalysisImg = null;
    target.shenlunSpecialAnalysisImgNotice = null;
    target.shenlunSpecialAnalysisContent = null;
    target.shenlunSpecialAnalysisContentLayout = null;
    target.shadowLayoutAnalysis = null;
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
    target.tvEncourage = null;
    target.LLProblemAnalysis = null;
    target.tvProblemAnalysis = null;
    target.LLMarkingDetails = null;
    target.tvMarkingDetails = null;
    target.teacherGridView = null;
    target.LLGeneralComment = null;
    target.tvGeneralComment = null;
    target.shenlunSpecialMarkStubWebview = null;
    // After this line, no fragment field set in the constructor still points to a view.
    target.llProposal = null;

    // Removing each listener breaks the reference chain from view to listener to fragment; these
    // calls assume the constructor completed, because a binder that failed midway would have null
    // view fields here.
    sysAnswerLayoutView.setOnClickListener(null);
    sysAnswerLayoutView = null;
    vipSysAnswerLayoutView.setOnClickListener(null);
    vipSysAnswerLayoutView = null;
    standardLayoutView.setOnClickListener(null);
    standardLayoutView = null;
    analysisLayoutView.setOnClickListener(null);
    analysisLayoutView = null;
    // The last listener to be removed is the video link's, which exists only through this binder,
    // so without this call nothing else would detach it.
    vipContentToVideoView.setOnClickListener(null);
    // With all five references cleared, the binder no longer holds any view from the layout it
    // bound.
    vipContentToVideoView = null;
  }
}
