/*
 * Wraps a themed Dialog around one RelativeLayout layer that every added or inflated view goes
 * into, with chainable setters that edit the window's size, position, dim and animations.
 * Cancelling notifies the action listener, asks WindowMgr to close the entry for this class, then
 * releases the window, layer and listener, so the instance must not be configured again
 * afterwards. The back key never cancels it; it is consumed and only forwarded to the back
 * listener.
 */
package com.solnelio.view.LoadingDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solnelio.R;

public class LWindow extends Dialog {

  // 窗口
  private Window window;

  // 层
  private RelativeLayout layer;

  // 面板
  private Activity activity;

  // 取消时回调的监听
  private Ilistener actionListener;

  // 返回键事件监听
  private Ilistener backListener;

  public LWindow(Activity activity) {
    super(activity, R.style.windowTheme);
    this.activity = activity;
    layer = new RelativeLayout(activity);
    // Calls the superclass directly because this class's own setContentView overloads add into
    // layer rather than replacing it.
    super.setContentView(layer);
    window = this.getWindow();
    // Pan the window instead of resizing it when the keyboard opens, and start with the keyboard
    // hidden.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    super.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (actionListener != null)
          actionListener.perform(new Ilistener.Event());
        // Clears this class's entry in WindowMgr so a later openWindow stores a fresh dialog.
        WindowMgr.closeWindow(LWindow.this.getClass());

        LWindow.this.getWindow().setBackgroundDrawable(null);
        if (layer != null)
          layer.setBackgroundDrawable(null);
        // After this, window and layer are null, so addSubView and the window setters would throw
        // on this instance.
        window = null;
        layer = null;
        actionListener = null;
        System.gc();
      }
    });
  }

  public void addSubView(View view) {
    layer.addView(view);
  }

  public void addSubView(View view, RelativeLayout.LayoutParams param) {
    layer.addView(view, param);
  }

  @Override
  public void setContentView(View view) {
    layer.addView(view, new android.view.WindowManager.LayoutParams(
        android.view.WindowManager.LayoutParams.MATCH_PARENT,
        android.view.WindowManager.LayoutParams.MATCH_PARENT));
  }

  /**
   * 设置显示的内容，该内容是一个layer文件，加载到LWindow中
   * 
   * @param layerId
   *          layer文件的ID
   */
  @Override
  public void setContentView(int layerId) {
    // Inflates with a null root, so the root's layout params in the file are not applied; the view
    // then goes through setContentView(View) into layer.
    LayoutInflater inflater = (LayoutInflater) this.getPanel()
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(layerId, null);
    this.setContentView(view);
  }

  /**
   * 设置取消时回调的监听器
   * 
   * @param actionListener
   *          取消时回调的监听器
   */
  public LWindow setActionListener(Ilistener actionListener) {
    this.actionListener = actionListener;
    return this;
  }

  /**
   * 设置LWindow的位置
   * 
   * @param x
   *          x坐标
   * @param y
   *          y坐标
   */
  public LWindow setMargins(int x, int y) {
    // Top-left gravity makes x and y offsets from the screen's top-left corner, e.g.
    // setMargins(20, 40) places it 20 px right and 40 px down.
    window.setGravity(Gravity.LEFT | Gravity.TOP);
    // Edits the attributes object in place; unlike setScreen, no setAttributes call follows.
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.x = x;
    lp.y = y;
    return this;
  }

  /**
   * 设置LWindow的背景为透明
   */
  public LWindow setScreen() {
    WindowManager.LayoutParams lp = window.getAttributes();
    // A zero dim amount leaves the content behind the dialog undarkened.
    lp.dimAmount = 0.0f;
    window.setAttributes(lp);
    return this;
  }

  /**
   * 设置LWindow的大小
   * 
   * @param width
   *          宽度
   * @param height
   *          高度
   */
  public LWindow setSize(int width, int height) {
    // Values are in pixels, or the MATCH_PARENT/WRAP_CONTENT constants.
    window.getAttributes().width = width;
    window.getAttributes().height = height;
    return this;
  }

  public int getWidth() {
    return window.getAttributes().width;
  }

  public int getHeight() {
    return window.getAttributes().height;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        if (backListener != null) {
          Ilistener.Event e = new Ilistener.Event();
          e.value = this;
          backListener.perform(e);
        }
        // Back is always consumed, so it never cancels the dialog; closing it is left to the back
        // listener, which gets this dialog as value.
        return true;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  // LWindow进场/离场时候的动画效果，如果不设置，那么进场/离场的默认效果是与系统配置相关的。 一旦设置，显示/消失的效果就都是该动画效果。
  public LWindow setZoomInOut() {
    // Each animation setter replaces any style set before it, so the last call wins.
    window.setWindowAnimations(R.style.zoomIn_zoomOut);
    return this;
  }

  public LWindow setLeftToRight() {
    window.setWindowAnimations(R.style.left2right);
    return this;
  }

  public LWindow setRightToLeft() {
    window.setWindowAnimations(R.style.right2left);
    return this;
  }

  public LWindow setTopToBottom() {
    window.setWindowAnimations(R.style.top2bottom);
    return this;
  }

  public LWindow setBottomToTop() {
    window.setWindowAnimations(R.style.bottom2top);
    return this;
  }

  public LWindow setLeftToRight_TopToBottom() {
    window.setWindowAnimations(R.style.left2right_top2bottom);
    return this;
  }

  public LWindow setLeftToRight_BottomToTop() {
    window.setWindowAnimations(R.style.left2right_bottom2top);
    return this;
  }

  public LWindow setRightToLeft_TopToBottom() {
    window.setWindowAnimations(R.style.right2left_top2bottom);
    return this;
  }

  public LWindow setRightToLeft_BottomToTop() {
    window.setWindowAnimations(R.style.right2left_bottom2top);
    return this;
  }

  public LWindow setEnterRightToLeftLeaveLeftToRight() {
    window.setWindowAnimations(R.style.enter_right2left_leave_left2right);
    return this;
  }

  public RelativeLayout getLayer() {
    return layer;
  }

  /**
   * @return the panel
   */
  public Activity getPanel() {
    return activity;
  }

  /**
   * @return the backListener
   */
  public Ilistener getBackListener() {
    return backListener;
  }

  /**
   * @param backListener
   *          the backListener to set
   */
  public void setBackListener(Ilistener backListener) {
    this.backListener = backListener;
  }

}
