/*
 * Stand-in for the ad SDK's ad controller: shows the ad in PresageActivity as a frame of content
 * views, the first a web view of the format's "zone", and serves the bridge tasks.
 */
package io.presage.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import io.presage.activities.PresageActivity;
import io.presage.bridge.BridgeController;
import io.presage.bridge.JsBridge;
import io.presage.formats.FormatDescriptor;
import io.presage.model.Zone;
import io.presage.views.ContentView;
import io.presage.views.WebContentView;

import java.util.HashMap;
import java.util.Map;

public final class NewAdController {

    /** Controllers of the ads being shown, by ad id, for PresageActivity to find. */
    private static final Map<String, NewAdController> SHOWN =
            new HashMap<String, NewAdController>();

    private final Context context;
    private final NewAd ad;
    private final FormatDescriptor format;

    private Activity activity;
    private FrameLayout frame;

    NewAdController(final Context context, final NewAd ad, final FormatDescriptor format) {
        this.context = context;
        this.ad = ad;
        this.format = format;
    }

    public static NewAdController forAd(final String id) {
        return SHOWN.get(id);
    }

    /**
     * Opens the ad screen.
     */
    public void showAd() {
        SHOWN.put(ad.getId(), this);
        final Intent intent = new Intent(context, PresageActivity.class);
        intent.putExtra("id", ad.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills the ad screen and broadcasts io.presage.ad.SHOW.
     */
    public void attach(final Activity activity) {
        this.activity = activity;
        frame = new FrameLayout(activity);
        final Zone zone = format.getParameterValue("zone", Zone.class);
        if (zone != null) {
            final WebContentView view = WebContentView.create(activity, zone);
            view.addJavascriptInterface(new JsBridge(ad), "JsBridge");
            view.addJavascriptInterface(new BridgeController(this), "BridgeController");
            frame.addView(view);
        }
        activity.setContentView(frame);
        broadcast("io.presage.ad.SHOW");
    }

    /**
     * Called when the ad screen is destroyed: broadcasts io.presage.ad.HIDE.
     */
    public void detach() {
        SHOWN.remove(ad.getId());
        broadcast("io.presage.ad.HIDE");
        activity = null;
    }

    private void broadcast(final String action) {
        final Intent intent = new Intent(action);
        intent.putExtra("id", ad.getId());
        activity.sendBroadcast(intent);
    }

    public Context getContext() {
        return activity != null ? activity : context;
    }

    public ContentView findContentView(final String id) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            final View child = frame.getChildAt(i);
            if (child instanceof ContentView
                    && id.equals(((ContentView) child).getContentId())) {
                return (ContentView) child;
            }
        }
        return null;
    }

    public void attachView(final ContentView view) {
        frame.addView((View) view);
    }

    public void openPage(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Back to the ad as first shown: the views attached since are removed.
     */
    public void reset() {
        if (frame.getChildCount() > 1) {
            frame.removeViews(1, frame.getChildCount() - 1);
        }
    }

    /**
     * Closes the ad screen.
     */
    public void destroy() {
        if (activity != null) {
            activity.finish();
        }
    }

}
