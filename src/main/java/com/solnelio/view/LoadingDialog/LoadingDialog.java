/*
 * Builds a fixed 120 dp square loading box on LWindow: no background dim, a translucent rounded
 * black panel, a spinner near the top and the given text centred beneath it.
 */
package com.solnelio.view.LoadingDialog;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelio.util.DipUtil;

public class LoadingDialog extends LWindow {

  public LoadingDialog(Activity activity, String text) {
    super(activity);
    this.setSize(DipUtil.dipToPixels(120f),
        DipUtil.dipToPixels(120f));
    this.setScreen();

    // 背景
    ColorDrawable cld = new ColorDrawable() {
      @Override
      public void draw(Canvas canvas) {
        super.draw(canvas);
        // Alpha 100 of 255 gives roughly 40% opaque black, drawn with a 10 dp corner radius.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        RectF rect = new RectF(this.getBounds());
        canvas.drawRoundRect(rect,
            DipUtil.dipToPixels(10f), DipUtil.dipToPixels(10f), paint);
      }
    };
    this.getLayer().setBackgroundDrawable(cld);

    ProgressBar pb = new ProgressBar(activity);
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
        DipUtil.dipToPixels(70f), DipUtil.dipToPixels(70f));
    // The spinner is 70 dp tall and starts 10 dp down, so it ends at 80 dp.
    param.setMargins(0, DipUtil.dipToPixels(10f), 0, 0);
    param.addRule(RelativeLayout.CENTER_HORIZONTAL);
    this.addSubView(pb, param);

    TextView tv = new TextView(activity);
    tv.setGravity(Gravity.CENTER);
    tv.setText(text);
    tv.setTextColor(Color.WHITE);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The 80 dp top margin starts the text right under the spinner; the remaining 40 dp of the box
    // is its area, with the text centred in it.
    param2.setMargins(0, DipUtil.dipToPixels(80f), 0, 0);

    this.addSubView(tv, param2);
    // 拦截消息的作用。如果去掉，那么点击LoadingDialog外的其它窗口时，LoadingDialog将自动关闭。
    this.setCanceledOnTouchOutside(false);
  }

}
