/*
 * Exposes an ad to JavaScript running in its WebView: each @JavascriptInterface method either
 * forwards a call to the wrapped NewAd or reads one of its properties back as a string. Two
 * methods do more: sendVideoTrack posts a videotracking event through the Tracker's event sender,
 * and getUrl fetches a URL on a new thread while waiting a bounded time. Both return JSON object
 * text with status and value fields, so the script can tell success from error.
 */
package io.presage.bridge;

import android.webkit.JavascriptInterface;

import io.presage.Presage;
import io.presage.ads.NewAd;
import io.presage.model.Parameter;
import io.presage.utils.core.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 *
 * Wrapper class for JavaScript binding. This class provides method to be
 * called from JavaScript context within the WebView that is hosting current ad.
 *
 */
public final class JsBridge {

    /**
     * Never reassigned after construction; every bridge method reads from or forwards to this ad.
     */
    private NewAd ad;

    /**
     * Constructor.
     *
     * @param ad Ad object.
     */
    public JsBridge(final NewAd ad) {
        this.ad = ad;
    }

    /**
     * Format event method.
     *
     * @param data Format event related data.
     */
    @JavascriptInterface
    public void onFormatEvent(final String data) {
        this.ad.onFormatEvent(data);
    }

    /**
     * Format error method.
     *
     * @param level Error level.
     * @param message Error message.
     */
    @JavascriptInterface
    public void onFormatError(final String level, final String message) {
        this.ad.onFormatError(level, message);
    }

    /**
     * Get ad's ID.
     *
     * @return The ad's ID.
     */
    @JavascriptInterface
    public String getId() {
        return this.ad.getId();
    }

    /**
     * Get Ad's link URL.
     *
     * @return Ad's link URL.
     */
    @JavascriptInterface
    public String getLinkUrl() {
        return this.ad.getLinkUrl();
    }

    /**
     * Get Ad's campaign ID.
     *
     * @return Ad's campaign ID.
     */
    @JavascriptInterface
    public String getCampaignId() {
        return this.ad.getCampaignId();
    }

    /**
     * Get Ad's client trackers data matching.
     *
     * @return Ad's matching client trackers.
     */
    @JavascriptInterface
    public String getClientTrackerPattern() {
        return this.ad.getClientTrackerPattern();
    }

    /**
     * Get the ID of the ad's advertiser.
     *
     * @return The advertiser's ID.
     */
    @JavascriptInterface
    public String getAdvertiserId() {
        return this.ad.getAdvertiser().getId();
    }

    /**
     * Get advertiser's name.
     *
     * @return Advertiser's name.
     */
    @JavascriptInterface
    public String getAdvertiserName() {
        return this.ad.getAdvertiser().getName();
    }

    /**
     * Get overrided parameters.
     *
     * @param paramName Parameter's name.
     * @return Overrided parameter as JSON.
     */
    @JavascriptInterface
    public String get(final String paramName) {
        final Parameter param = this.ad.getOverridedParameter(paramName);
        // The parameter is serialised with Gson; if getOverridedParameter gives null, the script
        // receives the text null rather than an object.
        return new Gson().toJson(param);
    }

    /**
     * Execute given event message.
     *
     * @param name Event to execute as a string.
     */
    @JavascriptInterface
    public void execute(final String name) {
        this.ad.onExecuteAction(name);
    }

    /**
     * Send a video track event.
     *
     * @param event Video track event to send.
     * @return Status of the sending of the video track.
     */
    @JavascriptInterface
    public String sendVideoTrack(final String event) {
        // The reply is always status ok with an empty value; nothing here checks whether the event
        // was delivered.
        final JsonObject ret = new JsonObject();
        final Map<String, Object> params = new HashMap<String, Object>();
        // The payload pairs the script's event name with the ad's campaign, ad and advertiser IDs.
        params.put("event", event);
        params.put("campaign_id", this.ad.getCampaignId());
        params.put("advert_id", this.ad.getId());
        params.put("advertiser_id", this.ad.getAdvertiser().getId());
        Tracker.getInstance().getEventSender().send("videotracking", params);
        ret.addProperty("status", "ok");
        ret.addProperty("value", "");
        return ret.toString();
    }

    /**
     * Make a GET HTTP request to the given URL. A host on this machine or its local network is
     * refused, unless it is the ad server's.
     *
     * @param url The URL to make the request to.
     * @param timestamp Maximum time to wait for the result, in milliseconds.
     * @return Result of the HTTP request.
     */
    @JavascriptInterface
    public String getUrl(final String url, final long timestamp) {
        final JsonObject ret = new JsonObject();
        final FutureTask<String> task =
                new FutureTask<String>(new UrlFetcher(url));
        // Each call starts its own thread, while the calling thread blocks in get below for at
        // most timestamp milliseconds.
        new Thread(task).start();
        try {
            // A timestamp of 0 or less times out at once unless the fetch has already finished. On
            // timeout the task is not cancelled, so the fetch thread keeps running after the reply
            // is returned.
            final String content = task.get(timestamp, TimeUnit.MILLISECONDS);
            ret.addProperty("status", "ok");
            ret.addProperty("value", content);
        } catch (InterruptedException e) {
            ret.addProperty("status", "error");
            ret.addProperty("value", e.toString());
            e.printStackTrace();
        } catch (ExecutionException e) {
            ret.addProperty("status", "error");
            ret.addProperty("value", e.toString());
            e.printStackTrace();
        } catch (TimeoutException e) {
            ret.addProperty("status", "error");
            ret.addProperty("value", e.toString());
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     *
     * Helper class that fetch an URL.
     *
     */
    private static final class UrlFetcher implements Callable<String> {

        private String url;

        public UrlFetcher(final String url) {
            this.url = url;
        }

        @Override
        public String call() throws IOException {
            // A malformed URL makes URI.create throw IllegalArgumentException, which also reaches
            // getUrl as an ExecutionException.
            final URI uri = URI.create(this.url);
            final String adServer = Presage.getInstance().getAdServerUrl();
            // The address check is skipped only when an ad server URL is set and its host equals
            // the target's, ignoring case; a URL with no host gives null here, which never equals
            // a host.
            if (adServer == null || !URI.create(adServer).getHost().equalsIgnoreCase(uri.getHost())) {
                // Every resolved address must be public: a single loopback, wildcard, link-local,
                // site-local or multicast address rejects the URL. With a null host getAllByName
                // returns a loopback address, so host-less URLs are refused.
                for (InetAddress address : InetAddress.getAllByName(uri.getHost())) {
                    if (address.isLoopbackAddress() || address.isAnyLocalAddress()
                            || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                            || address.isMulticastAddress()) {
                        throw new IOException("Local address refused: " + this.url);
                    }
                }
            }
            final HttpClient client = new DefaultHttpClient();
            final HttpGet get = new HttpGet(this.url);
            get.setHeader("Content-Type", "text/xml");
            HttpResponse response = null;
            try {
                response = client.execute(get);
            } catch (IOException e1) {
                e1.printStackTrace();
                throw e1;
            }
            HttpEntity res = response.getEntity();
            String content = "";
            // The body is decoded with the platform's default charset, whatever charset the
            // response declares.
            final BufferedReader in = new BufferedReader(new InputStreamReader(res.getContent()));
            final char[] buffer = new char[4096];
            int count;
            try {
                // Reads 4096 characters at a time and appends them until read returns -1, so the
                // whole body is held in memory; an empty body yields the empty string.
                while (true) {
                    count = in.read(buffer);
                    if (count == -1) {
                        break;
                    } else {
                        content = content.concat(new String(buffer, 0, count));
                    }
                }
            } finally {
                // Closing in finally releases the response stream even when a read fails.
                in.close();
            }
            return content;
        }

    }
}
