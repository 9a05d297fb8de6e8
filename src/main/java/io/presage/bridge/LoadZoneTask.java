/*
 * Creates a new content view from a JSON zone description and attaches it to the controller's
 * presenter. The zone's isVideo flag picks the kind: video zones get a VideoContentView, all
 * others a WebContentView, both built with the presenter's context.
 */
package io.presage.bridge;

import io.presage.model.Zone;
import io.presage.views.ContentView;
import io.presage.views.VideoContentView;
import io.presage.views.WebContentView;

import java.util.concurrent.Callable;

import com.google.gson.Gson;

final class LoadZoneTask implements Callable {

    final BridgeController controller;
    final String zoneJson;

    LoadZoneTask(final BridgeController controller, final String zoneJson) {
        this.controller = controller;
        this.zoneJson = zoneJson;
    }

    @Override
    public Object call() {
        final Zone zone = new Gson().fromJson(this.zoneJson, Zone.class);
        final ContentView view;
        // Any zone not flagged as video, whatever else it holds, falls through to a web view.
        if (zone.isVideo()) {
            view =
                    VideoContentView.create(this.controller.presenter.getContext(),
                            zone);
        } else {
            view =
                    WebContentView.create(this.controller.presenter.getContext(),
                            zone);
        }
        this.controller.presenter.attachView(view);
        return null;
    }

}
