// Stand-in for the ad SDK.
package com.admob.android.ads;

public interface AdListener
{
	void onReceiveAd(AdView ad);
	void onFailedToReceiveAd(AdView ad);
	void onReceiveRefreshedAd(AdView ad);
	void onFailedToReceiveRefreshedAd(AdView ad);
}
