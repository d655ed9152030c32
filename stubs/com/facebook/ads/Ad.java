package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad (ad services are not rebuilt).
 */
public interface Ad {
}
