package com.solnelio.dev;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host adaptation: a receiver that an activity registers gets that activity as onReceive's
 * context, as on a device (there the activity's ContextImpl registers it with its outer context,
 * the activity); Robolectric hands over the sender's ContextImpl, which its activities share with
 * the application. The registering activity is the one whose code runs then (AppDriver's, see
 * activeActivity). (PayActivity closes itself through the context its "finshPayActivity"
 * receiver gets.) Both shadows are registered in robolectric.properties.
 */
@Implements(BroadcastReceiver.class)
public class ShadowReceiverContext extends ShadowBroadcastReceiver {

    /**
     * Weak keys and weak values, so this map keeps neither receiver nor activity alive.
     * WeakHashMap is not thread-safe, hence the locks.
     */
    private static final Map<BroadcastReceiver, WeakReference<Activity>> REGISTERED_BY = new WeakHashMap<>();

    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        WeakReference<Activity> owner;
        synchronized (REGISTERED_BY) {
            owner = REGISTERED_BY.get(real);
        }
        Activity activity = owner == null ? null : owner.get();
        // A context that already is an activity is kept. Otherwise the registering activity is
        // used while it is alive, else the context Robolectric passed.
        super.onReceive(context instanceof Activity || activity == null ? context : activity, intent, abort);
    }

    /** Notes which activity registers a receiver. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Registering extends ShadowContextImpl {

        @RealObject
        private Context real;

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            // Both registerReceiver overloads note the receiver before registering it.
            note(receiver);
            return super.registerReceiver(receiver, filter);
        }

        @Override
        @Implementation
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
            note(receiver);
            return super.registerReceiver(receiver, filter, flags);
        }

        private void note(BroadcastReceiver receiver) {
            Activity active = AppDriver.activeActivity();
            // Noted only when this ContextImpl is the active activity's base context, so
            // registrations through the application are not noted.
            if (receiver != null && active != null && active.getBaseContext() == real) {
                synchronized (REGISTERED_BY) {
                    REGISTERED_BY.put(receiver, new WeakReference<>(active));
                }
            }
        }
    }
}
