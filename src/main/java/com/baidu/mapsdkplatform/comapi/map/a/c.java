/*
 * Keeps one map overlay on a surface or texture view and feeds it trace data. The constructor adds
 * a new overlay object to the view. a() registers one message handler for codes 65302 and 65303.
 * a(TraceOptions) then sets the trace's listener and submits a task to i.b(). c(TraceOverlay)
 * converts the trace points with CoordUtil.ll2mc and passes them to the overlay with style and
 * animation settings. The handler passes progress, finish and position to any
 * TraceAnimationListener. c() undoes the registration and the attachment and sets the flag that
 * d() reports.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {
  private b f;
  com.baidu.mapsdkplatform.comapi.map.d b;

  com.baidu.mapsdkplatform.comapi.map.a.a a;
  private MapSurfaceView g;
  private MapTextureView h;
  // 1 = surface view, 2 = texture view
  private int c_3 = 1;
  /**
   * When null, the handler drops every message, because all three of its branches check this
   * listener first.
   */
  private TraceAnimationListener d;

  private a e = new a();

  /**
   * Set by c() and read by d(); volatile, so a write on one thread is visible to reads on another.
   */
  private volatile boolean i_2 = false;

  /**
   * A null view leaves a and b null and c_3 at 1, so the a-null checks in the later methods make
   * them return early.
   */
  public c(MapSurfaceView surfaceview) {
    if (surfaceview == null) {
      return;
    }
    this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
    this.g = surfaceview;
    this.b = this.g.getBaseMap();

    this.g.addOverlay(this.a);
    this.a.SetOverlayShow(true);

    this.c_3 = 1;
  }

  public c(MapTextureView textureview) {
    if (textureview == null) {
      return;
    }
    this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
    this.h = textureview;
    this.b = this.h.getBaseMap();

    this.h.addOverlay(this.a);
    this.a.SetOverlayShow(true);

    this.c_3 = 2;
  }

  /**
   * Must run before a(TraceOptions), which copies f into each trace's mListener; before this call
   * that copy would be null. The same handler e serves both message codes.
   */
  public void a() {
    this.f = new d(this);
    MessageProxy.registerMessageHandler(65302, this.e);
    MessageProxy.registerMessageHandler(65303, this.e);
  }

  /**
   * Null options give null. Otherwise the overlay from the options gets this manager's d as
   * listener, so its callbacks come back here, and an e task built from this manager and the trace
   * is submitted to i.b().
   */
  public TraceOverlay a(final TraceOptions options) {
    if (options == null) {
      return null;
    }
    TraceOverlay trace = options.getOverlay();
    trace.mListener = this.f;

    i.b().execute(new e(this, trace));

    return trace;
  }

  /**
   * Reached through d.a. With both a trace and an overlay object, it runs the whole release in
   * c(); it returns false in every case.
   */
  boolean a(TraceOverlay trace) {
    if ((trace != null) && (this.a != null)) {
      c();
    }
    return false;
  }

  /**
   * Reached through d.c; calls clear() and then a() on the overlay object.
   */
  public void b() {
    if (this.a == null) {
      return;
    }
    this.a.clear();
    this.a.a();
  }

  /**
   * Reached through d.b; the overlay is cleared before the f task is submitted.
   */
  final void b(TraceOverlay trace) {
    if ((trace == null) || (this.a == null)) {
      return;
    }

    this.a.clear();
    i.b().execute(new f(this, trace));
  }

  final void c(TraceOverlay trace) {
    if ((this.a == null) || (trace == null)) {
      return;
    }
    boolean needAnim = trace.isAnimate();
    // Animation flag, time, duration and type go to the overlay before the new item is added
    // below.
    this.a.a(needAnim, trace.getAnimationTime(), trace.getAnimationDuration(), trace.getAnimationType());

    ao view = new ao().a(-15794282).b(14);

    af user = new af(view);
    // Gets null when the trace has no points list.
    user.a(d(trace));
    user.a(new aq().d(1032).a(trace.getColor()).b(trace.getWidth()));
    user.c = trace.isTrackMove();
    this.a.a(user);
  }

  /**
   * Gives one GeoPoint for each LatLng, in the same order. An empty points list gives an empty
   * result.
   */
  private List<GeoPoint> d(TraceOverlay trace) {
    if ((trace == null) || (trace.getPoints() == null)) {
      return null;
    }
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
    for (LatLng p : trace.getPoints()) {
      geoPoints.add(CoordUtil.ll2mc(p));
      builder.include(p);
    }

    return geoPoints;
  }

  /**
   * The overlay is removed only from the view that c_3 names; with no view, only the handlers, the
   * listener and the flag change.
   */
  public void c() {
    MessageProxy.unRegisterMessageHandler(65302, this.e);
    MessageProxy.unRegisterMessageHandler(65303, this.e);

    if ((this.c_3 == 1) && (this.g != null)) {
      this.g.removeOverlay(this.a);
    } else if ((this.c_3 == 2) && (this.h != null)) {
      this.h.removeOverlay(this.a);
    }

    if (this.d != null) {
      this.d = null;
    }
    this.i_2 = true;
  }

  public boolean d() {
    return this.i_2;
  }

  public void a(TraceAnimationListener l) {
    this.d = l;
  }

  /**
   * Built on the main looper; message codes are dispatched in a(Message).
   */
  private class a extends h {
    a() {
      super(Looper.getMainLooper());
    }

    // 65302: animation progress and finish, 65303: current position of the moving point
    @Override
    public void a(Message msg) {
      if (msg.what == 65302) {
        // arg1 from 1 to 1000 becomes a percentage by integer division: 1000 gives 100, 995 gives
        // 99. Values of 0 or below and values above 1000 send no update.
        if ((msg.arg1 > 0) && (msg.arg1 <= 1000) && (c.this.d != null)) {
          c.this.d.onTraceAnimationUpdate(msg.arg1 / 10);
        }

        // Checked apart from progress, so one message can carry both an update and the finish.
        if ((msg.arg2 == 1) && (c.this.d != null))
          c.this.d.onTraceAnimationFinish();
      } else if ((msg.what == 65303) && (c.this.d != null)) {
        // Both coordinates arrive scaled by 100: arg1 1234567 becomes 12345.67. arg2 becomes
        // GeoPoint's first argument and arg1 its second, then CoordUtil.mc2ll converts the point
        // back to a LatLng.
        LatLng ll2 = CoordUtil.mc2ll(new GeoPoint(msg.arg2 / 100.0F, msg.arg1 / 100.0F));
        c.this.d.onTraceUpdatePosition(ll2);
      }
    }
  }
}
