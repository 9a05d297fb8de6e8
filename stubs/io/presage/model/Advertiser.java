/*
 * Stand-in for the ad SDK's advertiser of an ad.
 */
package io.presage.model;

public final class Advertiser {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
