/*
 * Turns an HTML-like string into styled, clickable text in a TextView. Callers chain from(), the
 * optional setters and after(), then call into(). into() rewrites the image shorthand, parses the
 * markup with Html.fromHtml using HtmlImageGetter and HtmlTagHandlerForMaterial, and then edits
 * the resulting spans in place. Images get a VerticalImageSpan and, depending on their URL query,
 * an ImageClickSpan. The remaining URLSpans become LinkClickSpans, and both kinds of click span
 * report to one OnTagClickListener. The After hook may replace the finished text before it is set.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.calravex.cyvelor.app.dratezo.widget.VerticalImageSpan;
import com.calravex.cyvelor.app.dratezo.widget.htmltext.span.ImageClickSpan;
import com.calravex.cyvelor.app.dratezo.widget.htmltext.span.LinkClickSpan;

import java.util.ArrayList;
import java.util.List;

public class HtmlTextForMaterial {

    private String source;

    private HtmlImageLoader imageLoader;

    private OnTagClickListener onTagClickListener;
    private After after;


    private HtmlTextForMaterial(String source) {
        this.source = source;
    }

    public static HtmlTextForMaterial from(String source) {
        return new HtmlTextForMaterial(source);
    }

    public HtmlTextForMaterial setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlTextForMaterial setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public HtmlTextForMaterial after(After after) {
        this.after = after;
        return this;
    }

    public void into(TextView htmlTextView) {
        // A null or empty source clears the view and returns without calling the After hook.
        if (TextUtils.isEmpty(source)) {
            htmlTextView.setText("");
            return;
        }

        HtmlImageGetter imageGetter = new HtmlImageGetter();
        HtmlTagHandlerForMaterial htmlTagHandler = new HtmlTagHandlerForMaterial();
        List<String> imagePaths = new ArrayList<>();
        imageGetter.setTextView(htmlTextView);
        imageGetter.setImageLoader(imageLoader);
        // Rewrites the shorthand image tag into standard HTML, so "<img:a.png img>" becomes "<img
        // src=a.png >".
        source = source.replace("<img:","<img src=");
        source = source.replace("img>",">");
        imageGetter.getImageSize(source);
        htmlTagHandler.setTextView(htmlTextView);
        source = htmlTagHandler.overrideTags(source);
        // Before parsing, both helpers were given the TextView, and the getter was also given the
        // rewritten source.
        Spanned spanned = Html.fromHtml(source, imageGetter, htmlTagHandler);

        final SpannableStringBuilder ssb;
        final CharSequence text;
        // Reuses the parser's builder when it is already mutable and copies it otherwise, so ssb
        // and text always name the same object.
        if (spanned instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) spanned;
            text = ssb;
        } else {
            text = ssb = new SpannableStringBuilder(spanned);
        }

        imagePaths.clear();
        ImageSpan[] imageSpans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            ImageSpan span = imageSpans[i];
            // 获取span的属性
            String imageRUL = span.getSource();
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            imagePaths.add(imageRUL);
            // The VerticalImageSpan is laid over the original ImageSpan, which stays on the same
            // range.
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(imageSpans[i].getDrawable());
            ssb.setSpan(verticalImageSpan,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the first query parameter decides whether the image is clickable. For
            // "a.png?type=1&w=2", str3[0] is "type=1", which must contain "type" and parse to 1. A
            // URL without "?" is always clickable, and one with any other query is not.
            String[] str = imageRUL.split("\\?");
            if (str.length > 1) {
                String str2 = str[1];
                String[] str3 = str2.split("&");
                int type = HtmlImageGetter.getIntFormString(str3[0]);
                if (str3[0].contains("type") && type == 1) {
                    //移除旧的span
                    ImageClickSpan clickableSpan = new ImageClickSpan(htmlTextView.getContext(), imagePaths, i);
                    clickableSpan.setListener(onTagClickListener);
                    // getSpans returns every ClickableSpan overlapping the image. A URLSpan from
                    // an enclosing link is therefore removed whole, and the link pass below no
                    // longer sees it.
                    ClickableSpan[] clickableSpans = ssb.getSpans(start, end, ClickableSpan.class);
                    if (clickableSpans != null) {
                        for (ClickableSpan clickableSpan1 : clickableSpans) {
                            ssb.removeSpan(clickableSpan1);
                        }
                    }
                    ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {

                ImageClickSpan clickableSpan = new ImageClickSpan(htmlTextView.getContext(), imagePaths, i);
                clickableSpan.setListener(onTagClickListener);
                ClickableSpan[] clickableSpans = ssb.getSpans(start, end, ClickableSpan.class);
                if (clickableSpans != null) {
                    for (ClickableSpan clickableSpan1 : clickableSpans) {
                        ssb.removeSpan(clickableSpan1);
                    }
                }
                ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //处理超链接点击事件
        URLSpan[] links = ssb.getSpans(0, ssb.length(), URLSpan.class);
        if (links != null) {
            for (URLSpan span : links) {
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                // Each remaining URLSpan is swapped for a LinkClickSpan over the same range,
                // carrying its URL.
                ssb.removeSpan(span);
                LinkClickSpan clickableSpan = new LinkClickSpan(htmlTextView.getContext(), span.getURL());
                clickableSpan.setListener(onTagClickListener);
                ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        if (after != null) {
            htmlTextView.setText(after.after(ssb));
        } else {
            htmlTextView.setText(text);
        }

    }

    public interface After {
        CharSequence after(SpannableStringBuilder ssb);
    }

}
