/* Stand-in for StatusLayout (com.f1reking.library.statuslayout): taps on the empty and error views. */
package com.f1reking.library.statuslayout;

import android.view.View;

public interface StatusClickListener {

    void onEmptyClick(View view);

    void onErrorClick(View view);
}
