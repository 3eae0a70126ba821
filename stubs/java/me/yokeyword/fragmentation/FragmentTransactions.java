/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): the fragment transactions that
 * SupportActivity and SupportFragment share. Each fragment is tagged with its class name, which is
 * how findFragment finds it again (also after the activity is recreated). */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

final class FragmentTransactions {

    private FragmentTransactions() {
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    // Transactions are committed allowing state loss: loads often follow a network answer that
    // may come after the activity saved its state.

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        fm.beginTransaction().add(containerId, fragment, tagOf(fragment)).commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, tagOf(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    /**
     * Offers a back press to the fragment the user sees in fm, its own visible children first.
     * True when one of them handled it.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isShownToUser()) {
                return dispatchBackPressed(fragment.getChildFragmentManager())
                        || ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}
