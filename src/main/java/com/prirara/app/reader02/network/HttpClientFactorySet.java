/*
 * Lazily creates one shared Netroid request queue backed by a disk cache in the app's cache
 * directory and returns that same queue on later calls.
 */
package com.prirara.app.reader02.network;

import android.content.Context;
import android.content.ContextWrapper;

import com.vincestyling.netroid.Netroid;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.cache.DiskCache;

import java.io.File;

public class HttpClientFactorySet{
	
	private static RequestQueue mQueue ;
	
	public static RequestQueue getMQueue(Context context) {
		if (mQueue == null) {
			ContextWrapper cw = new ContextWrapper(context);
			File fileDir = new File(cw.getCacheDir(), "netroid");
			// 50 * 1024 * 1024 caps the disk cache at 52,428,800 bytes.
			Netroid.init(new DiskCache(fileDir, 50 * 1024 * 1024));
			mQueue = Netroid.getRequestQueue();
		}
		return mQueue;
	}
}
