/*
 * Builds one programme slot from a day and an hour. The constructor zeroes minutes, seconds and
 * milliseconds, sets start to that hour and end to one hour later, and keeps both Date and "HH:00"
 * text forms.
 */
package com.github.tvbox.osc.bean;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// A programme: one hour of a channel's day.
public class Epginfo {
    public final String originStart;
    public final String originEnd;
    public final String start;
    public final String end;
    public final Date startdateTime;
    public final Date enddateTime;
    public final String title;

    public Epginfo(Date day, int hour, String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startdateTime = calendar.getTime();
        // Calendar.add rolls into the next day, so hour 23 ends at midnight of the following day
        // while the end text reads "24:00".
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        enddateTime = calendar.getTime();
        start = originStart = String.format(Locale.US, "%02d:00", hour);
        end = originEnd = String.format(Locale.US, "%02d:00", hour + 1);
        this.title = title;
    }

    @Override
    public String toString() {
        return start + "-" + end + " " + title;
    }
}
