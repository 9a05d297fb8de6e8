/*
 * Asks the controller's presenter to open a page at the given URL, passing the URL through
 * unchanged and returning null.
 */
package io.presage.bridge;

import java.util.concurrent.Callable;

final class OpenPageTask implements Callable {

    final BridgeController controller;
    final String url;

    OpenPageTask(final BridgeController controller, final String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public Object call() {
        this.controller.presenter.openPage(this.url);
        return null;
    }

}
