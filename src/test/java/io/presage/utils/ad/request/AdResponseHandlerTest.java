/*
 * Tests AdResponseHandler, which parses an ad answer and picks how to show it. Each ad result type
 * is appended to results, and each finished request bumps finished. Tests therefore check both the
 * order of success, open, close and failure and whether the request counted as done. Showing
 * happens asynchronously, so tests wait on AdServer.await for started activities, server posts and
 * results.
 */
package io.presage.utils.ad.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import com.example.sdkpresagesrc.start;
import io.presage.AdServer;
import io.presage.activities.PresageActivity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.client.HttpResponseException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdResponseHandlerTest {
    /**
     * %s is filled with true or false for is_video, and the zone names the ad's web view "z".
     */
    private static final String AD = ("{'ad':{'id':'a1','campaign_id':'c1','advertiser':{'id':'v1'},'format':{'type':"
            + "'multi_webviews','params':[{'name':'is_video','value':%s},{'name':'zone','value':{'id':'z'}}]}},'x':1}")
            .replace('\'', '"');
    private final List<String> results = new ArrayList<>();
    private int finished;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private AdServer server;
    private AdResponseHandler handler;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        // The first lambda receives ad results; the listener is called when the handler finishes a
        // request.
        handler = new AdResponseHandler(app, r -> results.add(r.getType()));
        handler.setAdListener(h -> finished++);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until an activity start is recorded, then consumes it so that the next call sees only
     * later starts.
     */
    private Intent startedActivity() throws InterruptedException {
        AdServer.await(() -> shadowApp.peekNextStartedActivity() != null);
        return shadowApp.getNextStartedActivity();
    }

    private boolean receiverOn() {
        // True while an AdVisibilityReceiver is registered with the application.
        return shadowApp.getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof AdVisibilityReceiver);
    }

    @Test
    public void startRequestsTheAdAndShowsIt() throws Exception {
        // The fixture path is relative to the working directory the tests run in.
        server.body = Files.readString(Path.of("stubs/ad-server/ad.json"));
        start.Instance().onCreate(app);
        Thread.sleep(1000); // the answer is posted to the main looper, then a collection
        System.gc();
        // The ad screen must be built before it broadcasts SHOW with the ad's id, "sample-ad" from
        // the fixture.
        Robolectric.buildActivity(PresageActivity.class, startedActivity()).setup();
        assertTrue(shadowApp.getBroadcastIntents().stream().anyMatch(
                i -> "io.presage.ad.SHOW".equals(i.getAction()) && "sample-ad".equals(i.getStringExtra("id"))));
    }

    @Test
    public void helperAdIsShownAndReportsItsVisibility() throws Exception {
        // A non-video ad reports success and finishes the request once, before its screen exists.
        // Building the screen posts "served" and reports open.
        handler.onSuccess(String.format(AD, false));
        assertEquals(List.of("success"), results);
        assertEquals(1, finished);
        ActivityController<PresageActivity> screen =
                Robolectric.buildActivity(PresageActivity.class, startedActivity()).setup();
        AdServer.await(() -> server.posted("event=served") && results.contains("open"));
        // A HIDE broadcast for another ad id is ignored. Results stay at success and open, and the
        // receiver stays registered until the screen is destroyed.
        app.sendBroadcast(new Intent("io.presage.ad.HIDE").putExtra("id", "other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success", "open"), results);
        assertTrue(receiverOn());
        screen.destroy();
        AdServer.await(() -> results.contains("close"));
        assertFalse(receiverOn());
    }

    @Test
    public void videoAdOnOldApiFails() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 15 for these calls and restored in finally, so other tests see the
        // real level even if onSuccess throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            handler.onSuccess(String.format(AD, true));
            // The second answer has no advertiser entry and still fails the same way.
            handler.onSuccess(String.format(AD, true).replace("\"advertiser\":{\"id\":\"v1\"},", ""));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Both failures post an error event of type video and report failure. Neither finishes the
        // request or starts a screen.
        AdServer.await(() -> server.posted("event=error") && server.posted("\"error_type\":\"video\""));
        assertEquals(List.of("failure", "failure"), results);
        assertEquals(0, finished);
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void otherAdGoesToItsProcessor() throws Exception {
        // A banner format goes to another processor, which opens link_url directly and reports
        // success and open.
        handler.onSuccess("{\"ad\":{\"link_url\":\"http://h/l\",\"format\":{\"type\":\"banner\"}}}");
        assertEquals("http://h/l", startedActivity().getDataString());
        assertEquals(List.of("success", "open"), results);
        assertEquals(1, finished);
    }

    @Test
    public void bodyThatIsNoObjectDoesNothing() {
        // A top-level array is not an ad answer, so it reaches neither callback.
        handler.onSuccess("[1]");
        assertTrue(results.isEmpty());
        assertEquals(0, finished);
    }

    @Test
    public void failureFinishesTheRequestUnlessClientError() {
        // A 404 reports failure without finishing the request; a 503 reports failure and finishes
        // it.
        handler.onFailure(new HttpResponseException(404, "Not Found"), "");
        assertEquals(0, finished);
        handler.onFailure(new HttpResponseException(503, "Unavailable"), "");
        assertEquals(List.of("failure", "failure"), results);
        assertEquals(1, finished);
    }
}
