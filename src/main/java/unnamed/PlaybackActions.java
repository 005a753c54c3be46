package unnamed;

import android.support.v4.media.session.PlaybackStateCompat;

import fenbenor.me.R;

public abstract class PlaybackActions {

    public static final PlaybackStateCompat.CustomAction fastForwardAction;

    public static final PlaybackStateCompat.CustomAction rewindAction;

    static {
        // Custom actions for the media session: rewind 15 seconds back, forward 30 seconds ahead,
        // each identified by its ID string.
        PlaybackStateCompat.CustomAction build = new PlaybackStateCompat.CustomAction.Builder("REWIND_15", "Rewind 15 seconds", R.drawable.player_ic_15_backward).build();
        rewindAction = build;
        PlaybackStateCompat.CustomAction build2 = new PlaybackStateCompat.CustomAction.Builder("FAST_FWD_30", "Forward 30 seconds", R.drawable.player_ic_30_forward).build();
        fastForwardAction = build2;
    }

    /** The first and the last of the session's custom actions: rewind and forward. */
    public static final PlaybackStateCompat.CustomAction ACTION_FIRST = rewindAction;

    public static final PlaybackStateCompat.CustomAction ACTION_LAST = fastForwardAction;

    /** The rate action's icon; the tree gives one speed icon for every rate. */
    public static int rateIconRes(float rate) {
        return R.drawable.player_ic_speed_1;
    }
}
