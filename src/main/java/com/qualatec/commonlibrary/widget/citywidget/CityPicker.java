/*
 * The region the city picker starts from: a screen sets these before it opens the picker dialog,
 * and the dialog preselects them. Each may be null (nothing preselected at that level).
 */
package com.qualatec.commonlibrary.widget.citywidget;

public class CityPicker {

    public static String province;
    public static String city;
    public static String town;
}
