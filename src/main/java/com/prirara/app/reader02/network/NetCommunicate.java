/*
 * Wraps Netroid to send POST requests and file downloads, and turns HTTP-style status code strings
 * into response beans. Each execute method first gets the shared queue from HttpClientFactorySet,
 * which also initialises Netroid. It then builds a JSON object, JSON array or string request with
 * a cache lifetime, an 18,000 ms timeout and no retries, and hands the queue and request to the
 * caller's callback. Only after that does it enqueue the request through Netroid.add, and replies
 * go straight to the supplied Listener. downloadFile instead reports progress, completion and
 * failure as Handler messages tagged with what codes the caller chooses. getUpdateInsp makes no
 * request; it maps a code string to an UpdateInspBean carrying a display message.
 */
package com.prirara.app.reader02.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prirara.app.reader02.entity.UpdateInspBean;
import com.prirara.app.reader02.network.interfaces.OnHttpFileDownloader;
import com.prirara.app.reader02.network.interfaces.OnJsonArrayResultListening;
import com.prirara.app.reader02.network.interfaces.OnJsonResultListening;
import com.prirara.app.reader02.network.interfaces.OnStringResultListening;
import com.vincestyling.netroid.DefaultRetryPolicy;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.Netroid;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.Request;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.JsonArrayRequest;
import com.vincestyling.netroid.request.JsonObjectRequest;
import com.vincestyling.netroid.request.StringRequest;
import com.vincestyling.netroid.toolbox.FileDownloader;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetCommunicate {

	static String result;

	/**
	 * Returns a bean holding the code and a Chinese message for each recognised code; a null input
	 * becomes code "000" (network error), and any other string, such as "200", "418", "701" or
	 * "703", returns null, so callers must check for null.
	 */
	public static UpdateInspBean getUpdateInsp(String _message) {
		UpdateInspBean updateInspBean = null;
		// The null check must come first, because each later branch calls equals on _message.
		if (_message == null) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("000");
			updateInspBean.setRspMsg("网络异常！");
		} else if (_message.equals("401")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("401");
			updateInspBean.setRspMsg("请求未授权！");
		} else if (_message.equals("403")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("403");
			updateInspBean.setRspMsg("请求被拒绝！");
		} else if (_message.equals("404")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("404");
			updateInspBean.setRspMsg("链接错误！");
		} else if (_message.equals("405")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("405");
			updateInspBean.setRspMsg("请求被禁用！");
		} else if (_message.equals("406")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("406");
			updateInspBean.setRspMsg("请求无响应！");
		} else if (_message.equals("407")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("407");
			updateInspBean.setRspMsg("请求需代理授权！");
		} else if (_message.equals("408")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("408");
			updateInspBean.setRspMsg("请求超时！");
		} else if (_message.equals("409")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("409");
			updateInspBean.setRspMsg("服务器响应错误！");
		} else if (_message.equals("410")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("410");
			updateInspBean.setRspMsg("找不到资源文件！");
		} else if (_message.equals("411")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("411");
			updateInspBean.setRspMsg("请求内容错误！");
		} else if (_message.equals("412")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("412");
			updateInspBean.setRspMsg("请求条件不符合！");
		} else if (_message.equals("413")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("413");
			updateInspBean.setRspMsg("请求内容过多！");
		} else if (_message.equals("414")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("414");
			updateInspBean.setRspMsg("链接过长！");
		} else if (_message.equals("415")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("415");
			updateInspBean.setRspMsg("格式错误！");
		} else if (_message.equals("416")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("416");
			updateInspBean.setRspMsg("请求范围不符合！");
		} else if (_message.equals("417")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("417");
			updateInspBean.setRspMsg("请求头不符合！");
		} else if (_message.equals("500")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("500");
			updateInspBean.setRspMsg("服务器异常！");
		} else if (_message.equals("501")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("501");
			updateInspBean.setRspMsg("服务器错误！");
		} else if (_message.equals("502")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("502");
			updateInspBean.setRspMsg("网关错误！");
		} else if (_message.equals("503")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("503");
			updateInspBean.setRspMsg("服务器不可用！");
		} else if (_message.equals("504")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("504");
			updateInspBean.setRspMsg("网关超时！");
		} else if (_message.equals("505")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("505");
			updateInspBean.setRspMsg("HTTP协议错误！");
		}  else if (_message.equals("720")) {
			updateInspBean = new UpdateInspBean();
			updateInspBean.setRspCod("720");
			updateInspBean.setRspMsg("数据解析错误！");
		} else {
			updateInspBean = null;
		}
		return updateInspBean;
	}

	/**
	 * Request-state codes for the user cancelling ("701") and a failed request being retried
	 * ("703"); getUpdateInsp has no branch for either, so both map to null.
	 */
	public interface requestState {
		// 用户取消请求
		public String USER_CANCEL = "701";
		// 网络请求失败，正在重试
		public String HTTP_RETRY = "703";
	}

    /**
     * 说明: 发起网络请求
     * 参数: @param interf  请求结果接口回调
     */
    public static void executeNetHttpJson(final Context context, String jsonSend, OnJsonResultListening interf, Listener<JSONObject> listener) {

        //上下文 请求路径 请求参数 监听对象
        RequestQueue mQueue = HttpClientFactorySet.getMQueue(context);
        // jsonSend is passed where the request takes its URL, and the null third argument means
        // the POST carries no JSON body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, jsonSend, null, listener);
        // Netroid may serve a cached reply to this request for up to one minute.
        request.setCacheExpireTime(TimeUnit.MINUTES, 1);
        // The arguments are timeout in milliseconds, retry count and backoff multiplier: 10 * 30 *
        // 60 = 18,000 ms (18 s), zero retries, so the 1.0 multiplier never takes effect.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 30 * 60, 0, 1.0f));// 超时设置
        // Every request built here gets the same tag "string", so cancelling by that tag cancels
        // all of them together.
        request.setTag("string");
        request.addHeader("HeaderTest", "11");
        // Runs before Netroid.add, so the callback receives the queue and request before the
        // request is queued and can keep them, for example to cancel later.
        interf.onJsonResultStr(mQueue, request);

        // Netroid.add uses the global queue set up by Netroid.init, which getMQueue above has
        // already run; mQueue is that same queue.
        Netroid.add(request);
    }

    /**
     * 说明: 发起网络请求
     * 参数: @param interf  请求结果接口回调
     */
    public static void executeNetHttpJsonArray(final Context context, String jsonSend, OnJsonArrayResultListening interf, Listener<JSONArray> listener) {

        //上下文 请求路径 请求参数 监听对象
        RequestQueue mQueue = HttpClientFactorySet.getMQueue(context);
        // Same setup as executeNetHttpJson, but it expects a JSON array reply.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, jsonSend, null, listener);
        // Cache lifetime here is 10 seconds, not one minute.
        request.setCacheExpireTime(TimeUnit.SECONDS, 10);
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 30 * 60, 0, 1.0f));// 超时设置
        request.setTag("string");
        request.addHeader("HeaderTest", "11");
        interf.onJsonResultStr(mQueue, request);

        Netroid.add(request);
    }

	/**
	 * 说明: 发起网络请求
	 * 参数: @param interf  请求结果接口回调
	 */
	public static void executeNetHttpString(final Context context, String jsonSend, OnStringResultListening interf, Listener<String> listener) {

		//上下文 请求路径 请求参数 监听对象
		RequestQueue mQueue = HttpClientFactorySet.getMQueue(context);
		// This overload posts no body; the overload below sends its string argument as the body.
		StringRequest request = new StringRequest(Request.Method.POST, jsonSend, listener);
		// A one-second cache lifetime, so repeated identical calls almost always reach the server.
		request.setCacheExpireTime(TimeUnit.SECONDS, 1);
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 30 * 60, 0, 1.0f));// 超时设置
		request.setTag("string");
		request.addHeader("HeaderTest", "11");
		interf.onResultStr(mQueue, request);

		Netroid.add(request);
	}

	/**
	 * 说明: 发起网络请求
	 * 参数: @param interf  请求结果接口回调
	 */
	public static void executeNetHttpString(final Context context, String jsonSend, String string, OnStringResultListening interf, Listener<String> listener) {

		//上下文 请求路径 请求参数 监听对象
		RequestQueue mQueue = HttpClientFactorySet.getMQueue(context); // 消息队列
		// string is passed as the POST request body.
		StringRequest request = new StringRequest(Request.Method.POST, jsonSend, string, listener);
		request.setCacheExpireTime(TimeUnit.SECONDS, 1);
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 30 * 60, 0, 1.0f));// 超时设置
		request.setTag("string");
		request.addHeader("HeaderTest", "11");
		interf.onResultStr(mQueue, request);

		Netroid.add(request);
	}

	/**
	 * 文件下载
	 */
	public static void downloadFile(final Context context, String file_path, final Handler handler, final String file, final int progressWhat, final int doneWhat, final int errorWhat, OnHttpFileDownloader interf) {
		RequestQueue mQueue = HttpClientFactorySet.getMQueue(context);
		// The second argument allows one download at a time, but a new downloader is made on each
		// call, so separate calls are not limited against each other.
		final FileDownloader fileDownloader = new FileDownloader(mQueue, 1);
		// Netroid's add takes the storage path first and the URL second, so file is where the
		// download is saved and file_path is where it comes from.
		fileDownloader.add(file, file_path, new Listener<Void>() {

			@Override
			public void onSuccess(Void response) {
				// obtainMessage sets the handler as the target, so sendToTarget delivers the
				// message on that handler's thread; the receiver reads the saved path under the
				// key "filePath".
				Message message = handler.obtainMessage(doneWhat);
				Bundle bundle = new Bundle();
				bundle.putString("filePath", file);
				message.setData(bundle);
				message.sendToTarget();
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			public void onProgressChange(long fileSize, long downloadedSize) {
				super.onProgressChange(fileSize, downloadedSize);
				// For example, a 2,000-byte file with 500 bytes downloaded sends progressWhat with
				// current = 500 and count = 2000.
				Message message = handler.obtainMessage(progressWhat);
				Bundle bundle = new Bundle();
				bundle.putLong("current", downloadedSize);
				bundle.putLong("count", fileSize);
				message.setData(bundle);
				message.sendToTarget();
			}

			@Override
			public void onError(NetroidError error) {
				super.onError(error);
				// The error message carries only errorWhat and no data about the error.
				Message message = handler.obtainMessage(errorWhat);
				message.sendToTarget();
			}
		});

		// Runs after the download is queued, and the controller returned by add is not kept, so
		// the downloader and queue passed here are the caller's only handles on the download.
		interf.onResultQueue(fileDownloader, mQueue);
	}
}
