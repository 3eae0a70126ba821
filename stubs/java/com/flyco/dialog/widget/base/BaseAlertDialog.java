/* Stand-in for FlycoDialog 1.3.x (com.flyco.dialog.widget.internal.BaseAlertDialog, here beside
 * BaseDialog): the common part of NormalDialog and MaterialDialog, a title ("温馨提示" unless set),
 * a content text and one to three buttons. A button calls the OnBtnClickL given for its position;
 * a button without one closes the dialog. The builder values are read when the view is built, at
 * the first show. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * createButton takes each button's text, color and size from the arrays by its index, and falls
 * back to an empty text, blue and 15sp past their ends; the listener array is read only at each
 * tap, so setOnBtnClickL still works after show.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    /** True: the buttons share the row equally; false: they sit at its right end. */
    private final boolean mFillButtons;
    private static final String TITLE = "温馨提示";
    private int mTitleTextColor = Color.parseColor("#333333");
    private float mTitleTextSize = 17;
    private String mContent = "";
    private float mContentTextSize = 14;
    /** Gravity of the title and content texts. */
    protected int mTextGravity = Gravity.LEFT;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnTextColors = {};
    private float[] mBtnTextSizes = {};
    private OnBtnClickL[] mBtnClickLs = {};

    protected BaseAlertDialog(Context context, boolean fillButtons) {
        super(context);
        mFillButtons = fillButtons;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        // Any count is kept here and drives the loop in onCreateView, whereas the library rejects
        // counts outside one to three.
        mBtnNum = btnNum;
        return (T) this;
    }

    /** Texts of the buttons, from the left. */
    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextSize(float... btnTextSizes) {
        mBtnTextSizes = btnTextSizes;
        return (T) this;
    }

    /** Listeners of the buttons, from the left. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        root.setBackground(bg);

        TextView title = new TextView(mContext);
        // The title is always this fixed text, because the stub has no title setter, unlike the
        // library.
        title.setText(TITLE);
        title.setTextColor(mTitleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        title.setGravity(mTextGravity);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(mContext);
        content.setText(mContent);
        content.setTextColor(Color.parseColor("#666666"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        content.setGravity(mTextGravity);
        content.setPadding(pad, dp(10), pad, pad);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(mFillButtons ? Gravity.CENTER : Gravity.RIGHT);
        for (int i = 0; i < mBtnNum; i++) {
            buttons.addView(createButton(i), mFillButtons
                    ? new LinearLayout.LayoutParams(0, dp(45), 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(45)));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.88f);
    }

    private TextView createButton(final int index) {
        TextView button = new TextView(mContext);
        button.setText(index < mBtnTexts.length ? mBtnTexts[index] : "");
        button.setTextColor(index < mBtnTextColors.length ? mBtnTextColors[index] : Color.parseColor("#1E88E5"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, index < mBtnTextSizes.length ? mBtnTextSizes[index] : 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < mBtnClickLs.length && mBtnClickLs[index] != null) {
                    mBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
