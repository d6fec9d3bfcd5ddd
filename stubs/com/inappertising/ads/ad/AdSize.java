// Stand-in for the ad SDK's ad sizes: only the size the app asks for.
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
