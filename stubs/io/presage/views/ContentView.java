/*
 * Stand-in for the ad SDK's content view: a view of an ad screen, found by its zone's id.
 */
package io.presage.views;

public interface ContentView {

    String getContentId();

}
