// Stand-in for the ad SDK's request parameters (no registry serves the SDK): it keeps the values it is given.
package com.inappertising.ads.ad;

public class AdParameters {

    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    String createdDate;
    boolean scaleToFit;
    AdSize size;

    public String getPlacementKey() {
        return placementKey;
    }
}
