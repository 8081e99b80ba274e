/*
 * Stand-in for the unserved AgentWeb library (com.just.agentweb): a small working replacement over
 * the platform WebView, with only the members this project calls, written from its callers.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
