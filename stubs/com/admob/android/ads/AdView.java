// Stand-in for the ad SDK.
package com.admob.android.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdListener(AdListener listener)
	{
		m_listener = listener;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Reports a received ad on every attach without fetching one, unlike the SDK.
		m_listener.onReceiveAd(this);
	}

	private AdListener m_listener;
}
