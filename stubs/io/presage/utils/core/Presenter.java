package io.presage.utils.core;

/**
 * Stand-in for the ad SDK's presenter: the listener type that actions are made for.
 */
public interface Presenter {
}
