/* Stand-in for Slider (com.komi.slider, not served): the panel that holds a slid activity's
 * content (see SliderUtils.attachActivity). It takes over a vertical drag (one that starts at the
 * top or bottom edge when the config asks for the edge), moves the content with the finger over
 * the config's colour, and on release either slides it off and finishes the activity (past the
 * config's distance or speed) or slides it back. */
package com.komi.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

final class SliderPanel extends FrameLayout {

    private static final int ANIMATION_MS = 200;

    private final Activity activity;
    private final View content;
    private final SliderConfig config;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean sliding;
    private VelocityTracker velocity;

    SliderPanel(Activity activity, View content, SliderConfig config) {
        super(activity);
        this.activity = activity;
        this.content = content;
        this.config = config;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                float edge = config.edgeSize * getHeight();
                // config.position is never read: this stub slides vertically only, while Slider
                // follows the configured direction.
                tracking = !config.edge || downY <= edge || downY >= getHeight() - edge;
                sliding = false;
                track(ev, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                float dy = ev.getY() - downY;
                if (tracking && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    sliding = true;
                }
                return sliding;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: the slide may start anywhere on the panel.
                return true;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                float dy = ev.getY() - downY;
                if (!sliding && Math.abs(dy) > touchSlop) {
                    sliding = true;
                }
                if (sliding) {
                    slideTo(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(ev, false);
                float speed = 0;
                if (velocity != null) {
                    velocity.computeCurrentVelocity(1000);
                    speed = velocity.getYVelocity() / Math.max(1, getHeight());
                    velocity.recycle();
                    velocity = null;
                }
                float moved = content.getTranslationY();
                boolean close = sliding && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(moved) > config.distanceThreshold * getHeight()
                        || Math.abs(speed) > config.velocityThreshold && Math.signum(speed) == Math.signum(moved));
                sliding = false;
                tracking = false;
                settle(close ? Math.signum(moved) * getHeight() : 0, close);
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent ev, boolean start) {
        if (start && velocity != null) {
            velocity.recycle();
            velocity = null;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
    }

    /** Moves the content by dy and shows the colour behind it, fading as it goes. */
    private void slideTo(float dy) {
        content.setTranslationY(dy);
        float left = 1 - Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
        int color = config.secondaryColor;
        setBackgroundColor(Color.argb((int) (Color.alpha(color) * left), Color.red(color), Color.green(color), Color.blue(color)));
    }

    private void settle(float target, final boolean close) {
        content.animate().translationY(target).setDuration(ANIMATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.animate().setListener(null);
                if (close) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    slideTo(0);
                }
            }
        }).start();
    }
}
