/*
 * Stand-in for the ad SDK's zone: a content view's id, the page or video it shows and its frame.
 */
package io.presage.model;

public final class Zone {

    private String id;
    private String url;
    private Frame frame;
    private boolean video;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The place on screen in dp; null for the whole screen.
     */
    public Frame getFrame() {
        return frame;
    }

    public boolean isVideo() {
        return video;
    }

}
