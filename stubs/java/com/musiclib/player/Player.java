/* Stand-in for the in-house music player module (com.musiclib.player.Player): the app-wide
 * audio player, one android.media.MediaPlayer playing one Song at a time (prepared
 * asynchronously, so a URL can be streamed). Registered callbacks hear every change of the
 * play state, the end of a song and a stop. */
package com.musiclib.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.musiclib.data.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Player implements IPlayback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "Player";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    /**
     * The song played to its end; the player is still prepared, so play() starts it again.
     */
    private static final int STATE_COMPLETED = 4;

    private static Player sInstance;

    private MediaPlayer mMediaPlayer;
    private Song mSong;
    private int mState = STATE_IDLE;
    private List<Callback> mCallbacks = new ArrayList<>();

    public static synchronized Player getInstance() {
        if (sInstance == null) {
            sInstance = new Player();
        }
        return sInstance;
    }

    private Player() {
    }

    @Override
    public boolean play() {
        if (mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return true;
        }
        return mState == STATE_PLAYING || mState == STATE_PREPARING;
    }

    @Override
    public boolean play(Song song) {
        releasePlayer();
        mSong = song;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(song.getPath());
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + song.getPath(), e);
            releasePlayer();
            setState(STATE_IDLE);
            return false;
        }
        setState(STATE_PREPARING);
        return true;
    }

    @Override
    public boolean pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
            return true;
        }
        return false;
    }

    @Override
    public void stop() {
        releasePlayer();
        mSong = null;
        setState(STATE_IDLE);
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onHiddenMusicView();
        }
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_PLAYING || mState == STATE_PREPARING;
    }

    @Override
    public boolean isPauce() {
        return mState == STATE_PAUSED;
    }

    @Override
    public Song getPlayingSong() {
        return mSong;
    }

    @Override
    public int getProgress() {
        if (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public boolean seekTo(int progress) {
        if (mState == STATE_PLAYING || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            mMediaPlayer.seekTo(progress);
            return true;
        }
        return false;
    }

    @Override
    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mMediaPlayer && mState == STATE_PREPARING) {
            mp.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        setState(STATE_COMPLETED);
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onComplete(mSong);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "playback error " + what + "/" + extra);
        if (mp == mMediaPlayer) {
            releasePlayer();
            setState(STATE_IDLE);
        }
        return true;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Tells the callbacks when the answer of isPlaying() changes.
     */
    private void setState(int state) {
        boolean wasPlaying = isPlaying();
        mState = state;
        boolean playing = isPlaying();
        if (wasPlaying != playing) {
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPlayStatusChanged(playing);
            }
        }
    }
}
