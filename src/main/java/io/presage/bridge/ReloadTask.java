/*
 * Reloads the web content view registered under viewId in the controller's presenter; if no view
 * has that ID, or the view is not a WebContentView, the call does nothing and returns null.
 */
package io.presage.bridge;

import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

final class ReloadTask implements Callable {

    final BridgeController controller;
    final String viewId;

    ReloadTask(final BridgeController controller, final String viewId) {
        this.controller = controller;
        this.viewId = viewId;
    }

    @Override
    public Object call() {
        ContentView view = this.controller.presenter.findContentView(this.viewId);
        if (view != null && view instanceof WebContentView) {
            ((WebContentView) view).reload();
        }
        return null;
    }

}
