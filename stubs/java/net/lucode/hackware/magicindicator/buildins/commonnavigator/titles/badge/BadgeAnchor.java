/* Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator
 * .titles.badge.BadgeAnchor): the line of a title that a badge is placed from. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The horizontal centre of the title. */
    CENTER_X,
    /** The top of the title's text. */
    CONTENT_TOP
}
