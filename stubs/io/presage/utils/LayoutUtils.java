/*
 * Stand-in for the ad SDK's layout helper: places a content view by its zone's frame (in dp).
 */
package io.presage.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.presage.model.Frame;
import io.presage.model.Zone;

public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * The zone's size in pixels; the whole parent without a frame.
     */
    public static FrameLayout.LayoutParams createLayoutParams(final Context context,
            final Zone zone) {
        final Frame frame = zone.getFrame();
        if (frame == null) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final float density = context.getResources().getDisplayMetrics().density;
        return new FrameLayout.LayoutParams(Math.round(frame.getWidth() * density),
                Math.round(frame.getHeight() * density));
    }

    /**
     * Moves the view to the zone's position.
     */
    public static void applyZone(final View view, final Zone zone) {
        final Frame frame = zone.getFrame();
        if (frame != null) {
            final float density = view.getResources().getDisplayMetrics().density;
            view.setX(frame.getX() * density);
            view.setY(frame.getY() * density);
        }
    }

}
