/*
 * Hosts the engine: the activity places the GL view in a RelativeLayout root so ads can be added
 * beside it, and it forwards pause and resume to that view. Keys and runnables from other threads
 * go onto the renderer's two queues, each guarded by its own lock, and the GL thread works through
 * them on its next frame.
 */
package com.cydevan.ka3d;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class App extends Activity
{
	static
	{
		// Loads the native library when the class is loaded, before any native method can be
		// called.
		System.loadLibrary("ka3d");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_renderer = new MyRenderer(this);
		m_view = new GLSurfaceView(this);
		m_view.setRenderer(m_renderer);
		m_rootViewGroup = new RelativeLayout(this);
		m_rootViewGroup.addView(m_view);
		setContentView(m_rootViewGroup);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_view.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_view.onResume();
	}

	// Every key is taken: the engine decides what BACK does.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		synchronized(m_renderer.m_queue)
		{
			m_renderer.m_queue.add(new MyInputEvent(event.getKeyCode(), event.getAction()));
		}
		return true;
	}

	public void runOnGLThread(Runnable r)
	{
		synchronized(m_renderer.m_runnableQueue)
		{
			m_renderer.m_runnableQueue.add(r);
		}
	}

	public RelativeLayout m_rootViewGroup;
	public GLSurfaceView m_view;
	public MyRenderer m_renderer;
}
