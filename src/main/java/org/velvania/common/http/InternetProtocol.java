/*
 * Finds a client's IP from proxy headers or the socket, and reports this machine's own address.
 */
package org.velvania.common.http;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class InternetProtocol {

	/**
	 * 获取用户IP
	 */
	public static String getIpAddr(HttpServletRequest request) {
		// Order is X-Real-IP, then the first comma-separated entry of X-Forwarded-For (untrimmed),
		// then the socket peer; blank or "unknown" values fall through.
		String ip = request.getHeader("X-Real-IP");
		if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("X-Forwarded-For");
			if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
				ip = request.getRemoteAddr();
			} else {
				int loc = ip.indexOf(',');
				if (loc != -1) {
					ip = ip.substring(0, loc);
				}
			}
		}
		return ip;
	}

	/**
	 * 宿主机IP
	 */
	public static String getHostAddr(HttpServletRequest request) {
		String ip = "127.0.0.1";
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ip;
	}

}
