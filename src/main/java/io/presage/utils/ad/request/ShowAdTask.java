/*
 * Runnable that TaskRunner runs to show a built ad by calling the controller's showAd.
 */
package io.presage.utils.ad.request;

import io.presage.ads.NewAdController;

final class ShowAdTask implements Runnable {

    final AdResponseHandler handler;
    final NewAdController controller;

    ShowAdTask(final AdResponseHandler handler,
            final NewAdController controller) {
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.showAd();
    }
}
