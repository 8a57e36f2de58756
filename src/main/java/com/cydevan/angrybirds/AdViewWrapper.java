/*
 * Lets native code drive an AdMob banner through a native handle: show, hide and requestAd post
 * runnables to the UI thread, while each ad listener callback posts a RequestAdResultRunnable to
 * the GL thread with true when an ad arrives and false when one fails.
 */
package com.cydevan.angrybirds;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;
import com.cydevan.ka3d.App;

public  class AdViewWrapper implements AdListener
{
	// native interface
	public native void requestAdCallback(long handle, boolean success);

	public static final boolean ENABLE_LOGGING = false;

	AdViewWrapper(App app, long handle)
	{
		m_app = app;
		m_handle = handle;
	}	
	
	public void show()
	{
		m_app.runOnUiThread(new SetAdVisibilityRunnable(this, true));
	}

	public void hide()
	{
		m_app.runOnUiThread(new SetAdVisibilityRunnable(this, false));
	}
	
	public void requestAd()
	{
		m_app.runOnUiThread(new MyRequestAdRunnable(this));
	}
	
	@Override
	public void onFailedToReceiveAd(AdView ad)
	{
		m_app.runOnGLThread(new RequestAdResultRunnable(this, false));
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdView ad)
	{
		m_app.runOnGLThread(new RequestAdResultRunnable(this, false));
	}
	
	@Override
	public void onReceiveAd(AdView ad)
	{
		m_app.runOnGLThread(new RequestAdResultRunnable(this, true));
	}
	
	@Override
	public void onReceiveRefreshedAd(AdView ad)
	{
		m_app.runOnGLThread(new RequestAdResultRunnable(this, true));
	}
	
	public App m_app;
	/**
	 * Null until the runnable posted by requestAd has run on the UI thread.
	 */
	public AdView m_adView;
	public long m_handle;
}
