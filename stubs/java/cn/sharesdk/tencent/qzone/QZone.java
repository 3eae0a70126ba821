/* Stand-in for ShareSDK (cn.sharesdk.tencent.qzone.QZone): the name of the QZone platform. */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
