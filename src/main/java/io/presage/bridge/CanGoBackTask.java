/*
 * Answers whether the web content view registered under viewId can navigate back, found through
 * the controller's presenter; a missing view or one that is not a WebContentView reports false.
 */
package io.presage.bridge;

import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

final class CanGoBackTask implements Callable {

    final BridgeController controller;
    final String viewId;

    CanGoBackTask(final BridgeController controller, final String viewId) {
        this.controller = controller;
        this.viewId = viewId;
    }

    @Override
    public Object call() {
        ContentView view = this.controller.presenter.findContentView(this.viewId);
        if (view != null && view instanceof WebContentView) {
            return ((WebContentView) view).canGoBack();
        }
        return false;
    }

}
