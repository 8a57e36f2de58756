/*
 * Sits between the platform GL view and MyRenderer. It registers itself as the platform renderer
 * and forwards each surface callback, so it can catch a repeated surface creation. Pause and
 * resume go to the GL thread as PauseRunnable, and touches are added to the renderer's input
 * queue.
 */
package com.cydevan.ka3d;

import android.content.Context;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The EGL context is kept over a pause: a second surface creation means that it was lost.
public class GLSurfaceView extends android.opengl.GLSurfaceView implements android.opengl.GLSurfaceView.Renderer
{
	/**
	 * Shares its name with the platform interface, which is why the implements clause names the
	 * platform one in full.
	 */
	public interface Renderer
	{
		void onSurfaceCreated(GL10 gl, EGLConfig config);
		void onSurfaceChanged(GL10 gl, int w, int h);
		void onDrawFrame(GL10 gl);
		void onPause();
		void onResume();
		void onContextLost();
	}

	public GLSurfaceView(Context context)
	{
		super(context);
		setPreserveEGLContextOnPause(true);
	}

	public void setRenderer(MyRenderer renderer)
	{
		m_renderer = renderer;
		super.setRenderer(this);
	}

	@Override
	public void onPause()
	{
		// The pause event is queued before the platform pause, and the resume event after the
		// platform resume.
		queueEvent(new PauseRunnable(m_renderer, true));
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		queueEvent(new PauseRunnable(m_renderer, false));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		synchronized(m_renderer.m_queue)
		{
			for(int i = 0; i < event.getPointerCount(); ++i)
			{
				// Every pointer gets the same masked action; i is the pointer index, not the
				// pointer id, so two fingers give two events.
				m_renderer.m_queue.add(new MyInputEvent(event.getActionMasked(), event.getX(i), event.getY(i), i));
			}
		}
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The engine then gets only onContextLost and never a second onSurfaceCreated.
		if(m_surfaceCreated)
		{
			m_renderer.onContextLost();
			return;
		}
		m_surfaceCreated = true;
		m_renderer.onSurfaceCreated(gl, config);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		m_renderer.onSurfaceChanged(gl, w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		m_renderer.onDrawFrame(gl);
	}

	private MyRenderer m_renderer;
	private boolean m_surfaceCreated;
}
