/*
 * Plays one track at a time. setSource records what to play, prepare swaps in a new MediaPlayer
 * that starts once ready, and stop releases it. The playing flag, the timer and the player are
 * shared state. Every path that ends playback cancels the timer and asks the listener to show the
 * play icon.
 */
package com.briroto.app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Previews a track from a local path or a remote URL with Android's MediaPlayer. The listener
 * hears when playback starts and when the play icon should show again; a progress timer watches
 * for the end of the track.
 */
public final class MusicPlayer {
    /** How often the progress timer looks at the player, in milliseconds. */
    private static final long PROGRESS_PERIOD = 500L;

    public MusicPlaybackListener listener;
    public MediaPlayer mediaPlayer;
    public Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Whether playback should be running. It can differ from mediaPlayer.isPlaying(), and that gap
     * is how the timer notices the end of a track.
     */
    private boolean playing;
    private String source;
    private boolean remote;

    public MusicPlayer(Context context, MusicPlaybackListener listener) {
        this.listener = listener;
    }

    public void setSource(String source, boolean isRemote) {
        this.source = source;
        this.remote = isRemote;
    }

    /** Prepares the source, a remote one without blocking, and plays it once it is ready. */
    public void prepare() {
        // Releasing the previous player first keeps a single MediaPlayer alive, and a call with no
        // source just stops.
        stop();
        if (source == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(prepared -> {
            prepared.start();
            playing = true;
            if (listener != null) {
                listener.onPlaybackStarted();
            }
            startProgressUpdates();
        });
        try {
            player.setDataSource(source);
            // A remote address prepares in the background and calls back when ready; a local path
            // is prepared on the calling thread.
            if (remote) {
                player.prepareAsync();
            } else {
                player.prepare();
            }
        } catch (IOException | RuntimeException e) {
            // If the data source or the prepare fails, the new player is released and the play
            // icon shown.
            stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Pausing also stops the progress timer and shows the play icon. */
    public void setPlaying(boolean playing) {
        if (!playing) {
            if (this.playing && mediaPlayer != null) {
                mediaPlayer.pause();
            }
            cancelTimer();
            if (listener != null) {
                listener.showPlayIcon();
            }
        }
        // Passing true only sets the flag; it does not start the player.
        this.playing = playing;
    }

    /** Watches the playing track and shows the play icon once it has ended. */
    public void startProgressUpdates() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so each check is posted to the main thread,
                // where the flag and the listener are used.
                mainHandler.post(() -> {
                    // A true flag with a stopped player means the track reached its end;
                    // setPlaying(false) then cancels this timer and shows the play icon.
                    if (playing && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        setPlaying(false);
                    }
                });
            }
        }, PROGRESS_PERIOD, PROGRESS_PERIOD);
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            // Clearing the field stops setPlaying and the timer check from touching a released
            // player.
            mediaPlayer = null;
        }
        playing = false;
        cancelTimer();
        if (listener != null) {
            listener.showPlayIcon();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface MusicPlaybackListener {
        void onPlaybackStarted();

        void showPlayIcon();
    }
}
