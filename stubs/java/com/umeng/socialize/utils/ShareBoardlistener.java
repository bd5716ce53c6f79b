/* Stand-in for Umeng share (com.umeng.socialize, not served): the share-board listener; the app only declares a field of this type. */
package com.umeng.socialize.utils;

public interface ShareBoardlistener {
}
