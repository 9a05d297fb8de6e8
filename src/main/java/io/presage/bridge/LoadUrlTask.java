/*
 * Navigates the web content view with the given ID to a new URL through the view's own loadUrl;
 * when the presenter finds no view under that ID, or finds a non-web view, the URL is ignored.
 */
package io.presage.bridge;

import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

final class LoadUrlTask implements Callable {

    final BridgeController controller;
    final String viewId;
    final String url;

    LoadUrlTask(final BridgeController controller, final String viewId,
            final String url) {
        this.controller = controller;
        this.viewId = viewId;
        this.url = url;
    }

    @Override
    public Object call() {
        ContentView view = this.controller.presenter.findContentView(this.viewId);
        if (view != null && view instanceof WebContentView) {
            ((WebContentView) view).loadUrl(this.url);
        }
        return null;
    }

}
