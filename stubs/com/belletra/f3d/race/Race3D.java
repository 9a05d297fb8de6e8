/*
 * Stand-in for the 3D race world (jPCT engine, track, cars), which is not rebuilt here: it renders
 * nothing and keeps the state that the HUD gives it (paused, operation mode, item in use). On a
 * gold-race map it runs a plain race clock on the main looper: once a second, while not paused,
 * the time left counts down and gold comes in at a fixed rate, as if the car picked coins up.
 */
package com.belletra.f3d.race;

import android.os.Handler;
import android.os.Looper;

public class Race3D {
    /** Length of a gold race, in ms. */
    private static final long GOLD_RACE_TIME = 60000;
    private static final long TICK = 1000;
    /** Gold picked up each second, before the items. */
    private static final long GOLD_PER_TICK = 1000;
    /** The big gold of a ticket race, enough to pass the HUD's 200,000 credit step. */
    private static final long BIG_GOLD = 300000;

    /** Told of each second of a gold race and of its end. */
    public interface GoldRaceListener {
        void onGoldRaceTick(long timeLeft, long gold);

        void onGoldRaceEnd(long gold);
    }

    private int mOperationMode;
    private boolean mPaused;
    private String mItemInUse;
    private final Handler mClock = new Handler(Looper.getMainLooper());
    private GoldRaceListener mListener;
    private long mTimeLeft;
    private long mGold;
    private long mGoldRate;
    private long mPrize;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public Race3D(int operationMode) {
        mOperationMode = operationMode;
    }

    /** Starts the clock of a gold race; with bigGold the race pays BIG_GOLD on top. */
    public void startGoldRace(boolean bigGold, GoldRaceListener listener) {
        mListener = listener;
        mTimeLeft = GOLD_RACE_TIME;
        mGold = bigGold ? BIG_GOLD : 0;
        mGoldRate = GOLD_PER_TICK;
        mPrize = 1;
        mClock.postDelayed(mTick, TICK);
    }

    private void tick() {
        if (!mPaused) {
            mTimeLeft -= TICK;
            mGold += mGoldRate * mPrize;
            mListener.onGoldRaceTick(mTimeLeft, mGold);
            if (mTimeLeft <= 0) {
                mListener.onGoldRaceEnd(mGold);
                return;
            }
        }
        mClock.postDelayed(mTick, TICK);
    }

    /** Stops the clock; the race screen calls it when it goes away. */
    public void stop() {
        mClock.removeCallbacks(mTick);
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void setOperationMode(int mode) {
        mOperationMode = mode;
    }

    public int getOperationMode() {
        return mOperationMode;
    }

    /**
     * The HUD's items: AddTime doubles the time left, DoublePrize the gold from then on, and
     * AutoEatGold and AddSpeed raise the gold rate.
     */
    public void useItem(String name, Object param) {
        mItemInUse = name;
        if ("AddTime".equals(name)) {
            mTimeLeft *= 2;
        } else if ("DoublePrize".equals(name)) {
            mPrize = 2;
        } else if ("AutoEatGold".equals(name) || "AddSpeed".equals(name)) {
            mGoldRate += GOLD_PER_TICK;
        }
    }

    public String getItemInUse() {
        return mItemInUse;
    }
}
