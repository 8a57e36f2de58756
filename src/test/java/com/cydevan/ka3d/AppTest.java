/*
 * Drives App under Robolectric and checks the engine's calls through the "engine" log tag. The
 * helpers start the app to a ready surface, read the log for a tag and poll for calls that arrive
 * from the GL thread. Each test then queues input or work and draws frames by hand.
 */
package com.cydevan.ka3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Builds and resumes the activity, then waits for the engine to resume on the GL thread. It
	 * then drives surface creation and a 320 by 480 size by hand with a null GL, and clears the
	 * log so each test sees only its own output.
	 */
	public static ActivityController<App> start()
	{
		ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
		waitFor("nativeResume");
		controller.get().m_view.onSurfaceCreated(null, null);
		controller.get().m_view.onSurfaceChanged(null, 320, 480);
		ShadowLog.clear();
		return controller;
	}

	public static String log(String tag)
	{
		String lines = "";
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			lines += item.msg + "\n";
		}
		return lines;
	}

	static void waitFor(String call)
	{
		// Polls up to 500 times at 10 ms, about five seconds, because pause and resume reach the
		// engine on the GL thread, not on the test thread.
		for(int i = 0; i < 500 && !log("engine").contains(call); ++i)
		{
			try { Thread.sleep(10); } catch(InterruptedException e) {}
		}
		// Fails the test when the call never shows up in time.
		assertTrue(log("engine").contains(call));
	}

	@Test
	public void startInitsTheEngineWithTheSurfaceThenUpdates()
	{
		App app = Robolectric.buildActivity(App.class).setup().get();
		waitFor("nativeResume");
		assertSame(app.m_rootViewGroup, app.m_view.getParent());
		app.m_view.onSurfaceCreated(null, null);
		app.m_view.onSurfaceChanged(null, 320, 480);
		app.m_view.onDrawFrame(null);
		// Uses endsWith because earlier lines such as nativeResume are still in the log.
		assertTrue(log("engine").endsWith("nativeInit 320 480 " + app.getFilesDir() + "\nnativeResize 320 480\nnativeUpdate\n"));
	}

	@Test
	public void touchReachesTheEngineOnePointerEachOnTheNextFrame()
	{
		App app = start().get();
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[1].x = 30;
		// A move with two pointers, the second at x 30. ACTION_MOVE is 2, which is the event value
		// the expected lines carry.
		app.m_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, new int[] { 0, 1 }, at, 0, 1, 1, 0, 0, 0, 0));
		assertEquals("", log("engine"));
		app.m_view.onDrawFrame(null);
		assertEquals("nativeInput 2 0 0 0\nnativeInput 2 30 0 1\nnativeUpdate\n", log("engine"));
	}

	@Test
	public void keyReachesTheEngineOnTheNextFrame()
	{
		App app = start().get();
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		app.m_view.onDrawFrame(null);
		// KEYCODE_A is 29 and ACTION_DOWN is 0.
		assertEquals("nativeKeyInput 29 0\nnativeUpdate\n", log("engine"));
	}

	@Test
	public void glThreadWorkRunsOnceInOrderOnTheNextFrame()
	{
		App app = start().get();
		StringBuilder ran = new StringBuilder();
		app.runOnGLThread(() -> ran.append("first "));
		app.runOnGLThread(() -> ran.append("second"));
		assertEquals("", ran.toString());
		app.m_view.onDrawFrame(null);
		// The second frame shows that each runnable runs only once.
		app.m_view.onDrawFrame(null);
		assertEquals("first second", ran.toString());
	}

	@Test
	public void backReleaseFinishesAndUpdatesStop()
	{
		App app = start().get();
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		app.m_view.onDrawFrame(null);
		// KEYCODE_BACK is 4 and ACTION_UP is 1. The second frame adds no nativeUpdate once the
		// activity is finishing.
		app.m_view.onDrawFrame(null);
		assertTrue(app.isFinishing());
		assertEquals("nativeKeyInput 4 1\nnativeUpdate\n", log("engine"));
	}

	@Test
	public void failedInitFinishesWithoutUpdates()
	{
		App app = start().get();
		// A separate renderer whose nativeInit fails. It is never attached to the view, so its
		// only frames come from the calls below.
		MyRenderer renderer = new MyRenderer(app)
		{
			@Override
			public boolean nativeInit(MyRenderer renderer, int width, int height, String filesDirectory)
			{
				return false;
			}
		};
		renderer.onSurfaceChanged(null, 320, 480);
		renderer.onDrawFrame(null);
		assertTrue(app.isFinishing());
		assertEquals("", log("engine"));
	}

	@Test
	public void pauseAndResumeReachTheEngineWithoutFrames()
	{
		ActivityController<App> controller = start();
		// No onDrawFrame call is made, so the runnables queued by the view must reach the engine
		// by themselves.
		controller.pause();
		waitFor("nativePause");
		controller.resume();
		waitFor("nativeResume");
	}

	@Test
	public void lostContextDeinitsAndFinishes()
	{
		App app = start().get();
		// A second surface creation counts as a lost context, so the next frame only deinits.
		app.m_view.onSurfaceCreated(null, null);
		app.m_view.onDrawFrame(null);
		assertTrue(app.isFinishing());
		assertEquals("nativeDeinit\n", log("engine"));
	}

	@Test
	public void openURLStartsAView()
	{
		App app = start().get();
		app.m_renderer.openURL("http://localhost/");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://localhost/", intent.getAction() + " " + intent.getData());
	}

	@Test
	public void vibrateIsSilentAndNormalIsNot()
	{
		App app = start().get();
		AudioManager audio = (AudioManager)app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// Vibrate mode counts as silent.
		assertTrue(app.m_renderer.isSilentProfile());
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		assertFalse(app.m_renderer.isSilentProfile());
	}

	@Test
	public void readFilePrefersTheZippedAssetThenThePlainOne()
	{
		MyRenderer renderer = start().get().m_renderer;
		// a.txt yields its zipped form and b.txt its plain one, as the test assets provide.
		assertEquals("zipped plain", new String(renderer.readFile("a.txt")) + " " + new String(renderer.readFile("b.txt")));
		assertNull(renderer.readFile("none"));
		assertNotNull(renderer.openFile("b.txt"));
		assertNull(renderer.openFile("none"));
	}
}
