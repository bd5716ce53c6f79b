/*
 * Runs JavaScript functions in the map web view to show an info window or to highlight or
 * unhighlight a marker by id.
 */
package com.solnelio.CustomizeMap;

import com.airbnb.android.airmapview.GoogleChinaWebViewMapFragment;

import java.util.Locale;

public class MyWebViewMapFragment extends GoogleChinaWebViewMapFragment {

    public void showTitle(long id) {
        webView.loadUrl(String.format(Locale.US, "javascript:showDefaultInfoWindow(%1$d);", id));
    }

    public void highlightMarker(long id, String city) {
        // An id of -1 sends nothing to the page.
        if (id != -1) {
            webView.loadUrl(String.format(Locale.US, "javascript:highlightMarker(%1$d,'%2$s');", id, escapeJs(city)));
        }
    }

    public void unhighlightMarker(long id, String city) {
        if (id != -1) {
            webView.loadUrl(String.format(Locale.US, "javascript:unhighlightMarker(%1$d,'%2$s');", id, escapeJs(city)));
        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; O'Hare becomes O\'Hare. A null city is formatted by %s as the text
        // null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
