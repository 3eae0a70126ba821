/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator
 * .titles.badge.BadgeRule): a badge's left (or top) edge sits offset pixels from the anchor line. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {

    private BadgeAnchor mAnchor;
    private int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }
}
