/*
 * Relays open and close broadcasts for one ad to the handler's result listener. Only broadcasts
 * whose "id" extra equals the ad's id are handled. SHOW reports "open" and leaves the receiver
 * registered, so each later SHOW reports again. HIDE reports "close" and then unregisters the
 * receiver from the handler's context.
 */
package io.presage.utils.ad.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.presage.ads.NewAd;

final class AdVisibilityReceiver extends BroadcastReceiver {

    final NewAd ad;
    final AdResponseHandler handler;

    AdVisibilityReceiver(final AdResponseHandler handler, final NewAd ad) {
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public final void onReceive(final Context context,
            final Intent intent) {
        String adId = intent.getStringExtra("id");
        // An ad with no id never matches any broadcast.
        if (ad.getId() == null || !ad.getId().equals(adId)) {
            return;
        }

        String action = intent.getAction();

        if (action.equals("io.presage.ad.HIDE")) {
            if (handler.listener != null) {
                handler.listener.onResult(
                        AdResult.create("close", null));
            }

            // unregisterReceiver throws when the receiver is no longer registered; that exception
            // is swallowed so a repeated HIDE does nothing further.
            try {
                handler.context.unregisterReceiver(this);
            } catch (Exception ignored) {
            }
        } else if (action.equals("io.presage.ad.SHOW")) {
            if (handler.listener != null) {
                handler.listener.onResult(
                        AdResult.create("open", null));
            }
        }
    }

}
