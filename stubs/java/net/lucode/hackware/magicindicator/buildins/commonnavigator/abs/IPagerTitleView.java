/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs
 * .IPagerTitleView): a title of a CommonNavigator, told when its page is selected, deselected, and
 * how far the pager has scrolled into (enter) or out of (leave) its page. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** percent runs from 0 (page fully shown) to 1 (page scrolled away). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** percent runs from 0 (page not shown) to 1 (page fully shown). */
    void onEnter(int index, int totalCount, float enterPercent);
}
