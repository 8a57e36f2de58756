/*
 * Runs the app by hand, streaming log output to standard output and drawing frames at the root
 * layout's size until the activity finishes. At frame 3 it presses and releases BACK so the engine
 * can finish it; the loop has no other limit.
 */
package com.cydevan.ka3d;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		App app = Robolectric.buildActivity(App.class).setup().get();
		app.m_view.onSurfaceCreated(null, null);
		app.m_view.onSurfaceChanged(null, app.m_rootViewGroup.getWidth(), app.m_rootViewGroup.getHeight());
		for(int frame = 0; !app.isFinishing(); ++frame)
		{
			if(frame == 3)
			{
				app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			app.m_view.onDrawFrame(null);
		}
		System.out.println("finished");
	}
}
