/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): the reply channel handed to a
 * BridgeHandler with each page message. The app's handlers send no reply, so it has no members. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
}
