/*
 * Stand-in for the ad SDK's zone frame: position and size in dp.
 */
package io.presage.model;

public final class Frame {

    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
