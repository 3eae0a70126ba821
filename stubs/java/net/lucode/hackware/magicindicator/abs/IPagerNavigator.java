/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.abs.IPagerNavigator): what a
 * MagicIndicator shows; it gets the pager's page events. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been added to its MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the navigator from its adapter. */
    void notifyDataSetChanged();
}
