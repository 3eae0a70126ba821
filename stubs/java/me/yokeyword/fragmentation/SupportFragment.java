/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): a support Fragment that keeps its
 * activity in _mActivity, calls onLazyInitView once the first time the user sees it (not hidden,
 * its page selected, its parent seen), takes back presses through onBackPressedSupport, loads
 * child fragments and starts other fragments in its own container on the back stack. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;
    /** The fragment whose start() opened this one; null for a root. */
    private SupportFragment mPreFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        checkLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyInit();
        }
    }

    /** The fragment's view; only valid once onCreateView has returned it. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet");
        }
        return view;
    }

    /**
     * Called once, the first time the user sees this fragment (its view exists by then). The
     * bundle is the one onActivityCreated got.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Back press offered to this fragment first; return true when handled here. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean isShownToUser() {
        if (!isAdded() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isShownToUser();
        }
        return !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void checkLazyInit() {
        if (!isShownToUser()) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        // Children that waited for this fragment to be seen.
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).checkLazyInit();
            }
        }
    }

    /** Adds toFragment as the first screen of a container inside this fragment's view. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentTransactions.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** The child fragment of that class this fragment loaded, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentTransactions.find(getChildFragmentManager(), fragmentClass);
    }

    /** Opens toFragment in this fragment's container over this one; back returns here. */
    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        if (fragment instanceof SupportFragment) {
            ((SupportFragment) fragment).mPreFragment = this;
        }
        String tag = FragmentTransactions.tagOf(fragment);
        getFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Opens toFragment in place of this one, which is closed; back does not return here. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (mPreFragment != null && fm.getBackStackEntryCount() > 0) {
            // This one was started: close it, then start the new one from the screen before.
            SupportFragment preFragment = mPreFragment;
            fm.popBackStackImmediate();
            preFragment.start(toFragment);
        } else {
            // This one is a root: the new fragment becomes the root.
            Fragment fragment = (Fragment) toFragment;
            fm.beginTransaction()
                    .remove(this)
                    .add(getId(), fragment, FragmentTransactions.tagOf(fragment))
                    .commitAllowingStateLoss();
        }
    }
}
