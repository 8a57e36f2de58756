/*
 * Connects one interstitial request from the engine to the ad SDK. requestAd passes the work to
 * the UI thread, and the SDK answers through the two listener methods. Each method queues an
 * InterstitialAdResultRunnable on the GL thread, so the native requestAdCallback always runs
 * there, with the handle given at construction, on a later frame.
 */
package com.cydevan.angrybirds;

import com.admob.android.ads.InterstitialAd;
import com.admob.android.ads.InterstitialAdListener;
import com.cydevan.ka3d.App;

public class InterstitialAdWrapper implements InterstitialAdListener
{
	// native interface
	public native void requestAdCallback(long handle, boolean success);

	InterstitialAdWrapper(App app, long handle, InterstitialAd.Event videoType)
	{
		m_app = app;
		m_handle = handle;
		m_videoType = videoType;
	}

	public void requestAd()
	{
		m_app.runOnUiThread(new RequestAdRunnable(this));
	}

	@Override
	public void onReceiveInterstitial(InterstitialAd ad)
	{
		ad.show(m_app);
		m_app.runOnGLThread(new InterstitialAdResultRunnable(this, true));
	}

	@Override
	public void onFailedToReceiveInterstitial(InterstitialAd ad)
	{
		m_app.runOnGLThread(new InterstitialAdResultRunnable(this, false));
	}

	public App m_app;
	public InterstitialAd m_ad;
	public InterstitialAd.Event m_videoType;
	public long m_handle;
}
