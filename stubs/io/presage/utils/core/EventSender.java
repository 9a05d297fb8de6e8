/*
 * Stand-in for the ad SDK's event sender: posts each event to the ad server as a form of its
 * name ("event") and its values as JSON ("data").
 */
package io.presage.utils.core;

import io.presage.Presage;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public final class EventSender {

    private final AsyncHttpClient client = new AsyncHttpClient();

    EventSender() {
    }

    /**
     * Posts the event; the answer is not read.
     */
    public void send(final String event, final Map<String, Object> params) {
        final RequestParams body = new RequestParams();
        body.put("event", event);
        body.put("data", new Gson().toJson(params));
        client.post(Presage.getInstance().getAdServerUrl(), body,
                new AsyncHttpResponseHandler());
    }

}
