/* Stand-in for the in-house music player module (com.musiclib.player.IPlayback): the calls of
 * the app-wide audio player and the callback it reports to. */
package com.musiclib.player;

import com.musiclib.data.model.Song;

public interface IPlayback {

    /**
     * Resumes the paused or finished song; false when there is none.
     */
    boolean play();

    /**
     * Starts the song from its beginning, replacing the current one; false when its path
     * cannot be opened.
     */
    boolean play(Song song);

    boolean pause();

    /**
     * Ends playback and forgets the song.
     */
    void stop();

    /**
     * True while the song plays, and while it is being prepared to play.
     */
    boolean isPlaying();

    boolean isPauce();

    /**
     * The song last given to play(Song), or null after stop().
     */
    Song getPlayingSong();

    /**
     * Position in the song in milliseconds.
     */
    int getProgress();

    boolean seekTo(int progress);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    interface Callback {

        void onSwitchLast(Song last);

        void onSwitchNext(Song next);

        void onComplete(Song next);

        void onPlayStatusChanged(boolean isPlaying);

        /**
         * Playback was stopped, so the floating music view hides.
         */
        void onHiddenMusicView();
    }
}
