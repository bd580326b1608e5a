/*
 * Robolectric tests of the programme guide against the served SOURCE playlist. Choosing a date
 * highlights it and fills the programme list. Clicking a programme plays it as timeshift, live or
 * not at all depending on its time, and the time helpers give seconds and formatted durations.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class EpgTest extends LiveTest {

    /**
     * Returns the text colour of the date label in the laid-out item at that position.
     */
    private int dateColor(int position) {
        TextView text = item(activity.epgDateView, position).findViewById(R.id.tvChannelGroupName);
        return text.getCurrentTextColor();
    }

    @Test
    public void aChosenDateIsHighlightedAndFillsTheProgrammes() throws Exception {
        start(SOURCE);
        activity.selectMenuItem(2, false);
        item(activity.epgDateView, 5).performClick();
        assertEquals(5, activity.epgDateAdapter.selectedPosition);
        assertEquals(activity.epgDateAdapter.getItem(5).getDateParamVal(), activity.epgDate);
        assertEquals(24, activity.epgListAdapter.getItemCount());
        assertEquals(activity.getColor(R.color.color_1890FF), dateColor(5));
        // Focusing the selected date switches its colour from the selection blue to the focus
        // colour, so focus wins over selection.
        item(activity.epgDateView, 5).requestFocus();
        assertEquals(5, activity.epgDateAdapter.focusedPosition);
        assertEquals(activity.getColor(R.color.color_CCFFFFFF), dateColor(5));
    }

    /**
     * Replaces the programme list with a single Epginfo for that day and hour, clicks it, and
     * drains the looper so the playback change has run.
     */
    private void click(Date day, int hour) {
        ArrayList<Epginfo> programmes = new ArrayList<>();
        programmes.add(new Epginfo(day, hour, "Show"));
        activity.epgListAdapter.setNewData(programmes);
        item(activity.epgListView, 0).performClick();
        idle();
    }

    @Test
    public void aProgrammeClickPlaysLiveOrTimeshiftOrNothing() throws Exception {
        start(SOURCE);
        activity.selectMenuItem(2, false);
        item(activity.epgDateView, 5).performClick();
        // The chosen date's 10:00 programme is expected to be past. It plays as timeshift with
        // 10:00 and 11:00 appended to the channel URL and a 3600000 ms seek range.
        click(activity.epgDate, 10);
        assertTrue(activity.isTimeShift);
        assertEquals("http://127.0.0.1/one10:0011:00", ReflectionHelpers.getField(activity.videoView, "mUrl"));
        assertEquals(3600000, activity.seekBar.getMax());
        assertEquals("00:00:00", activity.currentTimeText.getText().toString());
        assertEquals("01:00:00", activity.durationText.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekBarLayout).getVisibility());
        assertEquals(0, activity.epgListAdapter.selectedIndex);

        // A programme at the current hour counts as live: timeshift turns off, no row is selected
        // (-1), and the plain channel URL plays.
        Calendar now = Calendar.getInstance();
        click(now.getTime(), now.get(Calendar.HOUR_OF_DAY));
        assertFalse(activity.isTimeShift);
        assertEquals(-1, activity.epgListAdapter.selectedIndex);
        assertEquals("http://127.0.0.1/one", ReflectionHelpers.getField(activity.videoView, "mUrl"));

        // A programme on the next day has not aired yet, so the click leaves the live URL playing.
        now.add(Calendar.DAY_OF_MONTH, 1);
        click(now.getTime(), 0);
        assertFalse(activity.isTimeShift);
        assertEquals("http://127.0.0.1/one", ReflectionHelpers.getField(activity.videoView, "mUrl"));
    }

    @Test
    public void timeDifferenceAndDuration() {
        // Returns seconds and accepts 24:00 as the day's end, so 23:00 to 24:00 gives 3600.
        assertEquals(3600, LivePlayActivity.getTimeDifference("2026-12-16 23:00", "2026-12-16 24:00"));
        LivePlayActivity screen = start();
        assertEquals("01:00:00", screen.formatDuration(3600000));
        // For 45999 ms the leftover 999 ms are dropped rather than rounded.
        assertEquals("00:00:45", screen.formatDuration(45999));
    }
}
