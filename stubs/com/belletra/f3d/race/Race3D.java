/*
 * Stand-in for the 3D race world (jPCT engine, track, cars), which is not rebuilt here: it renders
 * nothing and keeps the state that the HUD gives it (paused, operation mode, item in use).
 */
package com.belletra.f3d.race;

public class Race3D {
    private int mOperationMode;
    private boolean mPaused;
    private String mItemInUse;

    public Race3D(int operationMode) {
        mOperationMode = operationMode;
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

    public void useItem(String name, Object param) {
        mItemInUse = name;
    }

    public String getItemInUse() {
        return mItemInUse;
    }
}
