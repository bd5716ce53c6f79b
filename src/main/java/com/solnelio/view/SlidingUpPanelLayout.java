/*
 * Places the main content above the collapsed strip and puts the panel child where a single
 * slideOffset says: 0 shows only panelHeight, 1 the panel's full measured height. State changes
 * from setPanelState or a finished drag go through moveTo, which records the state, tells the
 * listener, then animates slideOffset; setSlideOffset moves the panel and reports each position.
 * Touches starting in the drag area at the panel's top are intercepted once they pass the touch
 * slop vertically, move the panel directly, and settle by fling speed or nearness. onLayout
 * reapplies the state's offset once sizes are known.
 */
package com.solnelio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.solnelio.R;

/**
 * 从底部上滑的面板布局（别墅详情的房型面板）。第一个子 View 是主内容，第二个子 View 是面板。
 * 收起（COLLAPSED）时面板只露出 panelHeight（布局属性，默认 0），锚定（ANCHORED）时展开到
 * anchorPoint 比例，展开（EXPANDED）时完全展开，隐藏（HIDDEN）时完全移出底部。
 * 面板顶部区域可上下拖动，松手后停到最近的状态；setPanelState 直接切换状态并以动画移动面板。
 * 状态一确定就通知 PanelSlideListener，位置变化时通知 onPanelSlide。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        /** @param slideOffset 0 收起，1 完全展开，负数为隐藏方向 */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    private static final int ANIMATION_DURATION = 300;

    /**
     * Height of the strip still visible when collapsed, from the layout attribute.
     */
    private final int panelHeight;
    /**
     * Height of the touch strip at the panel's top that can start a drag; at least 48 dp even when
     * the collapsed strip is thinner.
     */
    private final int dragAreaHeight;
    private final int touchSlop;
    /**
     * Four times the system fling threshold, so only decisive flings skip to a neighbouring state.
     */
    private final int minFlingVelocity;
    /**
     * 1 means no anchor; settleState then never picks ANCHORED.
     */
    private float anchorPoint = 1.0f;
    private PanelState panelState = PanelState.COLLAPSED;
    /**
     * Fraction of slideRange by which the panel is raised above its collapsed position.
     */
    private float slideOffset = 0f;
    /**
     * Pixels between the collapsed and the fully expanded panel top, computed in onMeasure.
     */
    private int slideRange;
    private PanelSlideListener panelSlideListener;
    private ValueAnimator animator;

    private boolean isDragging;
    /**
     * downY is NaN when the gesture began outside the drag area, which keeps it from becoming a
     * drag.
     */
    private float downY;
    private float lastY;
    private VelocityTracker velocityTracker;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        panelHeight = ta.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_panelHeight, 0);
        ta.recycle();
        float density = getResources().getDisplayMetrics().density;
        dragAreaHeight = Math.max(panelHeight, (int) (48 * density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /** @param anchorPoint 锚定位置占完全展开的比例，0 到 1 */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor stays.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING comes only from touch, and asking for the current state fires no callback.
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        moveTo(state);
    }

    private View getPanel() {
        // Second child, or null when there are fewer than two children.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                // Far enough below to take the collapsed strip off screen as well.
                return slideRange > 0 ? -(float) panelHeight / slideRange : -1f;
            default:
                return 0f;
        }
    }

    private void moveTo(final PanelState state) {
        if (animator != null) {
            // A running animation is stopped so only one animator drives slideOffset.
            animator.cancel();
        }
        panelState = state;
        // The state and its callback change at once, before the panel has moved.
        dispatchState(state);
        float target = offsetFor(state);
        // Without a size or while not shown there is nothing to animate, so the offset jumps
        // straight to the target.
        if (getHeight() == 0 || !isShown()) {
            setSlideOffset(target);
            return;
        }
        // Starting from the current offset lets a new state interrupt an animation or a drag
        // without a jump.
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void dispatchState(PanelState state) {
        View panel = getPanel();
        if (panelSlideListener == null) {
            return;
        }
        switch (state) {
            case EXPANDED:
                panelSlideListener.onPanelExpanded(panel);
                break;
            case COLLAPSED:
                panelSlideListener.onPanelCollapsed(panel);
                break;
            case ANCHORED:
                panelSlideListener.onPanelAnchored(panel);
                break;
            case HIDDEN:
                panelSlideListener.onPanelHidden(panel);
                break;
            default:
                break;
        }
    }

    private void setSlideOffset(float offset) {
        // Equal offsets return early, so a repeated value fires no callback.
        if (offset == slideOffset) {
            return;
        }
        slideOffset = offset;
        View panel = getPanel();
        if (panel != null && getHeight() > 0) {
            int top = panelTop();
            // Shifts the panel by the difference from its current top instead of asking for a
            // layout.
            panel.offsetTopAndBottom(top - panel.getTop());
            invalidate();
        }
        if (panelSlideListener != null) {
            // The listener hears each offset change, even when there is no panel or the view has
            // no height yet.
            panelSlideListener.onPanelSlide(panel, slideOffset);
        }
    }

    private int panelTop() {
        // Height 1000, no padding, panelHeight 100, slideRange 500 and offset 0.5 give a top of
        // 1000 - 100 - 250 = 650.
        return (int) (getHeight() - getPaddingBottom() - panelHeight - slideOffset * slideRange);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the offered size as it is, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The main child is shorter by panelHeight, so the collapsed strip does not cover it.
            main.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight - panelHeight), MeasureSpec.EXACTLY));
        }
        View panel = getPanel();
        if (panel != null) {
            LayoutParams lp = panel.getLayoutParams();
            int heightSpec;
            // Wrap content may grow up to the content height, match parent fills it, and a fixed
            // height is capped at it.
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, contentHeight), MeasureSpec.EXACTLY);
            }
            panel.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightSpec);
            // The range is never negative; a panel no taller than panelHeight cannot be raised.
            slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While an animation runs or a drag is in progress the current offset is kept, so a layout
        // pass does not snap the panel.
        if (animator == null || !animator.isRunning()) {
            // A state set before the first layout takes its position now that slideRange is known.
            if (panelState != PanelState.DRAGGING) {
                slideOffset = offsetFor(panelState);
            }
        }
        int left = getPaddingLeft();
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // Main content sits at the top, inside the padding.
            main.layout(left, getPaddingTop(), left + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int top = panelTop();
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private boolean inDragArea(float x, float y) {
        View panel = getPanel();
        // A hidden or invisible panel offers no drag area.
        if (panel == null || panel.getVisibility() != VISIBLE || panelState == PanelState.HIDDEN) {
            return false;
        }
        // The drag area is the panel's width and dragAreaHeight down from its current top.
        return x >= panel.getLeft() && x < panel.getRight() && y >= panel.getTop() && y < panel.getTop() + dragAreaHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                downY = lastY = ev.getY();
                if (!inDragArea(ev.getX(), ev.getY())) {
                    // Marks the gesture as not draggable, so later moves stay with the children.
                    downY = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Children keep taps and small moves; only vertical movement beyond the touch slop
                // from a down inside the drag area takes the gesture over.
                if (!Float.isNaN(downY) && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag(ev);
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        isDragging = true;
        // Movement is measured from here, so the slop distance already travelled does not make the
        // panel jump.
        lastY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        // DRAGGING keeps onLayout from resetting the offset while the finger moves.
        panelState = PanelState.DRAGGING;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // One tracker is reused across drags and cleared so samples from an earlier drag do not
        // affect this fling.
        velocityTracker.clear();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A down that arrives here was not taken by a child; the gesture is kept only when
                // it starts in the drag area.
                return inDragArea(ev.getX(), ev.getY());
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    // Until the slop is passed, events are consumed without moving the panel.
                    if (Float.isNaN(downY) || Math.abs(ev.getY() - downY) <= touchSlop) {
                        return true;
                    }
                    startDrag(ev);
                }
                velocityTracker.addMovement(ev);
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (slideRange > 0) {
                    // A finger moving down gives a positive dy and lowers the offset: with
                    // slideRange 500, 50 px down lowers it by 0.1; the clamp keeps a drag between
                    // collapsed and expanded.
                    float offset = slideOffset - dy / slideRange;
                    setSlideOffset(Math.max(0f, Math.min(1f, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    velocityTracker.addMovement(ev);
                    // Velocity in pixels per second; negative means upward.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity();
                    moveTo(settleState(velocityY));
                }
                // A lift without a drag changes nothing.
                return true;
            default:
                return true;
        }
    }

    /** 松手时的去向：快速上/下甩到相邻状态，否则停到最近的状态 */
    private PanelState settleState(float velocityY) {
        boolean hasAnchor = anchorPoint < 1f;
        // On an upward fling with anchor 0.5, the panel goes from 0.3 to ANCHORED and from 0.7 to
        // EXPANDED.
        if (velocityY < -minFlingVelocity) {
            if (hasAnchor && slideOffset < anchorPoint) {
                return PanelState.ANCHORED;
            }
            return PanelState.EXPANDED;
        }
        // A downward fling mirrors this towards COLLAPSED.
        if (velocityY > minFlingVelocity) {
            if (hasAnchor && slideOffset > anchorPoint) {
                return PanelState.ANCHORED;
            }
            return PanelState.COLLAPSED;
        }
        PanelState nearest = PanelState.COLLAPSED;
        // Distance to COLLAPSED is the offset itself, and a later state wins only when strictly
        // closer: at 0.4 with anchor 0.5, the anchor (0.1 away) beats collapsed (0.4) and expanded
        // (0.6).
        float best = slideOffset;
        if (hasAnchor && Math.abs(slideOffset - anchorPoint) < best) {
            best = Math.abs(slideOffset - anchorPoint);
            nearest = PanelState.ANCHORED;
        }
        if (Math.abs(1f - slideOffset) < best) {
            nearest = PanelState.EXPANDED;
        }
        return nearest;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        if (velocityTracker != null) {
            // The tracker is released on detach; startDrag obtains a new one when needed.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
