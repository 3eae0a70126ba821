/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs
 * .IPagerIndicator): the mark drawn under a CommonNavigator's titles, placed from the titles'
 * positions and the pager's scroll. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
