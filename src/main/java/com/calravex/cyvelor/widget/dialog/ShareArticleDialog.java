/*
 * Share dialog of the essay articles: it shares the app's own share page with its fixed title and
 * text, as the article screens' own share does.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;

public class ShareArticleDialog extends ShareDiscoverDialog {

    private static final String TITLE = "18天可以做什么？可以考上公务员！";
    private static final String TEXT = "考试大纲、专项训练、申论38篇、真题在线、精选范文";
    private static final String URL = "http://share-site.example/front/cn/share.html";

    public ShareArticleDialog(Context context, View view) {
        super(context, view, TITLE, TEXT, null, URL);
    }
}
