/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): handles the messages a page sends
 * under the name it was registered with on a BridgeWebView. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
