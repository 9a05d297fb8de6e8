/*
 * Pairs a result kind with an optional data map for AdResultListener. The kinds used here are
 * "success" (with the parsed map), "failure", "open" and "close".
 */
package io.presage.utils.ad.request;

import java.util.Map;

public final class AdResult {

    private Map<String, Object> data;

    private String type;

    public static AdResult create(final String type,
            final Map<String, Object> data) {
        return new AdResult(type, data);
    }

    private AdResult(final String type,
            final Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    public final String getType() {
        return type;
    }

    public final Map<String, Object> getData() {
        return data;
    }

}
