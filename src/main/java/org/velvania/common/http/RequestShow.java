/*
 * Prints an incoming servlet request's details to standard output, each line prefixed "|> ", for
 * inspection. headerShow lists every header name with each of its values. requestShow prints a
 * fixed set of request properties, selected headers and session timestamps.
 */
package org.velvania.common.http;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class RequestShow {

	public RequestShow() {
	}
	
	public static void headerShow(HttpServletRequest request) {
		Enumeration<?> headerNames = request.getHeaderNames();
		while(headerNames.hasMoreElements()) {
			String name = (String)headerNames.nextElement();
			System.out.println("|> ShowHeader ------- " + name);
			// A header sent several times yields several values, each printed on its own
			// tab-indented line under the name.
			Enumeration<?> values = request.getHeaders(name);
			while(values.hasMoreElements()) {
				String value = (String)values.nextElement();
				System.out.println("|> \t" + value);
			}
		}
	}

	/**
	 * getSession() with no argument creates a session if none exists, so calling this may start
	 * one; the server info and the creation and last-access times all rely on it.
	 */
	public static void requestShow(HttpServletRequest request) {
		System.out.println("|> Protocol: " + request.getProtocol());
		System.out.println("|> Scheme: " + request.getScheme());
		System.out.println("|> Server Name: " + request.getServerName());
		System.out.println("|> Server Port: " + request.getServerPort());
		System.out.println("|> Protocol: " + request.getProtocol());
		System.out.println("|> Server Info: " + request.getSession().getServletContext().getServerInfo());
		System.out.println("|> Remote Addr: " + request.getRemoteAddr());
		System.out.println("|> Remote Host: " + request.getRemoteHost());
		System.out.println("|> Character Encoding: " + request.getCharacterEncoding());
		// getContentLength gives -1 when the length is unknown, and missing headers or properties
		// print as "null".
		System.out.println("|> Content Length: " + request.getContentLength());
		System.out.println("|> Content Type: " + request.getContentType());
		System.out.println("|> Auth Type: " + request.getAuthType());
		System.out.println("|> HTTP Method: " + request.getMethod());
		System.out.println("|> Path Info: " + request.getPathInfo());
		System.out.println("|> Path Trans: " + request.getPathTranslated());
		System.out.println("|> Query String: " + request.getQueryString());
		System.out.println("|> Remote User: " + request.getRemoteUser());
		System.out.println("|> Session Id: " + request.getRequestedSessionId());
		System.out.println("|> Request URI: " + request.getRequestURI());
		System.out.println("|> Servlet Path: " + request.getServletPath());
		System.out.println("|> Accept: " + request.getHeader("Accept"));
		System.out.println("|> Host: " + request.getHeader("Host"));
		System.out.println("|> Referer : " + request.getHeader("Referer"));
		System.out.println("|> Accept-Language : " + request.getHeader("Accept-Language"));
		System.out.println("|> Accept-Encoding : " + request.getHeader("Accept-Encoding"));
		System.out.println("|> User-Agent : " + request.getHeader("User-Agent"));
		System.out.println("|> Connection : " + request.getHeader("Connection"));
		System.out.println("|> Cookie : " + request.getHeader("Cookie"));
		System.out.println("|> Created : " + request.getSession().getCreationTime());
		System.out.println("|> LastAccessed : " + request.getSession().getLastAccessedTime());		
	}
}
