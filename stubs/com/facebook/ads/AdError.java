package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdError (ad services are not rebuilt).
 */
public class AdError {
}
