/*
 * Builds the banner for an AdViewWrapper on the UI thread: creates a fresh AdView, stores it in
 * the wrapper, anchors it to the bottom-right of a RelativeLayout parent and registers the wrapper
 * for ad callbacks.
 */
package com.cydevan.angrybirds;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

class MyRequestAdRunnable implements Runnable
{
	MyRequestAdRunnable(AdViewWrapper wrapper)
	{
		m_wrapper = wrapper;
	}

	@Override
	public void run()
	{
		// Each run replaces any AdView the wrapper held before.
		m_wrapper.m_adView = new AdView(m_wrapper.m_app);
		// id is used to look up the ad view in the root view group
		m_wrapper.m_adView.setId(123);
		m_wrapper.m_adView.setPadding(0,0,0,0);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, 
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		m_wrapper.m_adView.setLayoutParams(layoutParams);
		m_wrapper.m_adView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		m_wrapper.m_adView.setAdListener(m_wrapper);
	}
	
	private AdViewWrapper m_wrapper;
}
