/*
 * Turns the JSON body of an ad request response into a shown ad and background processing jobs,
 * then reports the outcome. When the body has an "ad" object, its "application" parameter gets the
 * locally known permissions, and it is deserialized into a NewAd that is kept only for
 * helper-based formats. Each top-level key is then dispatched: a kept ad is reported as served,
 * built into a controller, watched by an AdVisibilityReceiver and shown through a posted
 * ShowAdTask. Every other key goes to a ResponseProcessor posted on TaskRunner. Results go to the
 * AdResultListener, and the Presenter is told through onRequestFinished, so setAdListener must be
 * called before any response arrives.
 */
package io.presage.utils.ad.request;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import io.presage.Presage;
import io.presage.actions.Action;
import io.presage.actions.ActionFactory;
import io.presage.ads.ControllerFactory;
import io.presage.ads.NewAd;
import io.presage.ads.NewAdController;
import io.presage.formats.FormatException;
import io.presage.json.GsonProvider;
import io.presage.model.Parameter;
import io.presage.processing.ProcessorRegistry;
import io.presage.processing.ResponseProcessor;
import io.presage.rules.ParameterList;
import io.presage.utils.PermissionHelper;
import io.presage.utils.TaskRunner;
import io.presage.utils.ad.Presenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpResponseException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import org.apache.log4j.Logger;

public class AdResponseHandler extends AsyncHttpResponseHandler
        implements AdRequestHandler {

    /**
     * Package-private so AdVisibilityReceiver can unregister itself; also used to register that
     * receiver and to create actions and controllers.
     */
    Context context;

    /**
     * May be null; every report checks it first. The same instance is handed to each processor and
     * read by AdVisibilityReceiver.
     */
    AdResultListener listener;

    /**
     * Held weakly so the handler does not keep the Presenter alive. Callbacks call get() directly,
     * so it must be set before a response arrives.
     */
    private WeakReference<Presenter> adListener;

    private boolean enabled;

    private ProcessorRegistry processorRegistry;

    private String adUnitId;

    private String requestUrl;

    /**
     * Each entry is a map with exactly the keys "type" and "content"; the whole list is passed to
     * every processor.
     */
    private List<Map<String, String>> extraParams;

    private static Logger logger = Logger.getLogger(AdResponseHandler.class);

    public AdResponseHandler(final Context context,
            final AdResultListener listener) {
        this.context = context;
        this.listener = listener;
        extraParams = new ArrayList<Map<String, String>>();
        enabled = false;
    }

    /**
     * Appends a new entry on every call, so the same key added twice yields two entries, kept in
     * call order.
     */
    @Override
    public final void addParam(final String key, final String value) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("type", key);
        m.put("content", value);
        extraParams.add(m);
    }

    @Override
    public void onSuccess(final String content) {
        NewAd newAd = null;
        JsonObject response;
        try {
            logger.debug(String.format("Receive %s",
                    content.replaceAll("[\r\n]+", " ")));
            // A top-level JSON value that is not an object fails this cast; the catch then returns
            // without notifying either listener.
            response = (JsonObject) new JsonParser().parse(content);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (response.has("ad")) {
            try {
                JsonArray params = response.getAsJsonObject("ad")
                        .getAsJsonArray("params");

                if (params != null) {
                    for (JsonElement ele : params) {
                        // Only entries named "application" are rewritten; any other parameter is
                        // left as received.
                        if (ele.getAsJsonObject().get("name").getAsString()
                                .equals("application")) {
                            JsonObject value = ele.getAsJsonObject()
                                    .get("value").getAsJsonObject();

                            // Overwrite the requested permissions with the locally known ones
                            value.remove("require_permissions");

                            Gson gson = new Gson();
                            value.add("require_permissions", gson.toJsonTree(
                                    PermissionHelper.getInstance().getPermissions()));

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Deserializes from the edited tree, so the NewAd sees the locally known permissions
            // rather than the ones sent.
            newAd = GsonProvider.getGson(Presage.getInstance().getContext()).fromJson(
                    response.getAsJsonObject("ad"),
                    NewAd.class);

            String formatType = newAd.getFormatDescriptor().getType();
            String helper = newAd.getFormatDescriptor().getParameterValue(
                    "helper", String.class);

            // For example, type "launch_activity" with helper "multi_webviews" gives true, while
            // "launch_activity" with any other helper gives false, so newAd becomes null.
            boolean helperBasedAd =
                    "multi_webviews".equals(formatType)
                    || "execute".equals(formatType)
                    || ("launch_activity".equals(formatType) && "multi_webviews"
                        .equals(helper));

            if (!helperBasedAd) {
                newAd = null;
            }
        }

        Map<String, Object> data;
        try {
            // Parses the raw string again, so this map holds the server's original "ad" object,
            // not the permission-edited one.
            data = new Gson().fromJson(content, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure here finishes the request for the presenter but sends nothing to the
            // result listener.
            adListener.get().onRequestFinished(this);
            return;
        }

        if (data != null) {
            for (String key : data.keySet()) {
                // The "ad" key is handled here only when a helper-based ad was kept; otherwise it
                // falls through to the processor branch like any other key.
                if (newAd != null && "ad".equals(key)) {
                    try {
                        // The "served" event needs the advertiser id, so it is sent only when an
                        // advertiser is present; the ad is still shown without it.
                        if (newAd.getAdvertiser() != null) {

                            ParameterList parameterList = new ParameterList();

                            parameterList.put("type", "served");
                            Action action = ActionFactory.getInstance()
                                    .createAction(context,
                                            this.adListener.get(),
                                            "send_event",
                                            "send_ad_event",
                                            parameterList);

                            action.setAdInfo(newAd.getAdvertiser().getId(),
                                    newAd.getCampaignId(),
                                    newAd.getId());
                            action.execute();
                        }

                        Parameter isVideo = newAd.getFormatDescriptor()
                                .getParameter("is_video");

                        // JELLY_BEAN is API level 16, so a video ad on an older device is turned
                        // into the error path below instead of being built.
                        if ((isVideo != null) && (isVideo.getAsBoolean())
                                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            throw new FormatException(2);
                        }

                        NewAdController newAdController = ControllerFactory
                                .getInstance()
                                .builder("format")
                                .addFlag(1).addFlag(16)
                                .build(context,
                                        this.adListener.get(),
                                        newAd,
                                        newAd.getFormatDescriptor());

                        // The receiver only reacts to broadcasts whose "id" extra matches this ad
                        // and stays registered until a HIDE arrives for it.
                        AdVisibilityReceiver adVisibilityReceiver = new AdVisibilityReceiver(
                                this, newAd);

                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("io.presage.ad.HIDE");
                        intentFilter.addAction("io.presage.ad.SHOW");

                        context.registerReceiver(adVisibilityReceiver,
                                intentFilter);
                        // Showing is posted to TaskRunner, so it runs after the receiver is
                        // registered and does not block this callback.
                        TaskRunner.post(new ShowAdTask(this,
                                newAdController));

                    } catch (FormatException e) {
                        ParameterList parameterList = new ParameterList();

                        parameterList.put("type", "error");
                        parameterList.put("error_type", "video");
                        parameterList.put("error_message", e.getMessage());

                        Action action = ActionFactory.getInstance()
                                .createAction(context,
                                        this.adListener.get(),
                                        "send_event",
                                        "send_ad_event",
                                        parameterList);

                        action.setAdInfo(newAd.getAdvertiser() == null ? null
                                : newAd.getAdvertiser().getId(),
                                newAd.getCampaignId(),
                                newAd.getId());
                        action.setError("video", e.getMessage());
                        action.execute();

                        // With a listener present, the failure result ends the method here, so the
                        // remaining keys, the success result, onRequestFinished and onSDKReady are
                        // not reached.
                        if (this.listener != null) {
                            this.listener.onResult(
                                    AdResult.create("failure",
                                            null));
                            return;
                        }
                    }
                } else {
                    // Fetched lazily on the first non-ad key and reused for later keys.
                    if (processorRegistry == null) {
                        processorRegistry = ProcessorRegistry.getInstance();
                    }

                    // The key is passed as both arguments. A null processor means the key has no
                    // handler and is skipped; a set-up one runs later through TaskRunner.
                    ResponseProcessor processor = ProcessorRegistry.create(key, key);

                    if (processor != null) {
                        // Every processor receives the full response map, not only the value under
                        // its own key.
                        processor.setData(data);
                        processor.setExtraParams(extraParams);
                        processor.setListener(listener);
                        TaskRunner.post(processor);
                    }

                }
            }

            // Sent once per response after all keys are dispatched, carrying the whole parsed map.
            if (this.listener != null) {
                this.listener.onResult(
                        AdResult.create("success", data));
            }

        }

        // Reached on every path through the key loop that does not return early, including a null
        // data map.
        this.adListener.get().onRequestFinished(this);

        Presage.getInstance().onSDKReady();
    }

    /**
     * The failure result is always sent first. An HTTP status of 400 to 499 then returns without
     * logging or finishing the request; for example, 404 stops here, while 500 or a non-HTTP error
     * is logged and finishes the request.
     */
    @Override
    public void onFailure(final Throwable error, final String content) {
        if (this.listener != null) {
            this.listener.onResult(
                    AdResult.create("failure", null));
        }

        if (error instanceof HttpResponseException) {
            int statusCode = ((HttpResponseException) error).getStatusCode();
            if (statusCode >= 400 && statusCode < 500) {
                return;
            }
        }

        logFailure();
        this.adListener.get().onRequestFinished(this);
    }

    /**
     * Applies the same rules as the two-argument overload for a failure that has no response body.
     */
    @Override
    public void onFailure(final Throwable error) {
        if (this.listener != null) {
            this.listener.onResult(
                    AdResult.create("failure", null));
        }

        if (error instanceof HttpResponseException) {
            int statusCode = ((HttpResponseException) error).getStatusCode();
            if (statusCode >= 400 && statusCode < 500) {
                return;
            }
        }

        logFailure();
        this.adListener.get().onRequestFinished(this);
    }

    private static void logFailure() {
        logger.warn("Request failed");
    }

    @Override
    public final void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void setRequestUrl(final String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public final void setAdListener(final Presenter p) {
        // Each call wraps the presenter in a new weak reference, replacing any earlier one.
        this.adListener = new WeakReference<Presenter>(p);
    }

    @Override
    public final void setEnabled(final boolean value) {
        this.enabled = value;
    }

}
