/*
 * Stand-in for the ad SDK's main object: keeps the application context and asks the ad server,
 * named by the manifest meta-data io.presage.AD_SERVER, for an ad.
 */
package io.presage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.presage.utils.ad.Presenter;
import io.presage.utils.ad.request.AdRequestHandler;
import io.presage.utils.ad.request.AdResponseHandler;
import io.presage.utils.ad.request.AdResult;
import io.presage.utils.ad.request.AdResultListener;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.log4j.Logger;

public final class Presage implements Presenter, AdResultListener {

    /** Meta-data key of the ad server's URL. */
    public static final String AD_SERVER = "io.presage.AD_SERVER";

    private static final Presage INSTANCE = new Presage();

    private static Logger logger = Logger.getLogger(Presage.class);

    private Context context;

    /** The request's handler, held until the request has finished: the HTTP client holds it weakly. */
    private AdResponseHandler request;

    private Presage() {
    }

    public static Presage getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the context and sends the ad request; the answer is handled by AdResponseHandler.
     */
    public void start(final Context context) {
        this.context = context;
        final String url = getAdServerUrl();
        if (url == null) {
            logger.warn("No ad server set in the manifest");
            return;
        }
        request = new AdResponseHandler(context, this);
        request.setAdListener(this);
        new AsyncHttpClient().get(context, url, request);
    }

    /**
     * The ad server's URL from the application's meta-data, or null.
     */
    public String getAdServerUrl() {
        try {
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(AD_SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onRequestFinished(final AdRequestHandler handler) {
        request = null;
        logger.debug("Ad request finished");
    }

    @Override
    public void onResult(final AdResult result) {
        logger.debug("Ad result: " + result.getType());
    }

    public void onSDKReady() {
        logger.debug("SDK ready");
    }

}
