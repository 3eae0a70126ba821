/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): a fragment the activity and other
 * fragments can load, show, hide and start. Implemented by SupportFragment. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Takes a back press first; true when it was handled here. */
    boolean onBackPressedSupport();
}
