/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): the WebViewClient of a
 * BridgeWebView; when a page has loaded it installs the page-side bridge
 * (window.WebViewJavascriptBridge.callHandler) so the page can reach the registered handlers. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.installPageBridge();
    }
}
