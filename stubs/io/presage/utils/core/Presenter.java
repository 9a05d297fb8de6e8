/*
 * Stand-in for the ad SDK's presenter: the listener type that actions are made for.
 */
package io.presage.utils.core;

public interface Presenter {
}
