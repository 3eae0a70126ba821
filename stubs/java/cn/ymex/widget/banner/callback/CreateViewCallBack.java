/* Stand-in for the banner library cn.ymex.widget.banner (callback.CreateViewCallBack): makes the
 * view of one banner item. */
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack<V extends View> {
    V createView(Context context, ViewGroup parent, int realPosition);
}
