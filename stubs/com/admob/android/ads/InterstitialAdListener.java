// Stand-in for the ad SDK.
package com.admob.android.ads;

public interface InterstitialAdListener
{
	void onReceiveInterstitial(InterstitialAd ad);
	void onFailedToReceiveInterstitial(InterstitialAd ad);
}
