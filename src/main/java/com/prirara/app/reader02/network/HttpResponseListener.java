/*
 * A generic NoHttp response listener whose four callbacks all do nothing, so a subclass can
 * override only the ones it needs.
 */
package com.prirara.app.reader02.network;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class HttpResponseListener<T> implements OnResponseListener<T>{

	@Override
	public void onStart(int what) {
		
	}

	@Override
	public void onSucceed(int what, Response<T> response) {
	}

	@Override
	public void onFailed(int what, Response<T> response) {
		
	}

	@Override
	public void onFinish(int what) {
		
	}
}
