/*
 * Callable that tears down the controller's presenter by calling its destroy method, and always
 * returns null as its result.
 */
package io.presage.bridge;

import java.util.concurrent.Callable;

final class DestroyTask implements Callable {
    
    final BridgeController controller;
    
    DestroyTask(final BridgeController controller) {
        this.controller = controller;
    }

    @Override
    public Object call() {
        this.controller.presenter.destroy();
        return null;
    }
    
}
