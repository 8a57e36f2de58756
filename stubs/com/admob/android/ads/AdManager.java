// Stand-in for the ad SDK.
package com.admob.android.ads;

import android.util.Log;

public class AdManager
{
	public static void setInterstitialPublisherId(String id)
	{
		Log.i("Ads", id);
	}
}
