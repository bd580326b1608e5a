/*
 * Drives the live TV screen. onCreate binds the views and wires the group, channel, EPG date,
 * programme and menu lists, then calls reloadLive. reloadLive downloads the saved source's text on
 * a worker thread and passes the result back on the main thread to a LivePlayErrorCallback. Groups
 * open through openChannelGroup, which asks for a password first when a group is locked. Channels
 * play through playerHelper, which also records currentChannelItem for the programme list.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.LiveEpgDate;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.lorretec.AppUtils;
import com.lorretec.EpgItemListener;
import com.lorretec.HttpResult;
import com.lorretec.LiveChannelGroupAdapter;
import com.lorretec.LiveEpgAdapter;
import com.lorretec.LiveEpgDateAdapter;
import com.lorretec.LiveListAdapter;
import com.lorretec.LiveMenuClickListener;
import com.lorretec.LivePlayErrorCallback;
import com.lorretec.LivePlayerHelper;
import com.lorretec.LiveSourceDialog;
import com.lorretec.PasswordDialog;
import com.lorretec.PermissionRequest;
import com.lorretec.RequestCallback;
import com.lorretec.SelectBgFocusListener;
import com.lorretec.StringDecoder;
import com.mygithub0.mdxgh.live.R;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import xyz.doikki.videoplayer.player.VideoView;

// The live screen: channel groups and channels of the chosen live source, its EPG, and the menu.
public class LivePlayActivity extends Activity {
    // Hawk key of the live source that this screen plays
    public static final String LIVE_SOURCE = "live_source";
    public static String playbackTimeRange;
    public static int playbackDuration;
    /**
     * Static, so it outlives this instance; it holds the row index within the listed group and is
     * set on a channel click and when openChannelGroup plays a channel.
     */
    public static int currentChannelIndex;

    /**
     * Bound to the main looper: the download thread posts its result here and showPanel schedules
     * the hide runnables here, so view changes run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LivePlayerHelper playerHelper = new LivePlayerHelper(this);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Refilled in place by LivePlayerHelper.onResponse; openChannelGroup, getChannels and
     * unlockedGroups all work with positions in this list.
     */
    public final ArrayList<LiveChannelGroup> channelGroups = new ArrayList<>();
    public final Set<Integer> unlockedGroups = new HashSet<>();
    public final LiveChannelGroupAdapter channelGroupAdapter = new LiveChannelGroupAdapter();
    public final LiveListAdapter<LiveChannelItem> channelItemAdapter = new LiveListAdapter<>();
    public final LiveEpgDateAdapter epgDateAdapter = new LiveEpgDateAdapter();
    public final LiveEpgAdapter epgListAdapter = new LiveEpgAdapter();
    public final LiveListAdapter<String> menuAdapter = new LiveListAdapter<>();
    public VideoView videoView;
    public TvRecyclerView epgDateView;
    public TvRecyclerView epgListView;
    public View channelListLayout;
    public View seekBarLayout;
    public View loadingView;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView durationText;
    public boolean isTimeShift;
    public boolean floatEnabled;
    /**
     * Set by LivePlayerHelper.playChannel; while it is null, selectEpgDate produces an empty
     * programme list.
     */
    public LiveChannelItem currentChannelItem;
    public Date epgDate = new Date();
    /**
     * True from the start of a download until its result has reached the callback; it blocks
     * overlapping calls to reloadLive.
     */
    private boolean loading;

    /**
     * The date list and the programme list share this runnable, so showing either one restarts a
     * single five-second timer that hides both.
     */
    public final Runnable hideListRunnable = () -> {
        epgDateView.setVisibility(View.GONE);
        epgListView.setVisibility(View.GONE);
    };
    public final Runnable hideChannelListRunnable = () -> channelListLayout.setVisibility(View.GONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        videoView = findViewById(R.id.mVideoView);
        channelListLayout = findViewById(R.id.channelListLayout);
        epgDateView = findViewById(R.id.mEpgDateGridView);
        epgListView = findViewById(R.id.mEpgInfoGridView);
        seekBarLayout = findViewById(R.id.seekBarLayout);
        seekBar = findViewById(R.id.seekBar);
        currentTimeText = findViewById(R.id.tv_currentpos);
        durationText = findViewById(R.id.tv_duration);
        loadingView = findViewById(R.id.loadingView);
        floatEnabled = !AppUtils.isTv(this);

        TvRecyclerView groupView = findViewById(R.id.mGroupGridView);
        groupView.setAdapter(channelGroupAdapter);
        channelGroupAdapter.setOnItemClickListener((adapter, view, position) -> openChannelGroup(position, -1));
        TvRecyclerView channelView = findViewById(R.id.mChannelGridView);
        channelView.setAdapter(channelItemAdapter);
        channelView.setOnFocusChangeListener(new SelectBgFocusListener(this));
        channelItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentChannelIndex = position;
            playerHelper.playChannel(channelItemAdapter.getItem(position));
        });

        // today and the six days before it
        SimpleDateFormat presented = new SimpleDateFormat("MM-dd", Locale.US);
        // Starts six days back and adds one day per entry, so index 0 is the oldest day and index
        // 6 is today; Calendar.add carries the count across month and year ends.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            epgDateAdapter.mData.add(new LiveEpgDate(i, presented.format(day.getTime()), day.getTime()));
        }
        epgDateView.setItemAnimator(null);
        epgDateView.setAdapter(epgDateAdapter);
        epgDateView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                epgDateAdapter.focusedPosition = -1;
                epgDateAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                epgDateAdapter.focusedPosition = position;
                epgDateAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectEpgDate(position);
            }
        });
        epgListView.setAdapter(epgListAdapter);
        epgListView.setOnItemListener(new EpgItemListener(this));

        TvRecyclerView menuView = findViewById(R.id.mMenuGridView);
        menuView.setAdapter(menuAdapter);
        // The switch in selectMenuItem depends on the order of the live_menu array for positions 0
        // to 4.
        Collections.addAll(menuAdapter.mData, getResources().getStringArray(R.array.live_menu));
        // Removing index 6 needs at least seven entries in live_menu, and every later entry moves
        // up one position.
        if (!floatEnabled) {
            menuAdapter.mData.remove(6);
        }
        // About: the title that LiveMenuClickListener compares
        menuAdapter.mData.add(StringDecoder.decode("", ""));
        menuAdapter.setOnItemClickListener(new LiveMenuClickListener(this));
        reloadLive();
    }

    // the chosen day's programmes of the current channel, an hour each
    private void selectEpgDate(int position) {
        epgDateAdapter.setSelectedPosition(position);
        epgDate = epgDateAdapter.getItem(position).getDateParamVal();
        ArrayList<Epginfo> programmes = new ArrayList<>();
        // The null check is part of the loop condition, so with no channel the list stays empty;
        // otherwise it holds 24 slots titled with the channel name, from 00:00-01:00 to
        // 23:00-24:00.
        for (int hour = 0; currentChannelItem != null && hour < 24; hour++) {
            programmes.add(new Epginfo(epgDate, hour, currentChannelItem.name));
        }
        epgListAdapter.setNewData(programmes);
        showPanel(epgListView, hideListRunnable);
    }

    /**
     * Marks the entry and redraws the whole menu, and markOnly stops there. Positions outside 0 to
     * 4, including the entry added last in onCreate, are only marked.
     */
    public void selectMenuItem(int position, boolean markOnly) {
        menuAdapter.selectedIndex = position;
        menuAdapter.notifyDataSetChanged();
        if (markOnly) {
            return;
        }
        switch (position) {
            case 0:
                new LiveSourceDialog(this).show();
                break;
            case 1:
                showPanel(channelListLayout, hideChannelListRunnable);
                break;
            case 2:
                showPanel(epgDateView, hideListRunnable);
                break;
            case 3:
                showPanel(epgListView, hideListRunnable);
                break;
            case 4:
                showSeekBar(true);
                break;
            default:
        }
    }

    /**
     * Removing the pending hide before posting it again makes repeated calls push the five-second
     * deadline back instead of queueing several hides. The runnable, not panel, decides what is
     * hidden.
     */
    private void showPanel(View panel, Runnable hide) {
        panel.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, 5000);
    }

    public void showSeekBar(boolean show) {
        seekBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Integer division drops the milliseconds and then splits the whole seconds; for example,
     * 3,725,500 ms is 3725 s, which gives 01:02:05. Hours do not wrap at 24.
     */
    public String formatDuration(int milliseconds) {
        int seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // seconds from start to end, both "yyyy-MM-dd HH:mm"
    public static long getTimeDifference(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            // Both strings are read in the device's default time zone. For example, 10:00 and
            // 11:30 on the same day give 5400. An end before the start gives a negative value, and
            // text that does not parse gives 0.
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    // the app's package name and the URL of the live source that the activity plays
    public static String[] getPasswordParts(LivePlayActivity activity) {
        // The activity supplies only its package name; the URL comes from whatever source Hawk
        // holds at the moment, and with none stored the second part is an empty string.
        LiveSourceBean source = Hawk.get(LIVE_SOURCE);
        return new String[]{activity.getPackageName(), source == null ? "" : source.getSourceUrl()};
    }

    // GETs the chosen live source off the main thread; no new request while one is loading
    public void reloadLive() {
        LiveSourceBean source = Hawk.get(LIVE_SOURCE);
        if (source == null) {
            new LiveSourceDialog(this).show();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        // One callback serves the whole request: onStart runs now with an empty result, and
        // onError and onFinish run later from the posted runnable.
        RequestCallback callback = new LivePlayErrorCallback(this);
        callback.onStart(new HttpResult<>());
        new Thread(() -> {
            HttpResult<String> result = new HttpResult<>();
            // Reads the whole response into memory as UTF-8; try-with-resources closes the stream
            // on success and on failure.
            try (InputStream in = new URL(source.getSourceUrl()).openStream()) {
                result.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Every exception, including a malformed URL, is kept in the result instead of
                // being thrown, so the thread always posts back.
                result.error = e;
            }
            // onError runs only on failure, but onFinish runs in both cases. loading is cleared
            // only after onFinish, so a reloadLive call made inside the callbacks returns early.
            handler.post(() -> {
                if (result.error != null) {
                    callback.onError(result);
                }
                callback.onFinish(result);
                loading = false;
            });
        }).start();
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public ArrayList<LiveChannelItem> getChannels(int groupIndex) {
        return channelGroups.get(groupIndex).channels;
    }

    // shows the group's channels and plays the one at channelIndex (none when it is -1);
    // a group with a password opens only once unlocked
    public void openChannelGroup(int groupIndex, int channelIndex) {
        // A null or empty password means the group is open; a group whose index is in
        // unlockedGroups also skips the dialog.
        if (!TextUtils.isEmpty(channelGroups.get(groupIndex).getGroupPassword())
                && !unlockedGroups.contains(groupIndex)) {
            channelItemAdapter.setNewData(new ArrayList<>());
            PasswordDialog dialog = new PasswordDialog(this);
            dialog.setOnListener(new GroupPasswordCallback(this, groupIndex, channelIndex));
            dialog.show();
            // Returns before selectedGroupIndex changes, so the group list still marks the group
            // opened last.
            return;
        }
        // LiveChannelGroupAdapter.isSelected compares rows with this index, and the full redraw
        // repaints both the old and the new selected row.
        channelGroupAdapter.selectedGroupIndex = groupIndex;
        channelGroupAdapter.notifyDataSetChanged();
        channelItemAdapter.setNewData(getChannels(groupIndex));
        // A non-negative channelIndex must be below the group's channel count; LivePlayerHelper
        // passes 0 only for groups that have channels.
        if (channelIndex >= 0) {
            currentChannelIndex = channelIndex;
            playerHelper.playChannel(getChannels(groupIndex).get(channelIndex));
        }
    }

    /**
     * Every result goes to the pending PermissionRequest, which checks the grants again itself
     * instead of reading grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onResult(this);
    }

    // What PasswordDialog opens once the group's password is right.
    public static class GroupPasswordCallback implements PasswordDialog.PasswordListener {
        public final LivePlayActivity activity;
        public final int groupIndex;
        public final int channelIndex;

        public GroupPasswordCallback(LivePlayActivity activity, int groupIndex, int channelIndex) {
            this.activity = activity;
            this.groupIndex = groupIndex;
            this.channelIndex = channelIndex;
        }
    }
}
