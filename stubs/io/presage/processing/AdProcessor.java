/*
 * Stand-in for the ad SDK's processor of an ad that is not helper-based: opens its link_url and
 * reports "open".
 */
package io.presage.processing;

import android.content.Intent;
import android.net.Uri;

import io.presage.Presage;
import io.presage.utils.ad.request.AdResult;

import java.util.Map;

final class AdProcessor extends ResponseProcessor {

    AdProcessor(final String name) {
        super(name);
    }

    @Override
    public void run() {
        final Object ad = data.get(name);
        final Object link = ad instanceof Map ? ((Map) ad).get("link_url") : null;
        if (link == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Presage.getInstance().getContext().startActivity(intent);
        if (listener != null) {
            listener.onResult(AdResult.create("open", null));
        }
    }

}
