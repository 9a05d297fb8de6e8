/*
 * Stand-in for the ad SDK's tracker: holds the event sender.
 */
package io.presage.utils.core;

public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private final EventSender eventSender = new EventSender();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public EventSender getEventSender() {
        return eventSender;
    }

}
