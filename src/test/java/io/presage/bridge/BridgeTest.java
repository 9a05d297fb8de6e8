/*
 * Tests the two JavaScript interfaces that a shown multi-webview ad puts on its web view. setUp
 * parses an ad and shows it, which starts PresageActivity, then builds that activity from the
 * started intent. It takes the first web view of the activity's frame, zone "z", and fetches
 * "JsBridge", which reads the ad and runs its actions, and "BridgeController", which drives web
 * views, zones and the screen. An AdServer runs for each test so the SDK's posts go to it.
 */
package io.presage.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import io.presage.AdServer;
import io.presage.activities.PresageActivity;
import io.presage.ads.ControllerFactory;
import io.presage.ads.NewAd;
import io.presage.json.GsonProvider;
import io.presage.views.VideoContentView;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private AdServer server;
    private Application app;
    private ActivityController<PresageActivity> screen;
    private FrameLayout frame;
    private ShadowWebView web;
    private JsBridge js;
    private BridgeController bridge;

    /**
     * Lets JSON be written with single quotes. Every single quote becomes a double one, so no
     * value here may contain an apostrophe.
     */
    private static String q(String json) {
        return json.replace('\'', '"');
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AdServer();
        // The ad carries one named param, one intent action "visit" with its own url, and a format
        // whose zone param names the first web view "z".
        NewAd ad = GsonProvider.getGson(app).fromJson(q("{'id':'a1','campaign_id':'c1','link_url':'http://h/l',"
                + "'client_tracker_pattern':'p','advertiser':{'id':'v1','name':'V'},'params':[{'name':'color','value':'red'}],"
                + "'actions':[{'name':'visit','type':'intent','params':[{'name':'url','value':'http://h/v'}]}],"
                + "'format':{'type':'multi_webviews','params':[{'name':'zone','value':{'id':'z'}}]}}"),
                NewAd.class);
        // showAd only records an intent for PresageActivity, since Robolectric does not launch it,
        // so the test builds the activity from getNextStartedActivity.
        ControllerFactory.getInstance().builder("format").build(app, null, ad, ad.getFormatDescriptor()).showAd();
        screen = Robolectric.buildActivity(PresageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The content view's first child is the ad's frame, and the frame's first child is the web
        // view of zone "z".
        frame = (FrameLayout) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        web = shadowOf((WebView) frame.getChildAt(0));
        js = (JsBridge) web.getJavascriptInterface("JsBridge");
        bridge = (BridgeController) web.getJavascriptInterface("BridgeController");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void jsBridgeReadsTheAd() {
        assertEquals(List.of("a1", "c1", "http://h/l", "p", "v1", "V"), List.of(js.getId(), js.getCampaignId(),
                js.getLinkUrl(), js.getClientTrackerPattern(), js.getAdvertiserId(), js.getAdvertiserName()));
        // get returns the named param as JSON text, and the string "null" when no param has that
        // name.
        assertEquals(q("{'name':'color','value':'red'}"), js.get("color"));
        assertEquals("null", js.get("size"));
    }

    @Test
    public void jsBridgeRunsActionsAndSendsVideoTracks() throws Exception {
        // execute runs the named action; "visit" is an intent action whose url param becomes the
        // data of the started activity.
        js.execute("visit");
        assertEquals("http://h/v", shadowOf(app).getNextStartedActivity().getDataString());
        // The answer comes back at once while the tracking post is sent in the background, so the
        // test waits until the server has seen both the event type and the JSON field.
        assertEquals(q("{'status':'ok','value':''}"), js.sendVideoTrack("start"));
        AdServer.await(() -> server.posted("event=videotracking") && server.posted(q("'event':'start'")));
    }

    @Test
    public void jsBridgeGetsUrls() {
        // getUrl reports failures in its answer instead of throwing. The host name localhost gets
        // a "Local address" error, a 100 ms timeout against a 1000 ms delay gets a
        // TimeoutException, and a stopped server gets a status of error.
        server.body = "hello";
        assertEquals(q("{'status':'ok','value':'hello'}"), js.getUrl(server.url, 2000));
        assertTrue(js.getUrl(server.url.replace("127.0.0.1", "localhost"), 2000).contains("Local address"));
        server.delay = 1000;
        assertTrue(js.getUrl(server.url, 100).contains("TimeoutException"));
        server.stop();
        assertTrue(js.getUrl(server.url, 2000).startsWith(q("{'status':'error'")));
    }

    @Test
    public void webViewTasks() {
        // Each call names its target web view by zone id. injectScript and dispatchEvent both run
        // through a javascript: URL, with the event name quoted inside it.
        bridge.loadUrl("z", "http://h/2");
        assertEquals("http://h/2", web.getLastLoadedUrl());
        bridge.injectScript("z", "f()");
        assertEquals("javascript:f()", web.getLastLoadedUrl());
        bridge.dispatchEvent("z", "tick", "1");
        assertTrue(web.getLastLoadedUrl().contains("\"tick\""));
        assertFalse(bridge.canGoBack("z"));
        // A fresh web view has no history. Two pushed entries give one step back, and after goBack
        // there is one step forward.
        web.pushEntryToHistory("http://h/a");
        web.pushEntryToHistory("http://h/b");
        assertTrue(bridge.canGoBack("z"));
        bridge.goBack("z");
        assertTrue(bridge.canGoForward("z"));
        bridge.goForward("z");
        bridge.reload("z");
        assertEquals(List.of(1, 1, 1), List.of(web.getGoBackInvocations(), web.getGoForwardInvocations(),
                web.getReloadInvocations()));
    }

    @Test
    public void zoneTasks() {
        // A zone with video true becomes a VideoContentView; any other zone becomes a web view
        // that loads the zone's url. presenter finds either kind by id.
        bridge.loadZone(q("{'id':'w','url':'http://h/w'}"));
        bridge.loadZone(q("{'id':'v','url':'http://h/v.mp4','video':true}"));
        View w = (View) bridge.presenter.findContentView("w");
        assertEquals("http://h/w", shadowOf((WebView) w).getLastLoadedUrl());
        assertTrue(bridge.presenter.findContentView("v") instanceof VideoContentView);
        // Frame values are in dp: width 70 becomes Math.round(70 × density) px and y 6 becomes 6 ×
        // density, so at density 2 the view is 140 px wide at y 12.
        bridge.layout("w", q("{'frame':{'x':5,'y':6,'width':70,'height':80}}"));
        float d = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(70 * d), w.getLayoutParams().width);
        assertEquals(6 * d, w.getY(), 0.01);
        // reset drops the zones added by loadZone, leaving one child in the frame.
        bridge.reset();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void screenTasks() {
        // openPage starts an activity on the given URL, and destroy finishes the ad screen.
        bridge.openPage("http://h/o");
        assertEquals("http://h/o", shadowOf(app).getNextStartedActivity().getDataString());
        bridge.destroy();
        assertTrue(screen.get().isFinishing());
    }
}
