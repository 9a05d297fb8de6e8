/*
 * Stand-in for the ad SDK's action: something an ad does, with its parameters and the ad it is
 * done for.
 */
package io.presage.actions;

import android.content.Context;

import io.presage.rules.ParameterList;

import java.util.HashMap;
import java.util.Map;

public abstract class Action {

    protected final Context context;

    protected final ParameterList params;

    /** The ad's ids and the error, if any, sent along with an event. */
    protected final Map<String, Object> info = new HashMap<String, Object>();

    protected Action(final Context context, final ParameterList params) {
        this.context = context;
        this.params = params;
    }

    public void setAdInfo(final String advertiserId, final String campaignId,
            final String adId) {
        info.put("advertiser_id", advertiserId);
        info.put("campaign_id", campaignId);
        info.put("advert_id", adId);
    }

    public void setError(final String type, final String message) {
        info.put("error_type", type);
        info.put("error_message", message);
    }

    public abstract void execute();

}
