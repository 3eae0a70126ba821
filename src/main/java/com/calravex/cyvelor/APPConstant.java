package com.calravex.cyvelor;

/**
 * 描述：全局常量
 */
public class APPConstant {
    /** Order types sent with an order: "02"/"03" manual correction, "07" big essay correction, "08" course package. */
    public static final String ORDER_TYPE_02 = "02";
    public static final String ORDER_TYPE_03 = "03";
    public static final String ORDER_TYPE_07 = "07";
    public static final String ORDER_TYPE_08 = "08";

    /** SPUtil key (kept through data clearing) of the essay text size. */
    public static final String TEXT_TYPE = "text_type";
}
