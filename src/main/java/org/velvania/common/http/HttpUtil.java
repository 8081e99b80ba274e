/*
 * Sends HTTP GET and POST requests through HttpURLConnection and returns the response body as
 * text. The get and post helpers fill an HttpRequest and pass it to fire, which encodes the
 * parameter map with toQueryString. For GET it appends the result to the URL, and for POST it
 * writes it as a form body. It then checks for status 200, reads the whole body into memory and
 * decodes it. A charset named in the response Content-Type wins over the requested encoding, and
 * GBK is used when neither is given. Each call opens and closes its own connection, so calls share
 * no state.
 */
package org.velvania.common.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtil {

	/**
	 * Read timeout in milliseconds used by the get and post overloads without timeout arguments; a
	 * fresh HttpRequest starts at three times this value, 30000.
	 */
	public static final int DEFAULT_READ_TIMEOUT = 10000;

	public static final int DEFAULT_CONNECT_TIMEOUT = 1000;

	/**
	 * Fallback charset for both parameter encoding and response decoding when nothing else is set.
	 */
	public static final String DEFAULT_RETURN_ENCODING = "GBK";

	public HttpUtil() {

	}

	public static String get(String url) throws Exception {
		return get(url, null);
	}

	/**
	 * Sends no parameters, so fire appends an empty query: a URL without '?' gains a bare trailing
	 * '?'. A null responseEncoding lets fire use the response Content-Type charset, or GBK if that
	 * is absent.
	 */
	public static String get(String url, String responseEncoding) throws Exception {
		return get(url, responseEncoding, DEFAULT_READ_TIMEOUT, DEFAULT_CONNECT_TIMEOUT);
	}

	public static String get(String url, String responseEncoding, int readTimeoutMS, int connectTimeoutMS) throws Exception {
		HttpRequest httpParam = new HttpRequest();
		httpParam.setMethod(HttpMethod.GET);
		httpParam.setUrl(url);
		httpParam.setReadTimeoutMS(readTimeoutMS);
		httpParam.setConnectTimeoutMS(connectTimeoutMS);
		httpParam.setResponseEncoding(responseEncoding);
		HttpUtil.HttpResponse rs = fire(httpParam);
		return rs.getResponseTxt();
	}

	public static String post(String url, Map<String, String> paramMap, String paramEncoding) throws Exception {
		return post(url, paramMap, paramEncoding, DEFAULT_READ_TIMEOUT, DEFAULT_CONNECT_TIMEOUT);
	}

	public static String post(String url, Map<String, String> paramMap, String paramEncoding, int readTimeoutMS, int connectTimeoutMS) throws Exception {
		HttpRequest httpParam = new HttpRequest();
		httpParam.setMethod(HttpMethod.POST);
		httpParam.setUrl(url);
		httpParam.setParamMap(paramMap);
		httpParam.setParamEncoding(paramEncoding);
		httpParam.setReadTimeoutMS(readTimeoutMS);
		httpParam.setConnectTimeoutMS(connectTimeoutMS);
		// The parameter encoding is also the response encoding, though a charset in the response
		// Content-Type still overrides it.
		httpParam.setResponseEncoding(paramEncoding);
		HttpUtil.HttpResponse rs = fire(httpParam);
		return rs.getResponseTxt();
	}

	/**
	 * 将对象解析为QUERY_STRING
	 * <p>
	 * 以下是解析规则：<br>
	 * <li>key-value型数据直接换算为 key=encode(value)形式</li>
	 * <li>value为null则key=encode("")</li>
	 * 
	 * @return 返回地址串
	 */
	public static String toQueryString(Map<String, String> map, String encoding) throws UnsupportedEncodingException {
		// A null or empty map yields "" rather than null, so fire can concatenate the result
		// without checks.
		String url = "";
		if (map != null && map.size() > 0) {
			StringBuilder urlStrBuilder = new StringBuilder();
			// Pairs come out in the map's iteration order, which a HashMap does not fix. With
			// UTF-8, {a="x y", b=null} gives "a=x+y" and "b=" joined by '&', in either order.
			for (String key : map.keySet()) {
				String value = map.get(key);
				// The '&' goes only between pairs, so the result has no leading or trailing
				// separator.
				if (urlStrBuilder.length() > 0) {
					urlStrBuilder.append("&");
				}
				// 参数名
				if (key != null) {
					// A null key writes nothing here, so its pair becomes "=value".
					urlStrBuilder.append(URLEncoder.encode(key, encoding));
				}
				// 参数值
				urlStrBuilder.append("=");
				if (value != null) {
					urlStrBuilder.append(URLEncoder.encode(value, encoding));
				}
			}
			url = urlStrBuilder.toString();
		}
		return url;
	}

	/**
	 * Throws RuntimeException for any status other than 200, such as 204 or 404, before any body
	 * is read.
	 */
	public static HttpResponse fire(HttpRequest request) throws Exception {
		OutputStream out = null;
		InputStream content = null;
		HttpURLConnection connection = null;
		HttpResponse result = null;
		try {
			boolean isPost = (request.getMethod() == HttpMethod.POST);
			String url = request.getUrl();
			String paramStr = toQueryString(request.getParamMap(), request.getParamEncoding());
			if (isPost == false) {
				int loc = url.indexOf("?");
				if (loc == -1) {
					url += ("?" + paramStr);
				} else {
					int q = loc + 1;
					String query = url.substring(q);
					String host = url.substring(0, q);
					url = host + paramStr + (query.length() > 0 ? "&" : "") + query;
				}
			}
			URL target = new URL(url);
			connection = (HttpURLConnection) target.openConnection();
			connection.setReadTimeout(request.getReadTimeoutMS()); // 超时异常，socket read timed out
			connection.setConnectTimeout(request.getConnectTimeoutMS()); // 超时异常，Connect timed
																			// out
			connection.setRequestMethod(request.getMethod().name());
			connection.setDoInput(true);
			connection.setUseCaches(false);
			if (isPost) {
				// Content-Length is the character count of the query string; URLEncoder output is
				// ASCII, so this equals the byte count written below.
				connection.setRequestProperty("Content-Length", paramStr.length() + "");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			// Custom headers are set after the POST headers, so a header map entry can replace
			// Content-Type or Content-Length.
			if (request.getHeaderMap() != null) {
				for (String key : request.getHeaderMap().keySet()) {
					connection.setRequestProperty(key, request.getHeaderMap().get(key));
				}
			}
			connection.connect();
			// The body is written only after connect and only when non-empty, so a POST with no
			// parameters sends just the headers.
			if (isPost && paramStr.length() > 0) {
				System.out.println("|> paramStr: " + paramStr);
				out = connection.getOutputStream();
				// getBytes uses the platform default charset; the URL-encoded string holds only
				// ASCII characters.
				out.write(paramStr.getBytes());
				out.flush();
			}
			int code = connection.getResponseCode();
			if (code != 200) {
				throw new RuntimeException("|> Http response code=" + code);
			}
			content = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Reads in 10240-byte chunks until read returns -1; the whole body is held in memory
			// before decoding.
			byte[] buff = new byte[10240];
			while (true) {
				int len = content.read(buff);
				if (len == -1) {
					break;
				}
				output.write(buff, 0, len);
			}
			String enc = request.getResponseEncoding();
			String contentType = connection.getContentType();
			if (contentType != null) {
				// 根据Header中返回的encoding
				int at = contentType.toLowerCase().indexOf("charset=");
				if (at != -1) {
					at += "charset=".length();
					enc = contentType.substring(at);
				}
			}
			if (enc == null) {
				enc = DEFAULT_RETURN_ENCODING;
			}
			result = new HttpResponse(connection.getHeaderFields(), new String(output.toByteArray(), enc));
			return result;
		} finally {
			// Cleanup runs on both success and failure; errors while closing are printed rather
			// than thrown, so an exception from the try block still reaches the caller.
			try {
				if (out != null) {
					out.close();
				}
				if (content != null) {
					content.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Sends a sample form POST; the server base comes from the system property hm.server, or a
	 * fixed default.
	 */
	public static void main(String[] args) throws Exception {
		try {
			HttpRequest request = new HttpRequest();
			request.setUrl("http://127.0.0.1:9090/gateway/gateway.do");
			request.setMethod(HttpMethod.POST);
			Map<String, String> header = request.getHeaderMap();
			header.put("service", "query_timestamp");
			header.put("charset", "GBK");

			Map<String, String> params = new HashMap<>();
			params.put("sign", "");
			params.put("mhtCode", "");
			params.put("context", "");

			String req = post(System.getProperty("hm.server", "http://203.0.113.10:8555") + "/pay-api/api/pay/pay", params, "UTF-8");
			System.out.println(req);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static enum HttpMethod {
		POST, GET;
	}

	/**
	 * Immutable pair of the connection's header fields and the decoded body text.
	 */
	public static class HttpResponse {
		private Map<String, List<String>> headerMap;

		private String responseTxt;

		public HttpResponse(Map<String, List<String>> headerMap, String responseTxt) {
			this.headerMap = headerMap;
			this.responseTxt = responseTxt;
		}

		public Map<String, List<String>> getHeaderMap() {
			return headerMap;
		}

		public String getResponseTxt() {
			return responseTxt;
		}
	}

	/**
	 * Mutable settings read by fire; defaults are GET, GBK for parameters and response, a 30000 ms
	 * read timeout and a 1000 ms connect timeout.
	 */
	public static class HttpRequest {

		private String url;
		
		private Map<String, String> paramMap;

		private HttpMethod method = HttpMethod.GET;

		private String paramEncoding = DEFAULT_RETURN_ENCODING;

		private String responseEncoding = DEFAULT_RETURN_ENCODING;

		private int readTimeoutMS = DEFAULT_READ_TIMEOUT * 3;

		private int connectTimeoutMS = DEFAULT_CONNECT_TIMEOUT;

		private Map<String, String> headerMap = null;
		
		/**
		 * Prefills Connection: Close and a browser-style User-Agent. setHeaderMap replaces the
		 * whole map, these entries included, and a null map sends no extra headers.
		 */
		public HttpRequest() {
			this.headerMap = new HashMap<String, String>();
			headerMap.put("Connection", "Close");
			headerMap.put("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.13) Gecko/20101203 Firefox/3.6.13");
		}
		
		public void setParamMap(Map<String, String> paramMap) {
			this.paramMap = paramMap;
		}

		public Map<String, String> getParamMap() {
			return paramMap;
		}

		public String getParamEncoding() {
			return paramEncoding;
		}

		public void setParamEncoding(String paramEncoding) {
			this.paramEncoding = paramEncoding;
		}

		public HttpMethod getMethod() {
			return method;
		}

		public void setMethod(HttpMethod method) {
			this.method = method;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getResponseEncoding() {
			return responseEncoding;
		}

		public void setResponseEncoding(String responseEncoding) {
			this.responseEncoding = responseEncoding;
		}

		public int getReadTimeoutMS() {
			return readTimeoutMS;
		}

		public void setReadTimeoutMS(int readTimeoutMS) {
			this.readTimeoutMS = readTimeoutMS;
		}

		public int getConnectTimeoutMS() {
			return connectTimeoutMS;
		}

		public void setConnectTimeoutMS(int connectTimeoutMS) {
			this.connectTimeoutMS = connectTimeoutMS;
		}

		public Map<String, String> getHeaderMap() {
			return headerMap;
		}

		public void setHeaderMap(Map<String, String> headerMap) {
			this.headerMap = headerMap;
		}
	}
}
