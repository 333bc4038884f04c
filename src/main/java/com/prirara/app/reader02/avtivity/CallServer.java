package com.prirara.app.reader02.avtivity;

import android.app.Activity;

import com.prirara.app.reader02.network.HttpResponseListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class CallServer {
  private static CallServer callServer;
  private RequestQueue requestQueue;
  private static DownloadQueue downloadQueue;

  private CallServer() {
    this.requestQueue = NoHttp.newRequestQueue();
  }

  /**
   * Synchronized lazy singleton, so all callers share one request queue.
   */
  public static synchronized CallServer getRequestInstance() {
    if (callServer == null) {
      callServer = new CallServer();
    }
    return callServer;
  }

  public static DownloadQueue getDownloadInstance() {
    if (downloadQueue == null) {
      // At most two downloads run at the same time.
      downloadQueue = NoHttp.newDownloadQueue(2);
    }
    return downloadQueue;
  }

  public <T> void add(Activity activity, int what, Request<T> request, HttpResponseListener<T> callback) {
    this.requestQueue.add(what, request, callback);
  }

  public <T> void add(Activity activity, int what, Request<T> request, OnResponseListener<T> callback) {
    this.requestQueue.add(what, request, callback);
  }

  /**
   * Cancels only the requests whose cancel sign equals this object.
   */
  public void cancelBySign(Object sign) {
    this.requestQueue.cancelBySign(sign);
  }

  public void cancelAll() {
    this.requestQueue.cancelAll();
  }

  /**
   * Stops the shared queue itself, not just the pending requests in it.
   */
  public void stopAll() {
    this.requestQueue.stop();
  }
}
