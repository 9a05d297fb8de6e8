/*
 * Runs a script string inside the web content view that the controller's presenter finds under
 * viewId. The script is passed through unchanged, and a missing or non-web view makes the task a
 * silent no-op that returns null.
 */
package io.presage.bridge;

import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

final class InjectScriptTask implements Callable {

    final BridgeController controller;
    final String viewId;
    final String script;

    InjectScriptTask(final BridgeController controller, final String viewId,
            final String script) {
        this.controller = controller;
        this.viewId = viewId;
        this.script = script;
    }

    @Override
    public Object call() {
        ContentView view = this.controller.presenter.findContentView(this.viewId);
        if (view != null && view instanceof WebContentView) {
            ((WebContentView) view).injectScript(this.script);
        }
        return null;
    }

}
