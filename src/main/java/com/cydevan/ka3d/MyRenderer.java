/*
 * Drives a native engine from the GL thread: the first surface size initializes it, later sizes
 * resize it, and each frame first replays queued input events and posted runnables, then calls
 * nativeUpdate. A failed init or a false update sets m_exitRequested and finishes the activity,
 * after which no more frames reach native code. Both queues are public and guarded by
 * synchronizing on the list itself. The other methods serve the native side, which gets this
 * renderer in nativeInit: asset reads, opening URLs and checking the ringer mode.
 */
package com.cydevan.ka3d;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer
{
	private static final boolean ENABLE_LOGGING = false;

	// native interface
	public native boolean nativeInit(MyRenderer renderer, int width, int height, String filesDirectory);
	public native void nativeDeinit();
	public native boolean nativeUpdate();
	public native boolean nativeResize(int w, int h);
	public native void nativePause();
	public native void nativeResume();
	
	public native void nativeInput(int action, float x, float y, int pointerIndex);
	public native void nativeKeyInput(int keyCode, int action);
	
	/**
	 * True only between a successful nativeInit and onContextLost; gates updates and resizes.
	 */
	public boolean m_initialized = false;
	public boolean m_exitRequested = false;
	public App m_app;

	public MyRenderer(Context context)
	{
		m_app = (App)context;
	}

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
    	// don't do anything if we have requested an exit
    	if(!m_exitRequested)
    	{
    		if(!m_initialized)
    		{
    			// Native init gets this renderer and the absolute path of the app's private files
    			// directory.
    			if(!nativeInit(this, w, h, m_app.getFilesDir().getAbsolutePath()))
    			{
    				m_exitRequested = true;
    				m_app.finish();
    				return;
    			}
    			m_initialized = true;
    		}
    		else
			{
    			nativeResize(w,h);
			}
    	}

		if(m_initialized)
		{
			nativeResize(w,h);
		}
    }

	public void onDrawFrame(GL10 gl)
	{
		if(m_initialized && !m_exitRequested)
		{
			handleEvents();
			if(!nativeUpdate())
			{
				Log.i("KA3D", "Exiting because nativeUpdate returned false");
				m_exitRequested = true;
				m_app.finish();
			}
		}
	}
	
	public void handleEvents()
	{
		synchronized(m_queue)
		{
			for(int i = 0; i < m_queue.size(); ++i)
			{
				MyInputEvent e = m_queue.get(i);

				// Class 0 is a key event and class 1 a pointer event; any other class is dropped
				// by the clear below.
				switch(e.m_eventClass)
				{
					case 0:
						nativeKeyInput(e.m_keyCode, e.m_event);
						break;
					case 1:
						nativeInput(e.m_event, e.m_x, e.m_y, e.m_index);
						break;
				}
			}
		
			// Cleared under the same lock, so no event can be added between replay and clear and
			// then lost.
			m_queue.clear();
		}

		synchronized(m_runnableQueue)
		{
			for (int i = 0; i < m_runnableQueue.size(); ++i)
			{
				Runnable r = m_runnableQueue.get(i);
				// Runs on the GL thread with the list locked, so threads posting runnables wait
				// for the whole batch.
				r.run();
			}

			m_runnableQueue.clear();
		}
	}
	
	public ArrayList<MyInputEvent> m_queue = new ArrayList<MyInputEvent>();
	public ArrayList<Runnable> m_runnableQueue = new ArrayList<Runnable>();

	public void onPause()
	{
		nativePause();
	}

	public void onResume()
	{
		nativeResume();
	}
	
	public void onContextLost()
	{
		m_initialized = false;
		nativeDeinit();
		m_app.finish();
	}

	public void openURL(String url)
	{
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		m_app.startActivity(myIntent);
	}

	public boolean isSilentProfile()
	{
		AudioManager myAudioManager = (AudioManager) m_app.getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate modes both count as silent.
		return (myAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
	}
	
	public byte[] readFile( String filename )
	{
		String compressedName = filename;
		// Names shorter than four characters fail regionMatches, so they also get .zip appended;
		// e.g. "a.bin" is tried as "a.bin.zip", then as "a.bin".
		if(!filename.regionMatches(filename.length()-4, ".zip", 0, 4))
		{
			compressedName += ".zip";
		}
		
		byte[] data = null;
		
		try
		{
			data = readFileCompressed(compressedName);
		}
		catch (IOException e)
		{
			try
			{
				data = readFileUncompressed(filename);
			}
			catch (IOException e1)
			{
			}
		}
		
		// Null when neither the zipped nor the plain asset could be read.
		return data;
	}

	public byte[] readFileCompressed(String filename) throws IOException
	{
		try (ZipInputStream zipStream = new ZipInputStream(m_app.getAssets().open(filename)))
		{
			// Only the first entry of the archive is read.
			zipStream.getNextEntry();
		
			final int COMPRESSED_BUFSIZE = 512 * 1024;
		
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024*1024);
			byte[] inbuf = new byte[COMPRESSED_BUFSIZE];
		
			while(true)
			{
				int i = zipStream.read(inbuf, 0, COMPRESSED_BUFSIZE);
				if(i == -1)
					break;
			
				baos.write(inbuf, 0, i);
			}

			return baos.toByteArray();
		}
	}

	public byte[] readFileUncompressed(String filename) throws IOException
	{
		try (InputStream is = m_app.getAssets().open(filename))
		{
			byte[] data = new byte[is.available()];
			is.read(data);
			
			return data;
		}
	}
	
	/**
	 * Returns null if the asset can't be opened; the caller must close a returned stream.
	 */
	public InputStream openFile( String filename )
	{
		InputStream is = null;
		try
		{
			is = m_app.getAssets().open(filename);
		}
		catch (IOException e)
		{
		}
		return is;
	}
}
