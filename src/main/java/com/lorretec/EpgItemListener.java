/*
 * Handles selection and clicks in the live player's programme-guide list. Selecting an item
 * restarts the timer that hides the list. Clicking a programme that has not started does nothing.
 * Clicking the one on air returns to live playback. Clicking an earlier programme, when the
 * channel URL contains a marker, builds a time range from the chosen date and the programme's
 * times. It then plays the rewritten URL and shows a seek bar sized to the programme.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EpgItemListener implements TvRecyclerView.OnItemListener {
    public final LivePlayActivity activity;

    public EpgItemListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // Removing before re-posting keeps only one pending hide, so the list hides 5000 ms after
        // the last selection rather than the first.
        activity.handler.removeCallbacks(activity.hideListRunnable);
        activity.handler.postDelayed(activity.hideListRunnable, 5000);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // A negative selectedPosition means no date is chosen, so today's date is used.
        int p = activity.epgDateAdapter.selectedPosition;
        Date day;
        if (p < 0) {
            day = new Date();
        } else {
            day = activity.epgDateAdapter.mData.get(p).getDateParamVal();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
        timeFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
        Epginfo selectedEpg = activity.epgListAdapter.getItem(position);
        if (selectedEpg == null) {
            return;
        }
        String epgstr = timeFormat.format(day);
        String playStartTime = new StringBuilder(epgstr).append(selectedEpg.originStart.replace(StringDecoder.decode("", ""), "")).append(StringDecoder.decode("", "")).toString();
        String playEndTime = new StringBuilder(epgstr).append(selectedEpg.originEnd.replace(StringDecoder.decode("", ""), "")).append(StringDecoder.decode("", "")).toString();

        Date nowDate = new Date();
        if (nowDate.compareTo(selectedEpg.startdateTime) < 0)
            return;//没到播出时间，忽视本次点击
        // A programme on air (start and end inclusive) plays live: the time-shift flag is cleared,
        // the current channel is replayed, and -1 clears the highlighted programme.
        if (nowDate.compareTo(selectedEpg.startdateTime) >= 0 && nowDate.compareTo(selectedEpg.enddateTime) <= 0) {
            activity.videoView.release();
            activity.isTimeShift = false;
            activity.playerHelper.playChannel(activity.currentChannelItem);
            activity.epgListAdapter.setSelectedEpgIndex(-1, false, activity.dateFormat.format(day));
            return;
        }
        String url = activity.currentChannelItem.getUrl();
        if (nowDate.compareTo(selectedEpg.startdateTime) >=0 && url.contains(StringDecoder.decode("", ""))) {
            // A 100 ms delay hides the list almost at once while playback switches.
            activity.handler.removeCallbacks(activity.hideListRunnable);
            activity.handler.postDelayed(activity.hideListRunnable, 100);
            activity.videoView.release();
            // The range is kept in a static field and is what the rewrite below appends.
            LivePlayActivity.playbackTimeRange = playStartTime + StringDecoder.decode("", "") + playEndTime;
            activity.isTimeShift = true;
            // The URL is rewritten only when it contains this marker; otherwise it plays
            // unchanged, with the range stored but not appended.
            if (url.contains(StringDecoder.decode("", ""))) {
                if (url.indexOf(StringDecoder.decode("", "")) <= 0) {
                    url = new StringBuilder(url.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""))).append(StringDecoder.decode("", "")).append(LivePlayActivity.playbackTimeRange).toString();
                } else if (url.indexOf(StringDecoder.decode("", "")) > 0) {
                    url = url.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "") + LivePlayActivity.playbackTimeRange);
                } else {
                    url = new StringBuilder(url).append(StringDecoder.decode("", "")).append(LivePlayActivity.playbackTimeRange).toString();
                }
            }
            activity.playerHelper.play(new PlaySource(url));
            // true marks the clicked programme as being replayed; the posted runnable scrolls to
            // it after the selection change is laid out.
            activity.epgListAdapter.setSelectedEpgIndex(position, true, activity.dateFormat.format(day));
            activity.epgListView.setSelectedPosition(position);
            activity.epgListView.post(new Runnable() {
                @Override
                public void run() {
                    activity.epgListView.smoothScrollToPosition(position);
                }
            });
            // 播放时间
            String startStr = activity.dateFormat.format(activity.epgDate) + " " + selectedEpg.start + StringDecoder.decode("", "");
            String endStr = activity.dateFormat.format(activity.epgDate) + " " + selectedEpg.end + StringDecoder.decode("", "");
            // The seek bar works in milliseconds, like getCurrentPosition, so the difference,
            // treated as seconds, is multiplied by 1000; for example, a 45-minute programme gives
            // 2700 and a maximum of 2,700,000.
            LivePlayActivity.playbackDuration = (int) LivePlayActivity.getTimeDifference(startStr, endStr);
            activity.seekBar.setMax(LivePlayActivity.playbackDuration * 1000);
            activity.seekBar.setProgress((int) activity.videoView.getCurrentPosition());
            activity.currentTimeText.setText(activity.formatDuration((int) activity.videoView.getCurrentPosition()));
            activity.durationText.setText(activity.formatDuration(LivePlayActivity.playbackDuration * 1000));
            activity.showSeekBar(true);
        }
    }
}
