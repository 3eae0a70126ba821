/*
 * Looks up the fragment's list view and pull-to-refresh container in the inflated layout, stores
 * them in the fragment's fields, and sets them back to null on unbind.
 */
package com.calravex.cyvelor.app.ariticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.calravex.cyvelor.R;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  @UiThread
  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has a
    // different type.
    target.lvDiscoveryHotTopic = Utils.findRequiredViewAsType(source, R.id.lv_discovery_hot_topic, "field 'lvDiscoveryHotTopic'", ListView.class);
    target.mSpView = Utils.findRequiredViewAsType(source, R.id.sp_view, "field 'mSpView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicFragment target = this.target;
    // A second unbind is rejected with an exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDiscoveryHotTopic = null;
    target.mSpView = null;
  }
}
