/* Stand-in for the banner library cn.ymex.widget.banner (RecyclerBanner): a RecyclerView that shows
 * one item view per data entry, made by the CreateViewCallBack and filled by the BindViewCallBack,
 * in a horizontal or vertical row, and moves on to the next item every few seconds, starting again
 * at the first after the last. execute hands it the entries; calling it again replaces them and
 * keeps the current place and the turning. Subclasses read the entries through mData. */
package cn.ymex.widget.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

public class RecyclerBanner extends RecyclerView {

    private static final long INTERVAL = 3000;

    protected final List<Object> mData = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private CreateViewCallBack<? extends View> mCreateViewCallBack;
    private BindViewCallBack<? extends View, ?> mBindViewCallBack;
    private boolean mTurning;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                int next = mLayoutManager.findFirstVisibleItemPosition() + 1;
                if (next >= mData.size()) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(next);
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        setAdapter(new BannerAdapter());
    }

    public RecyclerBanner createView(CreateViewCallBack<? extends View> createViewCallBack) {
        mCreateViewCallBack = createViewCallBack;
        return this;
    }

    public RecyclerBanner bindView(BindViewCallBack<? extends View, ?> bindViewCallBack) {
        mBindViewCallBack = bindViewCallBack;
        return this;
    }

    /** RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. */
    public RecyclerBanner setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
        return this;
    }

    /** Shows the entries and starts the turning if it is not running yet. */
    public RecyclerBanner execute(List<?> data) {
        mData.clear();
        mData.addAll(data);
        getAdapter().notifyDataSetChanged();
        if (!mTurning) {
            mTurning = true;
            postDelayed(mTurn, INTERVAL);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        mTurning = false;
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mCreateViewCallBack.createView(parent.getContext(), parent, viewType)) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (mBindViewCallBack != null) {
                ((BindViewCallBack<View, Object>) mBindViewCallBack).bindView(holder.itemView, mData.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return mCreateViewCallBack == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Handed to createView as the item's position.
            return position;
        }
    }
}
