/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): an AppCompatActivity that loads its
 * fragments into containers with support FragmentManager transactions and routes the back key
 * through onBackPressedSupport: the visible fragment first, then the activity, which pops the
 * fragment back stack (filled by SupportFragment.start) or finishes. */
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (!FragmentTransactions.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called on back when no fragment handled it: pops a started fragment or finishes. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Adds toFragment to the container as its first screen. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentTransactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Adds all fragments to the container, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransactions.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** The fragment of that class this activity loaded, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentTransactions.find(getSupportFragmentManager(), fragmentClass);
    }
}
