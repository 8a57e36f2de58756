/*
 * Checks that banner and interstitial results are held on the GL queue and reach the engine, in
 * the order they were queued, on the next frame.
 */
package com.cydevan.angrybirds;

import static com.cydevan.ka3d.AppTest.*;
import static org.junit.Assert.*;

import com.admob.android.ads.InterstitialAd;
import com.cydevan.ka3d.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void bannerShowsOnceHidesAndResultsReachTheEngineOnTheNextFrame()
	{
		App app = start().get();
		AdViewWrapper wrapper = new AdViewWrapper(app, 7);
		wrapper.requestAd();
		wrapper.show();
		wrapper.show();
		wrapper.requestAd();
		wrapper.show();
		// Two children means the GL view plus one ad view, even though show ran three times and
		// requestAd ran twice.
		assertEquals(2, app.m_rootViewGroup.getChildCount());
		wrapper.hide();
		assertEquals(1, app.m_rootViewGroup.getChildCount());
		wrapper.onFailedToReceiveRefreshedAd(null);
		// Results wait in the GL queue, so nothing is logged before a frame is drawn.
		assertEquals("", log("engine"));
		app.m_view.onDrawFrame(null);
		assertEquals("requestAdCallback 7 1\nrequestAdCallback 7 1\nrequestAdCallback 7 0\nnativeUpdate\n", log("engine"));
	}

	@Test
	public void interstitialPicksThePublisherByTypeAndResultsReachTheEngine()
	{
		App app = start().get();
		InterstitialAdWrapper wrapper = new InterstitialAdWrapper(app, 8, InterstitialAd.Event.APP_START);
		wrapper.requestAd();
		wrapper.requestAd();
		wrapper.onFailedToReceiveInterstitial(wrapper.m_ad);
		// The stub calls back at once, so each request shows its ad. The expected log requires the
		// second request to use SCREEN_CHANGE, although the wrapper was built with APP_START.
		assertEquals("YOUR_APP_START_PUBLISHER_ID\nshow APP_START\nYOUR_SCREEN_CHANGE_PUBLISHER_ID\nshow SCREEN_CHANGE\n", log("Ads"));
		app.m_view.onDrawFrame(null);
		assertEquals("requestAdCallback 8 1\nrequestAdCallback 8 1\nrequestAdCallback 8 0\nnativeUpdate\n", log("engine"));
	}
}
