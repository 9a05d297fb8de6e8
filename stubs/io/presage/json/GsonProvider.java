/*
 * Stand-in for the ad SDK's Gson set-up: JSON names in snake case (campaign_id for campaignId).
 */
package io.presage.json;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    private GsonProvider() {
    }

    public static Gson getGson(final Context context) {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

}
