/*
 * Stand-in for com.facebook.ads.Ad (Facebook Audience Network, audience-network-sdk), which no
 * registry here serves. Only the members the project calls.
 */
package com.facebook.ads;

/**
 * An ad of any format, as handed to the listeners.
 */
public interface Ad {
}
