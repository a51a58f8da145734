/*
 * Stand-in for com.facebook.ads.CacheFlag (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

import java.util.EnumSet;

/**
 * What an interstitial caches before it is shown.
 */
public enum CacheFlag {
    NONE, ICON, IMAGE, VIDEO;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
