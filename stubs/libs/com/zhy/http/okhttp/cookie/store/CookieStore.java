/*
 * Stand-in for the unserved okhttputils library (com.zhy.http.okhttp): a small working replacement
 * over the served OkHttp 3.12, with only the members this project calls, written from its callers.
 */
package com.zhy.http.okhttp.cookie.store;

import java.util.List;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);
}
