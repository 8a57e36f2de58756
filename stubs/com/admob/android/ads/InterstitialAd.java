// Stand-in for the ad SDK.
package com.admob.android.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	public enum Event
	{
		APP_START,
		SCREEN_CHANGE
	}

	public InterstitialAd(Event event, InterstitialAdListener listener)
	{
		m_event = event;
		m_listener = listener;
	}

	public void requestAd(Context context)
	{
		// Succeeds at once with no network fetch, unlike the SDK; show only logs.
		m_listener.onReceiveInterstitial(this);
	}

	public void show(Activity activity)
	{
		Log.i("Ads", "show " + m_event);
	}

	private Event m_event;
	private InterstitialAdListener m_listener;
}
