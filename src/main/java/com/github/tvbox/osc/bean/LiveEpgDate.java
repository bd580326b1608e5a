/*
 * Immutable day entry for the EPG date list: its position, the "MM-dd" label shown to the user,
 * and the Date used to build that day's programmes.
 */
package com.github.tvbox.osc.bean;

import java.util.Date;

public class LiveEpgDate {
    private final int index;
    private final String datePresented;
    private final Date dateParamVal;

    public LiveEpgDate(int index, String datePresented, Date dateParamVal) {
        this.index = index;
        this.datePresented = datePresented;
        this.dateParamVal = dateParamVal;
    }

    public int getIndex() {
        return index;
    }

    public String getDatePresented() {
        return datePresented;
    }

    public Date getDateParamVal() {
        return dateParamVal;
    }
}
