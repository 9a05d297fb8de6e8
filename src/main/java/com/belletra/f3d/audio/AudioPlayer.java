/*
 * Keeps one MediaPlayer for background music behind a lazily made singleton; getSingleton returns
 * null until createSingleton runs. Each play releases the previous player before making the next.
 * The enabled flag gates play and start but not pause or release.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music over MediaPlayer; while disabled it plays nothing.
 */
public class AudioPlayer {
    private static AudioPlayer sSingleton;

    private Context mContext;
    private MediaPlayer mPlayer;
    private boolean mEnabled = true;

    private AudioPlayer(Context context) {
        mContext = context;
    }

    public static void createSingleton(Context context) {
        if (sSingleton == null) {
            sSingleton = new AudioPlayer(context);
        }
    }

    public static AudioPlayer getSingleton() {
        return sSingleton;
    }

    public void play(int rawId, boolean loop) {
        if (!mEnabled) {
            return;
        }
        destory();
        // create returns null when the resource cannot be played; mPlayer then stays null and the
        // other methods do nothing.
        mPlayer = MediaPlayer.create(mContext, rawId);
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
            mPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void start() {
        if (mEnabled && mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * The player is kept, so enable followed by start resumes where it paused.
     */
    public void disable() {
        mEnabled = false;
        pause();
    }

    public void enable() {
        mEnabled = true;
    }

    public void destory() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
