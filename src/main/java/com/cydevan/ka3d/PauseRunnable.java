/*
 * Calls the renderer's onPause or onResume, chosen by the flag, when the GL thread runs it.
 */
package com.cydevan.ka3d;

class PauseRunnable implements Runnable
{
	PauseRunnable(MyRenderer renderer, boolean pause)
	{
		m_renderer = renderer;
		m_pause = pause;
	}

	@Override
	public void run()
	{
		if(m_pause)
		{
			m_renderer.onPause();
		}
		else
		{
			m_renderer.onResume();
		}
	}

	private MyRenderer m_renderer;
	private boolean m_pause;
}
