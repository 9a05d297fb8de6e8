/*
 * Stand-in for the ad SDK's video content view: a VideoView playing a zone's video.
 */
package io.presage.views;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import io.presage.model.Zone;
import io.presage.utils.LayoutUtils;

public final class VideoContentView extends VideoView implements ContentView {

    private String contentId;

    private VideoContentView(final Context context) {
        super(context);
    }

    /**
     * A view placed by the zone, playing the zone's video.
     */
    public static VideoContentView create(final Context context, final Zone zone) {
        final VideoContentView view = new VideoContentView(context);
        view.contentId = zone.getId();
        view.setLayoutParams(LayoutUtils.createLayoutParams(context, zone));
        LayoutUtils.applyZone(view, zone);
        view.setVideoURI(Uri.parse(zone.getUrl()));
        view.start();
        return view;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

}
