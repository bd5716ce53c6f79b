package com.solnelio;

/**
 * Notification settings of the OpenIM chat, bound by LoginChatHelper through
 * AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class)
 * once the chat login succeeds. It declares no override, so chat messages that arrive in the
 * background are notified with the SDK's default icon, text and sound.
 */
public class NotificationInitSampleHelper {
    /**
     * Public and without arguments: the binder is given only the class, not an instance.
     */
    public NotificationInitSampleHelper() {
    }
}
