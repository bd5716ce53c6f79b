/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): a WebView that keeps handlers by
 * name. A page calls window.WebViewJavascriptBridge.callHandler(name, data) (installed by
 * BridgeWebViewClient when the page has loaded, which then fires the document event
 * "WebViewJavascriptBridgeReady"); the message reaches the app through a JavaScript interface and
 * the handler registered under that name is called on the main thread with the data as a string
 * (objects are sent as JSON). */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "BridgeWebViewNative";
    private static final String PAGE_BRIDGE = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,callback){"
            + "window." + NATIVE_NAME + ".send(String(name),"
            + "data==null?'':(typeof data==='string'?data:JSON.stringify(data)));}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void installPageBridge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(PAGE_BRIDGE, null);
        } else {
            loadUrl("javascript:" + PAGE_BRIDGE);
        }
    }

    private final class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        // The page's callback is never called here, while JsBridge hands it
                        // whatever the handler sends back through CallBackFunction.onCallBack.
                        handler.handler(data, new CallBackFunction() {
                        });
                    }
                }
            });
        }
    }
}
