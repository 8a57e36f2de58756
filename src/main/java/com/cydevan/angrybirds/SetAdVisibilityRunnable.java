/*
 * Shows or hides the wrapper's banner view in the app's root layout, and does nothing while the
 * wrapper holds no view.
 */
package com.cydevan.angrybirds;

import android.view.View;

class SetAdVisibilityRunnable implements Runnable
{
	SetAdVisibilityRunnable(AdViewWrapper wrapper, boolean visible)
	{
		m_wrapper  = wrapper;
		m_visible = visible;
	}

	@Override
	public void run()
	{
		if (m_wrapper.m_adView != null)
		{
			// Presence is checked by the id 123 set in MyRequestAdRunnable, so a second show does
			// not add the view twice.
			View attached = m_wrapper.m_app.m_rootViewGroup.findViewById(123);
			boolean adExists = (attached == m_wrapper.m_adView);
			if( m_visible && !adExists )
			{
				// Any other view that carries id 123 is taken out first, so the layout holds at
				// most one ad.
				m_wrapper.m_app.m_rootViewGroup.removeView(attached);
				m_wrapper.m_app.m_rootViewGroup.addView(m_wrapper.m_adView);
			}
			if( !m_visible && attached != null )
			{
				m_wrapper.m_app.m_rootViewGroup.removeView(attached);
				// After hiding, show does nothing until requestAd() builds a new view.
				m_wrapper.m_adView = null;
			}

			// Runs after every change, so the layout is measured again with the ad added or
			// removed.
			m_wrapper.m_app.m_rootViewGroup.requestLayout();
		}
	}
	
	private AdViewWrapper m_wrapper;
	private boolean m_visible;
}
