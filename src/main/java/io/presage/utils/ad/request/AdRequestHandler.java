/*
 * Contract for a loopj HTTP response handler that carries an ad request's unit id, URL, presenter,
 * enabled flag and extra parameters.
 */
package io.presage.utils.ad.request;

import io.presage.utils.ad.Presenter;

import com.loopj.android.http.ResponseHandlerInterface;

public interface AdRequestHandler extends ResponseHandlerInterface {

    void setAdUnitId(String adUnitId);

    void setRequestUrl(String requestUrl);

    void setAdListener(Presenter p);

    void setEnabled(boolean value);

    void addParam(String key, String value);

}
