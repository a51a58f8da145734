/*
 * Stand-in for com.facebook.ads.AdSize (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

/**
 * Banner sizes.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
