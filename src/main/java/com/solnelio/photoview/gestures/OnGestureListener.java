/*
 * Callbacks a gesture detector invokes for drags, flings and scale gestures, carrying offsets,
 * velocities and focus points.
 */
package com.solnelio.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
