/*
 * The floating bar of the app-wide audio player (com.musiclib Player): a play/pause button, the
 * song title and a close button. It shows while the player has a song (playing or paused) and
 * hides when there is none. While attached it listens to the player, and so does its context
 * when that implements IPlayback.Callback. It is a LinearLayout because DragViewRlMusicPlay drags
 * it as one.
 */
package com.qualatec.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musiclib.data.model.Song;
import com.musiclib.player.IPlayback;
import com.musiclib.player.Player;

public class MusicPlayerView extends LinearLayout {

    private ImageView mIvPlay;
    private TextView mTvTitle;

    /** Keeps the bar in step with the player. */
    private final IPlayback.Callback mCallback = new IPlayback.Callback() {
        @Override
        public void onSwitchLast(Song last) {
            autoPlay();
        }

        @Override
        public void onSwitchNext(Song next) {
            autoPlay();
        }

        @Override
        public void onComplete(Song next) {
            autoPlay();
        }

        @Override
        public void onPlayStatusChanged(boolean isPlaying) {
            autoPlay();
        }

        @Override
        public void onHiddenMusicView() {
            setVisibility(View.GONE);
        }
    };

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        int iconSize = (int) (32 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC262626"));
        background.setCornerRadius(iconSize);
        setBackground(background);

        mIvPlay = new ImageView(context);
        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Player player = Player.getInstance();
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                autoPlay();
            }
        });
        addView(mIvPlay, new LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(13);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setMaxWidth((int) (160 * density));
        mTvTitle.setPadding(padding, 0, padding, 0);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayer();
            }
        });
        addView(ivClose, new LayoutParams(iconSize, iconSize));
    }

    /**
     * Plays the song from its start in the app-wide player and shows the bar.
     */
    public void play(Song song) {
        Player.getInstance().play(song);
        autoPlay();
    }

    /**
     * Shows the bar for the player's song with the button for its state (pause while it plays,
     * play while it is paused), or hides it when the player has no song. Playback is left as it is.
     */
    public void autoPlay() {
        Player player = Player.getInstance();
        Song song = player.getPlayingSong();
        if (song == null) {
            setVisibility(View.GONE);
            return;
        }
        mTvTitle.setText(song.getTitle());
        mIvPlay.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        setVisibility(View.VISIBLE);
    }

    /**
     * Stops the player and hides the bar.
     */
    public void stopPlayer() {
        Player.getInstance().stop();
        setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Player player = Player.getInstance();
        player.registerCallback(mCallback);
        if (getContext() instanceof IPlayback.Callback) {
            player.registerCallback((IPlayback.Callback) getContext());
        }
        autoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        Player player = Player.getInstance();
        player.unregisterCallback(mCallback);
        if (getContext() instanceof IPlayback.Callback) {
            player.unregisterCallback((IPlayback.Callback) getContext());
        }
        super.onDetachedFromWindow();
    }
}
