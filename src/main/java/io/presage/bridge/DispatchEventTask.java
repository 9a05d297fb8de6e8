/*
 * Delivers a named event with its string payload to the web content view with the given ID, found
 * through the controller's presenter.
 */
package io.presage.bridge;

import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

final class DispatchEventTask implements Callable {

    final BridgeController controller;
    final String viewId;
    final String eventName;
    final String eventData;

    DispatchEventTask(final BridgeController controller, final String viewId,
            final String eventName, final String eventData) {
        this.controller = controller;
        this.viewId = viewId;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public Object call() {
        ContentView view = this.controller.presenter.findContentView(this.viewId);
        // A view that is absent or not a web view drops the event silently; the task returns null
        // either way, so a caller cannot tell whether delivery happened.
        if (view != null && view instanceof WebContentView) {
            ((WebContentView) view).dispatchEvent(this.eventName, this.eventData);
        }
        return null;
    }

}
