/*
 * Contract for a detector that is fed motion events, reports whether a scale gesture is in
 * progress, and forwards gestures to a listener.
 */
package com.solnelio.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
