// Stand-in for the ad SDK's fullscreen ad model, which the listener callbacks carry.
package com.inappertising.ads.ad.models;

public class InterstitialAd {
}
