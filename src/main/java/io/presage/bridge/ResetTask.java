/*
 * Callable that resets the controller's presenter through its reset method, and always returns
 * null as its result.
 */
package io.presage.bridge;

import java.util.concurrent.Callable;

final class ResetTask implements Callable {
    
    final BridgeController controller;
    
    ResetTask(final BridgeController controller) {
        this.controller = controller;
    }

    @Override
    public Object call() {
        this.controller.presenter.reset();
        return null;
    }
    
}
