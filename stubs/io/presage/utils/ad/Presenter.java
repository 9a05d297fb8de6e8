/*
 * Stand-in for the ad SDK's ad presenter: told when an ad request is over.
 */
package io.presage.utils.ad;

import io.presage.utils.ad.request.AdRequestHandler;

public interface Presenter extends io.presage.utils.core.Presenter {

    void onRequestFinished(AdRequestHandler handler);

}
