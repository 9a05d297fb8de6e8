/*
 * Stand-in for the ad SDK's response processor: handles one key of the ad server's answer. It
 * runs (through TaskRunner) after its caller has set it up.
 */
package io.presage.processing;

import io.presage.utils.ad.request.AdResultListener;

import java.util.List;
import java.util.Map;

public abstract class ResponseProcessor implements Runnable {

    protected final String name;

    protected Map<String, Object> data;

    protected List<Map<String, String>> extraParams;

    protected AdResultListener listener;

    protected ResponseProcessor(final String name) {
        this.name = name;
    }

    public void setData(final Map<String, Object> data) {
        this.data = data;
    }

    public void setExtraParams(final List<Map<String, String>> extraParams) {
        this.extraParams = extraParams;
    }

    public void setListener(final AdResultListener listener) {
        this.listener = listener;
    }

}
