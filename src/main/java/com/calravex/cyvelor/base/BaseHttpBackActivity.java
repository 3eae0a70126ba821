/*
 * Base of the app's screens with the common title bar (fl_common_back, iv_common_back,
 * tv_common_context, tv_common_right in their layouts). The back button goes back unless the
 * screen wires it otherwise; setTitleText fills the bar. doGet/doPost send a request with a loading
 * dialog and report its answer to onSuccess(requestCode, json) or onFailed(requestCode, e) on the
 * main thread; GET requests end with the screen.
 */
package com.calravex.cyvelor.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.utils.HttpUtil;
import com.calravex.cyvelor.R;

import me.yokeyword.fragmentation.SwipeBackLayout;

public abstract class BaseHttpBackActivity extends BaseHttpActivity implements MyJsonCallBack {

    /**
     * Told when the screen is closed by a swipe from the left edge.
     */
    public interface SwipeBack {
        void onBack();
    }

    private final HttpUtil mHttpUtil = new HttpUtil();

    /**
     * Wires the back button as soon as the layout is set, so ButterKnife bindings and the
     * subclass's own listeners, which come later, take precedence.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View back = findViewById(R.id.fl_common_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressedSupport();
                }
            });
        }
    }

    /**
     * A theme for this screen; call before super.onCreate.
     */
    public void setNewTheme(int themeResId) {
        setTheme(themeResId);
    }

    public void setTitleText(String title) {
        setTitleText("", title, "", null, null, 0, 0);
    }

    /**
     * Fills the title bar: the title and right text (left empty when ""), listeners for the back
     * button and the right text (kept as they are when null), and icons for the back button and
     * the right text (none when 0). The bar has no left text view, so leftText is not shown.
     */
    public void setTitleText(String leftText, String title, String rightText,
                             View.OnClickListener leftListener, View.OnClickListener rightListener,
                             int leftIcon, int rightIcon) {
        TextView tvTitle = findViewById(R.id.tv_common_context);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        TextView tvRight = findViewById(R.id.tv_common_right);
        if (tvRight != null) {
            tvRight.setText(rightText);
            if (rightListener != null) {
                tvRight.setOnClickListener(rightListener);
            }
            if (rightIcon != 0) {
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
            }
        }
        View back = findViewById(R.id.fl_common_back);
        if (back != null && leftListener != null) {
            back.setOnClickListener(leftListener);
        }
        ImageView ivBack = findViewById(R.id.iv_common_back);
        if (ivBack != null && leftIcon != 0) {
            ivBack.setImageResource(leftIcon);
        }
    }

    /**
     * Calls swipeBack.onBack when a swipe from the left edge has closed the screen.
     */
    public void setSwipeBack(final SwipeBack swipeBack) {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.OnSwipeListener() {
            @Override
            public void onDragStateChange(int state) {
                // 3: the slide closed the screen
                if (state == 3) {
                    swipeBack.onBack();
                }
            }

            @Override
            public void onEdgeTouch(int oritentationEdgeFlag) {
            }

            @Override
            public void onDragScrolled(float scrollPercent) {
            }
        });
    }

    public void doGet(final int requestCode, String url) {
        showLodingDialog();
        mHttpUtil.doGet(this, url, callBack(requestCode), null);
    }

    /**
     * POSTs the JSON text as the body.
     */
    public void doPost(final int requestCode, String url, String json) {
        showLodingDialog();
        mHttpUtil.doPost(url, json, callBack(requestCode), null);
    }

    private JsonCallBack callBack(final int requestCode) {
        return new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissLodingDialog();
                BaseHttpBackActivity.this.onSuccess(requestCode, result);
            }

            @Override
            public void onFailed(Exception e) {
                dismissLodingDialog();
                BaseHttpBackActivity.this.onFailed(requestCode, e);
            }
        };
    }

    @Override
    public void onSuccess(int resultCode, String response) {
    }

    @Override
    public void onFailed(int resultCode, Exception e) {
    }
}
