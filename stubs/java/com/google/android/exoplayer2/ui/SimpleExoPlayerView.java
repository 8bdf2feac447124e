// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ui.SimpleExoPlayerView. No video is
// rendered here: the view is a plain black panel that names the media of its player and whether
// it plays; a tap plays or pauses, as the player's controller would.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private final TextView label;
    private final ExoPlayer.EventListener listener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            showState();
        }
    };
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                }
            }
        });
        showState();
    }

    /**
     * Only moves the state listener between players; ExoPlayer's view also moves its video output
     * to the new player.
     */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        showState();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    private void showState() {
        if (player == null || player.getMediaSource() == null) {
            label.setText("");
            return;
        }
        String name = player.getMediaSource().getUri().getLastPathSegment();
        boolean playing = player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
        label.setText((playing ? "\u25B6 Playing " : "\u275A\u275A Paused ") + name);
    }
}
