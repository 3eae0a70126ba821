/*
 * Posted on EventBus by the filter picker (SelectTypeActivity): which list was picked from
 * (areas, years, ...) and the chosen value.
 */
package com.qualatec.commonlibrary.widget;

public class SelectTypeEvent {

    /** The picked list, one of SelectTypeActivity's AREAS, DATE, SLTYPE, SLSTATUS. */
    private String type;
    private String value;

    public SelectTypeEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
