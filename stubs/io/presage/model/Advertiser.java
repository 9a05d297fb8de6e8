package io.presage.model;

/**
 * Stand-in for the ad SDK's advertiser of an ad.
 */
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
