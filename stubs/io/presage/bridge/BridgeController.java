/*
 * Stand-in for the ad SDK's bridge controller: lets the ad's JavaScript run the bridge tasks on
 * the UI thread, against the controller of the ad shown.
 */
package io.presage.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import io.presage.ads.NewAdController;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.log4j.Logger;

public final class BridgeController {

    private static Logger logger = Logger.getLogger(BridgeController.class);

    final NewAdController presenter;

    public BridgeController(final NewAdController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs the task on the UI thread, waiting for it when called from another thread.
     */
    @SuppressWarnings("unchecked")
    private Object run(final Callable task) {
        final FutureTask<Object> future = new FutureTask<Object>(task);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            future.run();
        } else {
            new Handler(Looper.getMainLooper()).post(future);
        }
        try {
            return future.get();
        } catch (Exception e) {
            logger.warn("Bridge task failed", e);
            return null;
        }
    }

    @JavascriptInterface
    public boolean canGoBack(final String viewId) {
        return Boolean.TRUE.equals(run(new CanGoBackTask(this, viewId)));
    }

    @JavascriptInterface
    public boolean canGoForward(final String viewId) {
        return Boolean.TRUE.equals(run(new CanGoForwardTask(this, viewId)));
    }

    @JavascriptInterface
    public void destroy() {
        run(new DestroyTask(this));
    }

    @JavascriptInterface
    public void dispatchEvent(final String viewId, final String eventName,
            final String eventData) {
        run(new DispatchEventTask(this, viewId, eventName, eventData));
    }

    @JavascriptInterface
    public void goBack(final String viewId) {
        run(new GoBackTask(this, viewId));
    }

    @JavascriptInterface
    public void goForward(final String viewId) {
        run(new GoForwardTask(this, viewId));
    }

    @JavascriptInterface
    public void injectScript(final String viewId, final String script) {
        run(new InjectScriptTask(this, viewId, script));
    }

    @JavascriptInterface
    public void layout(final String viewId, final String zoneJson) {
        run(new LayoutTask(this, viewId, zoneJson));
    }

    @JavascriptInterface
    public void loadUrl(final String viewId, final String url) {
        run(new LoadUrlTask(this, viewId, url));
    }

    @JavascriptInterface
    public void loadZone(final String zoneJson) {
        run(new LoadZoneTask(this, zoneJson));
    }

    @JavascriptInterface
    public void openPage(final String url) {
        run(new OpenPageTask(this, url));
    }

    @JavascriptInterface
    public void reload(final String viewId) {
        run(new ReloadTask(this, viewId));
    }

    @JavascriptInterface
    public void reset() {
        run(new ResetTask(this));
    }

}
