/*
 * Stand-in for the ad SDK's web content view: a WebView showing a zone's page.
 */
package io.presage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import io.presage.model.Zone;
import io.presage.utils.LayoutUtils;

import com.google.gson.Gson;

public final class WebContentView extends WebView implements ContentView {

    private String contentId;

    private WebContentView(final Context context) {
        super(context);
    }

    /**
     * A view placed by the zone, with JavaScript on, loading the zone's page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebContentView create(final Context context, final Zone zone) {
        final WebContentView view = new WebContentView(context);
        view.contentId = zone.getId();
        view.getSettings().setJavaScriptEnabled(true);
        view.setLayoutParams(LayoutUtils.createLayoutParams(context, zone));
        LayoutUtils.applyZone(view, zone);
        if (zone.getUrl() != null) {
            view.loadUrl(zone.getUrl());
        }
        return view;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    public void injectScript(final String script) {
        loadUrl("javascript:" + script);
    }

    /**
     * Dispatches a DOM CustomEvent of that name on the page's document, the data as its detail.
     */
    public void dispatchEvent(final String name, final String data) {
        final Gson gson = new Gson();
        injectScript("document.dispatchEvent(new CustomEvent(" + gson.toJson(name)
                + ", {detail: " + gson.toJson(data) + "}));");
    }

}
