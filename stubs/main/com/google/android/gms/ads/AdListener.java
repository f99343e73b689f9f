/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): told when an ad loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
