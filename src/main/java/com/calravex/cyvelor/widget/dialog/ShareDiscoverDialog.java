/*
 * Share dialog of the web pages: the common share dialog, built from the page's title, text, image
 * and link in the order the web screens hand them.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;

import com.qualatec.commonlibrary.widget.ShareDialog;

public class ShareDiscoverDialog extends ShareDialog {

    /**
     * @param view the view the share was started from; the dialog shows centred whatever it is
     */
    public ShareDiscoverDialog(Context context, View view, String title, String text, String imgUrl, String url) {
        super(context, view, title, text, url, imgUrl);
    }
}
