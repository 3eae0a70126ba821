/*
 * Html.TagHandler for material texts: lists. Html.fromHtml ignores <ol>, <ul> and <li> before
 * Android N, so overrideTags renames them to tags only this handler knows; each item of an
 * ordered list gets a NumberSpan ("1. ", "2. "), each item of an unordered list a bullet, and every
 * item starts on its own line.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.widget.TextView;

import com.calravex.cyvelor.app.dratezo.widget.htmltext.span.NumberSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

public class HtmlTagHandlerForMaterial implements Html.TagHandler {

    private static final String OL = "material_ol";
    private static final String UL = "material_ul";
    private static final String LI = "material_li";

    private TextView mTextView;
    /**
     * The open lists, innermost first: the next item number of an ordered list, -1 for an
     * unordered one.
     */
    private final Deque<int[]> mLists = new ArrayDeque<>();
    private final Deque<Integer> mItemStarts = new ArrayDeque<>();

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    /**
     * Renames the list tags, e.g. "<ol><li>a</li></ol>" becomes
     * "<material_ol><material_li>a</material_li></material_ol>".
     */
    public String overrideTags(String source) {
        return source
                .replaceAll("(?i)<ol(\\s[^>]*)?>", "<" + OL + ">").replaceAll("(?i)</ol>", "</" + OL + ">")
                .replaceAll("(?i)<ul(\\s[^>]*)?>", "<" + UL + ">").replaceAll("(?i)</ul>", "</" + UL + ">")
                .replaceAll("(?i)<li(\\s[^>]*)?>", "<" + LI + ">").replaceAll("(?i)</li>", "</" + LI + ">");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (OL.equalsIgnoreCase(tag)) {
            if (opening) {
                mLists.push(new int[]{1});
            } else if (!mLists.isEmpty()) {
                mLists.pop();
            }
        } else if (UL.equalsIgnoreCase(tag)) {
            if (opening) {
                mLists.push(new int[]{-1});
            } else if (!mLists.isEmpty()) {
                mLists.pop();
            }
        } else if (LI.equalsIgnoreCase(tag)) {
            if (opening) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                mItemStarts.push(output.length());
            } else if (!mItemStarts.isEmpty()) {
                int start = mItemStarts.pop();
                if (output.length() == 0 || output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                int[] list = mLists.peek();
                Object span;
                if (list != null && list[0] > 0) {
                    span = new NumberSpan(mTextView.getPaint(), list[0]++);
                } else {
                    span = new BulletSpan(12);
                }
                output.setSpan(span, start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
