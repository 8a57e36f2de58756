/*
 * Carries a banner result to the engine: when run, it hands the AdViewWrapper's handle and the
 * success flag to the native callback.
 */
package com.cydevan.angrybirds;

class RequestAdResultRunnable implements Runnable
{
	RequestAdResultRunnable(AdViewWrapper wrapper, boolean success)
	{
		m_wrapper = wrapper;
		m_success = success;
	}

	@Override
	public void run()
	{
		m_wrapper.requestAdCallback(m_wrapper.m_handle, m_success);
	}

	private AdViewWrapper m_wrapper;
	private boolean m_success;
}
