package com.solnelio.util;

import android.os.Build;

/**
 * Chinese characters to pinyin, used to index area names by their first letter: getSelling("北京")
 * gives "beijing". Letters and digits pass through (lowercased).
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private Object transliterator;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The pinyin of text, without tones or spaces, in lower case; "" for null. */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        String latin = text;
        // Below Android 10 no transliteration runs: Chinese stays as is and the text only loses
        // spaces and is lowercased.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // One transliterator is created lazily and used under this lock, because the instance
            // is shared.
            synchronized (this) {
                if (transliterator == null) {
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                latin = ((android.icu.text.Transliterator) transliterator).transliterate(text);
            }
        }
        return latin.replace(" ", "").toLowerCase();
    }
}
