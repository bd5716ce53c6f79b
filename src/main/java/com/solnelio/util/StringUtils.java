package com.solnelio.util;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, the labels of the search result types, keyword highlighting and the
 * addresses of the mobile web pages (small-group detail, cruise list and cruise detail) that the
 * app opens in its web view.
 * <p>
 * Search result type codes: "1" villa, "2" villa destination, "3" country or region, "4" hotel,
 * "5" hotel city, "6" hotel, "7" villa (cruise search), "11" cruise route, "12" cruise
 * destination, "13" cruise ship, "14" cruise line. Destinations are "2", "3" and "5".
 */
public class StringUtils {

    /** Host of the mobile web pages. */
    private static final String H5_BASE = "https://m.travelhost.example/";

    /** Null or "". */
    public static boolean isEmpty(String s) {
        // Whitespace is not empty: " " gives false.
        return s == null || s.length() == 0;
    }

    /** src with every occurrence of target replaced; src itself when src or target is null. */
    public static String replace(String target, String replacement, String src) {
        // An empty target is also left alone; replacing "" would insert between every character. A
        // null replacement deletes the target.
        if (src == null || isEmpty(target)) {
            return src;
        }
        return src.replace(target, replacement == null ? "" : replacement);
    }

    /** Whether the search result type is a destination (an area, not a single property). */
    public static boolean isDestination(String type) {
        // Only these three codes. A cruise destination ("12") is labelled 目的地 but is not counted
        // here.
        return "2".equals(type) || "3".equals(type) || "5".equals(type);
    }

    /** The kind of destination, shown after its name, e.g. "巴厘岛·目的地". */
    public static String formatDestinationType(String type) {
        if ("2".equals(type)) {
            return "目的地";
        } else if ("3".equals(type)) {
            return "国家/地区";
        } else if ("5".equals(type)) {
            return "城市";
        }
        // Codes that are not destinations, and null, give "".
        return "";
    }

    /** The label of a search result type, shown at the end of its row. */
    public static String formatSearchType(String type) {
        // The switch on a String would throw on null.
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
            case "7":
                return "别墅";
            case "2":
            case "3":
            case "12":
                return "目的地";
            case "4":
            case "6":
                return "酒店";
            case "5":
                return "城市";
            case "11":
                return "航线";
            case "13":
                return "邮轮";
            case "14":
                return "邮轮公司";
            default:
                return "";
        }
    }

    /** The search a history entry came from (1 hotel, 2 villa, 3 cruise), shown after its name. */
    public static String formatHistoryType(int fromType) {
        // Unknown values give "", so nothing is appended.
        switch (fromType) {
            case 1:
                return "·酒店";
            case 2:
                return "·别墅";
            case 3:
                return "·邮轮";
            default:
                return "";
        }
    }

    /** text with every occurrence of keyword (any case) in the given color. */
    public static CharSequence matcherHighlightText(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        // The keyword is quoted, so characters like "." or "(" match literally. Matches do not
        // overlap: "aa" in "aaa" marks only the first two.
        Matcher m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (m.find()) {
            // Each match needs its own span object. Reusing one span would move it instead of
            // adding it.
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The web page of one small-group tour. */
    public static String generateGroupDetailUrl(String id) {
        // A null id gives "id=" with no value.
        return H5_BASE + "smallgroup/detail?id=" + encode(id) + "&f=APP";
    }

    /** The web page of one cruise route or ship (type "11" to "14"), for a travel date. */
    public static String generateCruiseDetailUrl(String type, String id, String date) {
        return H5_BASE + "cruise/detail?type=" + encode(type) + "&id=" + encode(id)
                + "&date=" + encode(date) + "&f=APP";
    }

    /** The cruise list page for a destination, a cruise line and a travel date (each may be ""). */
    public static String generateCruiseListUrl(String areaId, String brandId, String date) {
        return H5_BASE + "cruise/list?area_id=" + encode(areaId) + "&brand_id=" + encode(brandId)
                + "&date=" + encode(date) + "&f=APP";
    }

    /**
     * Null becomes "", so the parameter is still present with an empty value, e.g.
     * "brand_id=&date=".
     */
    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
