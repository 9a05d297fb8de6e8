/*
 * Stand-in for the ad SDK's ad, bound by Gson from the ad server's "ad" object (names in snake
 * case, see GsonProvider).
 */
package io.presage.ads;

import io.presage.Presage;
import io.presage.actions.Action;
import io.presage.formats.FormatDescriptor;
import io.presage.model.Advertiser;
import io.presage.model.Parameter;
import io.presage.rules.ActionFactory;
import io.presage.rules.ParameterList;
import io.presage.utils.core.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewAd {

    private String id;
    private String campaignId;
    private String linkUrl;
    private String clientTrackerPattern;
    private Advertiser advertiser;
    private FormatDescriptor format;
    private List<Parameter> params;
    private ArrayList<Map> actions;

    public String getId() {
        return id;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getClientTrackerPattern() {
        return clientTrackerPattern;
    }

    public Advertiser getAdvertiser() {
        return advertiser;
    }

    public FormatDescriptor getFormatDescriptor() {
        return format;
    }

    /**
     * The ad's own parameter of that name, or null.
     */
    public Parameter getOverridedParameter(final String name) {
        if (params != null) {
            for (Parameter param : params) {
                if (name.equals(param.getName())) {
                    return param;
                }
            }
        }
        return null;
    }

    /**
     * Runs the ad's action of that name ("home" needs no definition).
     */
    public void onExecuteAction(final String name) {
        final Action action = new ActionFactory(Presage.getInstance().getContext(),
                Presage.getInstance(), actions == null ? new ArrayList<Map>() : actions,
                new ParameterList()).createAction(name);
        if (action != null) {
            action.setAdInfo(advertiserId(), campaignId, id);
            action.execute();
        }
    }

    public void onFormatEvent(final String data) {
        final Map<String, Object> event = adInfo();
        event.put("data", data);
        Tracker.getInstance().getEventSender().send("format_event", event);
    }

    public void onFormatError(final String level, final String message) {
        final Map<String, Object> event = adInfo();
        event.put("level", level);
        event.put("message", message);
        Tracker.getInstance().getEventSender().send("format_error", event);
    }

    private Map<String, Object> adInfo() {
        final Map<String, Object> info = new HashMap<String, Object>();
        info.put("advertiser_id", advertiserId());
        info.put("campaign_id", campaignId);
        info.put("advert_id", id);
        return info;
    }

    private String advertiserId() {
        return advertiser == null ? null : advertiser.getId();
    }

}
