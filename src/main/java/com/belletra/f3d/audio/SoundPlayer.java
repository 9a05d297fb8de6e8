/*
 * Plays short effects through one SoundPool of up to four simultaneous streams, behind a lazily
 * made singleton. mSounds maps each raw resource id to the pool's sound id; addSound fills it
 * ahead of time, or the first playSound of that id does.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sounds over SoundPool, loaded by raw id; while disabled it is silent.
 */
public class SoundPlayer {
    private static SoundPlayer sSingleton;

    private Context mContext;
    private SoundPool mPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    private HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
    private boolean mEnabled = true;

    private SoundPlayer(Context context) {
        mContext = context;
    }

    public static void createSingleton(Context context) {
        if (sSingleton == null) {
            sSingleton = new SoundPlayer(context);
        }
    }

    public static SoundPlayer getSingleton() {
        return sSingleton;
    }

    public boolean hasSound(int rawId) {
        return mSounds.containsKey(rawId);
    }

    public void addSound(int rawId) {
        // Loading the same raw id again loads a new copy and replaces the stored pool id.
        mSounds.put(rawId, mPool.load(mContext, rawId, 1));
    }

    /** Plays the sound, loading it first if no one added it. */
    public void playSound(int rawId) {
        if (!mEnabled) {
            return;
        }
        if (!hasSound(rawId)) {
            addSound(rawId);
        }
        // Full volume on both channels, priority 1, no loop, normal rate; disabling stops only new
        // sounds.
        mPool.play(mSounds.get(rawId), 1f, 1f, 1, 0, 1f);
    }

    public void disableSound() {
        mEnabled = false;
    }

    public void enableSound() {
        mEnabled = true;
    }
}
