/* Stand-in for AndroidAutoSize (me.jessyan.autosize): the rarely used layout unit (pt, in or mm)
 * that AutoSize may scale instead of dp. */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
