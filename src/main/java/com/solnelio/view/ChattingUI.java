/*
 * Customizes how the IM SDK draws its chat page: text colours by text type, bubble backgrounds by
 * message sub-type, rounded-rectangle avatars and the record button's look. Any case not listed in
 * the switches falls back to the superclass implementation, so the SDK defaults still apply there.
 */
package com.solnelio.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.solnelio.R;

public class ChattingUI extends IMChattingPageUI {

    public ChattingUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * @param conversation 当前的会话对象
     * @param isSelf       是否是自己发送的消息
     * @param type         文字类型
     * @return
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isSelf,
                                  int type) {
        // Returns a colour resource id. Types 1 and 3 keep the normal text colour, type 2 gets the
        // link colour, and every other type takes the superclass value.
        int colorResId = R.color.openIm_textColor;
        switch (type) {
            case 1:
            case 3:
                break;
            case 2:
                colorResId = R.color.openIm_linkColor;
                break;
            default:
                colorResId =super.getCustomTextColor(conversation,isSelf,type);
                break;
        }
        return colorResId;

    }

    /**
     * @param conversation YWConversation 当前的会话对象
     * @param ywMessage    YWMessage      需要显示的消息消息对象
     * @param isSelf       boolean        是否是自己发送的消息
     * @return 返回消息背景图片的资源id，如果你不想自定义背景可以返回-1, 这样sdk会使用默认的消息背景
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation,
                                     YWMessage ywMessage, boolean isSelf) {
        // Stays -1 for sub-types 66 and 17, which, per the method's own doc, makes the SDK use its
        // default background.
        int resId = -1;
        switch (ywMessage.getSubType()) {
            // Sub-types 0 and 2 share the same pair of bubbles, chosen only by whether the current
            // user sent the message.
            case 0: {
                if (isSelf) {
                    resId = R.drawable.talk_pop_self_new;
                } else {
                    resId = R.drawable.talk_pop_others_new;
                }
            }
            break;
            case 2: {
                if (isSelf) {
                    resId = R.drawable.talk_pop_self_new;
                } else {
                    resId = R.drawable.talk_pop_others_new;
                }
            }
            break;
            case 66:
            case 17:
                // 这两种消息使用sdk默认背景
                break;
            default:
                resId = super.getMsgBackgroundResId(conversation, ywMessage, isSelf);
                break;

        }
        return resId;
    }

    /**
     * 是否是用圆角矩形处理方式显示头像。
     */

    @Override
    public boolean isNeedRoundRectHead() {
        return true;

    }



    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
        // Applied on each custom draw: an opaque dark grey text colour parsed from an ARGB hex
        // string, and a drawable background resource.
        recordButton.setTextColor(Color.parseColor("#ff444444"));
        recordButton.setBackgroundResource(R.drawable.im_audio_bg_select);
    }


}
