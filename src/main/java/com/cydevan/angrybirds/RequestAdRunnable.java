/*
 * Requests an interstitial for an InterstitialAdWrapper: chooses the publisher id by the wrapper's
 * event type, builds the ad with the wrapper as listener, requests it, then sets the type to
 * SCREEN_CHANGE for later runs.
 */
package com.cydevan.angrybirds;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.InterstitialAd;

class RequestAdRunnable implements Runnable
{
	RequestAdRunnable(InterstitialAdWrapper wrapper)
	{
		m_wrapper = wrapper;
	}

	@Override
	public void run()
	{
		// select publisher
		if (m_wrapper.m_videoType == InterstitialAd.Event.APP_START)
		{
			AdManager.setInterstitialPublisherId("YOUR_APP_START_PUBLISHER_ID");
		}
		else if (m_wrapper.m_videoType == InterstitialAd.Event.SCREEN_CHANGE)
		{
			AdManager.setInterstitialPublisherId("YOUR_SCREEN_CHANGE_PUBLISHER_ID");
		}

		// For any other event type, whichever publisher id was set last stays in effect.
		m_wrapper.m_ad = new InterstitialAd(m_wrapper.m_videoType, m_wrapper);

		// request ad
		m_wrapper.m_ad.requestAd(m_wrapper.m_app);
		m_wrapper.m_videoType = InterstitialAd.Event.SCREEN_CHANGE;
	}
	
	private InterstitialAdWrapper m_wrapper;
}
