/*
 * The "more" menu of the article screens, at the bottom: share, day mode, night mode (each told to
 * the listener, which the screen sets) and the font size of the page.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.widget.ArticleFontSize;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * A bottom sheet built on BottomBaseDialog: onCreateView inflates the menu, wires each row, then
 * hands the view and the page to ArticleFontSize.
 */
public class DiscoveryBottomDialog extends BottomBaseDialog<DiscoveryBottomDialog> {

    /**
     * Each method runs when its row is clicked, after the dialog has been dismissed.
     */
    public interface OnItemClick {
        void oneShare();

        void dayMode();

        void nightMode();
    }

    /**
     * Final and set once in the constructor; onCreateView passes it to ArticleFontSize.bind.
     */
    private final WebView mWebView;
    /**
     * Stays null if setOnItemClick is never called; every row checks it, so the menu then only
     * closes.
     */
    private OnItemClick mOnItemClick;

    public DiscoveryBottomDialog(Context context, WebView webView) {
        super(context);
        mWebView = webView;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_discovery_bottom, null);
        view.findViewById(R.id.tv_discovery_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the menu is already closing when the listener runs,
                // whatever the listener opens next.
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.oneShare();
                }
            }
        });
        view.findViewById(R.id.tv_discovery_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.dayMode();
                }
            }
        });
        view.findViewById(R.id.tv_discovery_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.nightMode();
                }
            }
        });
        // Cancel calls no listener method.
        view.findViewById(R.id.tv_discovery_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after the click wiring, on the same inflated view, before the view is returned to
        // the base dialog.
        ArticleFontSize.bind(view, mWebView);
        return view;
    }

    /**
     * Left empty, because all views are set up in onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }
}
