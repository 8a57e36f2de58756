/*
 * Holds one input event for the engine: m_eventClass is 0 for a key and 1 for a touch, and the
 * fields set only by the other constructor stay zero.
 */
package com.cydevan.ka3d;

public class MyInputEvent
{
	public MyInputEvent(int keyCode, int action)
	{
		m_eventClass = 0;
		m_keyCode = keyCode;
		m_event = action;
	}

	public MyInputEvent(int action, float x, float y, int index)
	{
		m_eventClass = 1;
		m_event = action;
		m_x = x;
		m_y = y;
		m_index = index;
	}

	public int m_eventClass;
	public int m_keyCode;
	public int m_event;
	public float m_x;
	public float m_y;
	public int m_index;
}
