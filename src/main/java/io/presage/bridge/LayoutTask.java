/*
 * Repositions an existing content view: the zone description arrives as JSON, is parsed into a
 * Zone, and is turned into frame layout parameters using the presenter's context.
 */
package io.presage.bridge;

import android.view.View;
import android.widget.FrameLayout;

import io.presage.model.Zone;
import io.presage.utils.LayoutUtils;
import io.presage.views.ContentView;

import java.util.concurrent.Callable;

import com.google.gson.Gson;

final class LayoutTask implements Callable {

    final BridgeController controller;
    final String viewId;
    final String zoneJson;

    LayoutTask(final BridgeController controller, final String viewId,
            final String zoneJson) {
        this.controller = controller;
        this.viewId = viewId;
        this.zoneJson = zoneJson;
    }

    @Override
    public Object call() {
        final ContentView view = this.controller.presenter.findContentView(this.viewId);
        // Unlike the navigation tasks, any ContentView type is accepted here, but the casts to
        // View below require every ContentView found to be an Android View.
        if (view != null) {
            final Zone zone = new Gson().fromJson(this.zoneJson, Zone.class);
            final FrameLayout.LayoutParams params =
                    LayoutUtils.createLayoutParams(this.controller.presenter.getContext(), zone);
            ((View) view).setLayoutParams(params);
            // Layout parameters are set first, then applyZone applies the zone's remaining
            // settings to the same view.
            LayoutUtils.applyZone((View) view, zone);
        }
        return null;
    }

}
