/*
 * Sends form POST and query-string GET requests through one lazily created Volley queue and hands
 * the results to an HttpListener. Callers take the shared object from getIntance and then call
 * httpPost or httpGet. Each of these builds a StringRequest with the same headers and retry policy
 * and adds it to the queue. Every callback first clears the shared progress-dialog field and then
 * notifies the listener. getUrl turns a parameter map into the query string that httpGet sends.
 */
package com.solnelio.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solnelio.common.ApiHost;
import com.solnelio.common.Constants;
import com.solnelio.util.LogUtil;
import com.solnelio.view.LoadingProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class VolleyUtil {
	private static final String TAG = "VolleyUtil";

	// 超时时间
	private static final int REQUEST_TIME = 10 * 1000;
	// 超时重试次数
	private static final int RETRY_TIMES = 1;

	private static VolleyUtil instance;
	/**
	 * One queue for the whole process; the first httpPost or httpGet call creates it and later
	 * calls reuse it.
	 */
	private static RequestQueue queue;

	/**
	 * A single field shared by all requests. A later request with showPd replaces it, and
	 * whichever request finishes first dismisses it and sets it to null.
	 */
	private LoadingProgressDialog pd;

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static VolleyUtil getIntance() {
		// The object is created on the first call, and the same one is returned afterwards.
		if (instance == null) {
			instance = new VolleyUtil();
		}
		return instance;
	}

	/**
	 * post请求
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param listener
	 * @param showPd
	 *            是否显示progressDialog
	 */
	public void httpPost(Context context, String url, final Map<String, String> params,
			final HttpListener listener, boolean showPd) {
		if (showPd) {
			showPd(context);
		}
		if (queue == null) {
			// The application context is used so that the static queue does not keep the caller's
			// Activity alive.
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		StringRequest request = new StringRequest(Request.Method.POST, ApiHost.route(url),
				new Listener<String>() {
					public void onResponse(String response) {
						cancelProgressDialog();
						if (listener != null) {
							listener.onResponse(response);
							try {
								// If the body is not JSON, the exception is swallowed and
								// onResponseJson is skipped; the listener has already had the raw
								// text through onResponse.
								JSONObject object = JSON.parseObject(response);
								listener.onResponseJson(object);
							} catch (Exception e) {
							}
						}
					}
				}, new Response.ErrorListener() {
					// The error message is passed to the listener through onError, as on GET.
					public void onErrorResponse(VolleyError error) {
						cancelProgressDialog();
						if (listener != null)
							listener.onError(error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley form-encodes this map into the POST body using its default UTF-8
				// parameter encoding.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Charset", "UTF-8");
				headers.put("User-Agent", Constants.USER_AGENT);
				return headers;
			}

			@Override
			public RetryPolicy getRetryPolicy() {
				// The first attempt times out after 10000 ms, with one retry. With the default
				// backoff multiplier of 1, the retry's timeout grows to 10000 + 10000 × 1 = 20000
				// ms.
				return new DefaultRetryPolicy(REQUEST_TIME, RETRY_TIMES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String string = null;
				try {
					// The body is always decoded as UTF-8, whatever charset the Content-Type
					// header declares. Java requires UTF-8 on every platform, so the catch does
					// not run in practice.
					string = new String(response.data, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The parsed cache headers let Volley's cache honour the server's caching
				// directives for this response.
				return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		queue.add(request);
	}
	/**
	 * post请求(try user)
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param listener
	 * @param showPd
	 *            是否显示progressDialog
	 */
	public void httpPost(final String userID,Context context, String url,
			final Map<String, String> params,
			final HttpListener listener, boolean showPd) {
		if (showPd) {
			showPd(context);
		}
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		StringRequest request = new StringRequest(Request.Method.POST, ApiHost.route(url),
				new Listener<String>() {
					public void onResponse(String response) {
						cancelProgressDialog();
						if (listener != null) {
							listener.onResponse(response);
							try {
								JSONObject object = JSON.parseObject(response);
								listener.onResponseJson(object);
							} catch (Exception e) {
							}
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						cancelProgressDialog();
						if (listener != null)
							listener.onError(error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
			
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Charset", "UTF-8");
				// The whole userID string becomes the Cookie header value, so the caller must pass
				// it already in cookie form.
				headers.put("Cookie", userID);
				headers.put("User-Agent", Constants.USER_AGENT);
				return headers;
			}
			
			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(REQUEST_TIME, RETRY_TIMES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			}
			
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String string = null;
				try {
					string = new String(response.data, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		queue.add(request);
	}

	/**
	 * get请求
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param listener
	 * @param showPd
	 */
	public void httpGet(Context context, String url, Map<String, String> params,
			final HttpListener listener, boolean showPd) {
		if (showPd) {
			showPd(context);
		}
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		// The query string is added by getUrl first, and the complete URL is then passed to
		// ApiHost.route.
		StringRequest request = new StringRequest(Request.Method.GET, ApiHost.route(getUrl(url, params)),
				new Listener<String>() {
					public void onResponse(String response) {
						cancelProgressDialog();
						if (listener != null) {
							// Unlike the POST paths, GET never calls onResponse with the raw text.
							// The listener only gets onResponseJson, and a parse failure is logged
							// instead of swallowed.
							try {
								JSONObject object = JSON.parseObject(response);
								listener.onResponseJson(object);
							} catch (Exception e) {
								LogUtil.d(e.toString());
							}
						}
					}

				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						cancelProgressDialog();
						if (listener != null)
							listener.onError(error.getMessage());
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Charset", "UTF-8");
				headers.put("User-Agent", Constants.USER_AGENT);
				return headers;
			}

			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(REQUEST_TIME, RETRY_TIMES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			}
		};
		queue.add(request);
	}

	/**
	 * 显示progressDialog(默认dialog)
	 * 
	 * @param context
	 */
	private void showPd(Context context) {
		pd = createDialog(context);
	}

	/**
	 * 创建progressDialog(默认dialog)
	 * 
	 * @param context
	 * @return
	 */
	private LoadingProgressDialog createDialog(Context mContext) {
		pd = new LoadingProgressDialog(mContext);
		return pd;
	}

	/**
	 * 取消progressDialog
	 */
	private void cancelProgressDialog() {
		// The dialog is dismissed only while it is showing, but the field is cleared in every case
		// so that the next request starts fresh.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		pd = null;
	}

	/**
	 * url和参数转为字符串
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static String getUrl(String url, Map<String, String> params) {
		String urlStr = url;
		// A null map returns the url unchanged. An empty map skips the loop, so the result equals
		// the url.
		if (params != null) {
			StringBuilder builder = new StringBuilder(urlStr);
			try {
				boolean first = true;
				for (Entry<String, String> param : params.entrySet()) {
					if (first) {
						// The "?" is always added before the first pair, even if the url already
						// has a query. Pairs follow the map's iteration order.
						builder.append("?");
						first = false;
					} else {
						builder.append("&");
					}
					// 该接口的参数值不做编码
					if (urlStr.endsWith("https://api.travel.example/villa_time_price")) {
						// Keys are URL-encoded, but values for the endpoint matched by this suffix
						// check are appended exactly as given.
						builder.append(URLEncoder.encode(param.getKey(), "utf-8") + "="
								+ param.getValue());
					} else {
						// For example, url "a" with {"k":"x y"} gives "a?k=x+y", because
						// URLEncoder turns a space into "+".
						builder.append(URLEncoder.encode(param.getKey(), "utf-8") + "="
								+ URLEncoder.encode(param.getValue(), "utf-8"));
					}
				}
				// If the UTF-8 encoding failed, this line would be skipped and the url would be
				// returned without any parameters.
				urlStr = builder.toString();
			} catch (UnsupportedEncodingException e) {
			}
		}
		return urlStr;
	}

}
