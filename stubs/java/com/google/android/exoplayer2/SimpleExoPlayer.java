// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.SimpleExoPlayer. It decodes nothing (no
// audio or video renderer runs here): it keeps the media it was prepared with, whether it should
// play, and its position while playing, and tells its listeners of each change.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements ExoPlayer {

    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private long playingSinceMs;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
        // Jumps to READY and notifies at once; ExoPlayer reports BUFFERING first and later changes
        // asynchronously.
        playbackState = STATE_READY;
        notifyListeners();
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyListeners();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public long getCurrentPosition() {
        if (playWhenReady && playbackState == STATE_READY) {
            // Position grows without end, and STATE_ENDED is never reached, unlike ExoPlayer at
            // the media's end.
            return positionMs + SystemClock.elapsedRealtime() - playingSinceMs;
        }
        return positionMs;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    public void stop() {
        positionMs = getCurrentPosition();
        playbackState = STATE_IDLE;
        notifyListeners();
    }

    public void release() {
        stop();
        mediaSource = null;
        listeners.clear();
    }

    private void notifyListeners() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
