/*
 * The fixed first tab of the article columns (推荐): the newest articles of all columns, paged and
 * opened like a column's tab (the column id is left empty).
 */
package com.calravex.cyvelor.app.knowledge.article;

import android.os.Bundle;

public class RecommendFragment extends ArticleFundSubFragment {

    public static RecommendFragment getInstance() {
        Bundle bundle = new Bundle();
        bundle.putString(SYSID, null);
        bundle.putString(COLUMN_NAME, "推荐");
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
