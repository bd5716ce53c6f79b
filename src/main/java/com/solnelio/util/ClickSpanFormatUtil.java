/*
 * Turns text into a SpannableString in which every occurrence of each keyword is a coloured,
 * non-underlined clickable span. Clicking a span opens WebViewActivity with a banner_url extra:
 * the two privacy-policy titles get one address and every other keyword gets the agreement
 * address.
 */
package com.solnelio.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solnelio.ui.main.WebViewActivity;

import java.util.List;

public class ClickSpanFormatUtil {

    /**
     * 获取对应关键字添加颜色的爱SpannableString
     * @param content 文本内容
     * @param key 需要添加颜色的字符串集合
     * @param color 关键字颜色
     */
    public static SpannableString setSpanColorStr(Context context,String content, final List<String> key, final int color){
        SpannableString spanStr=new SpannableString(content);
        for (int i=0;i<key.size();i++) {
            final String keyStr=key.get(i);
            if (content.contains(keyStr)){
                int off=0;
                String rest=content;
                // rest is the text after the last match and off is where rest starts in content.
                // For example, content "a《X》b《X》" with key "《X》" spans 1 to 4, then cuts 4
                // characters so rest is "b《X》" and off is 4, then spans 5 to 8.
                while (rest.contains(keyStr)){
                    final Context mContext=context;
                    spanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            // Colour comes from the caller; the default link underline is turned
                            // off.
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            Intent mIntent = new Intent(mContext, WebViewActivity.class);
                            // equalsIgnoreCase compares the keyword with the two fixed
                            // privacy-policy titles.
                            if ("《隐私政策》".equalsIgnoreCase(keyStr) || "《第六感隐私政策》".equalsIgnoreCase(keyStr)) {
                                mIntent.putExtra("banner_url", "http://m.vendor.example/privacy_and_conditions");
                            } else {
                                mIntent.putExtra("banner_url", "https://m.vendor.example/agreement");
                            }
                            mContext.startActivity(mIntent);
                        }
                    },rest.indexOf(keyStr)+off,rest.indexOf(keyStr)+keyStr.length()+off,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 截掉已处理部分，off 记录其在原文中的偏移
                    int cut=rest.indexOf(keyStr)+keyStr.length();
                    off+=cut;
                    rest=rest.substring(cut);
                }
            }
        }
        return spanStr;
    }
}
