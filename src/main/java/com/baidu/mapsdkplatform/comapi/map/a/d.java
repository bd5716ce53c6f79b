/*
 * Passes each of three calls to the wrapped c: a and b go to c's methods of the same name, and c
 * calls c.b().
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class d implements b {
  final c a;

  d(c manager) {
    this.a = manager;
  }

  @Override
  public void a(TraceOverlay overlay) {
    this.a.a(overlay);
  }

  @Override
  public void b(TraceOverlay overlay) {
    this.a.b(overlay);
  }

  @Override
  public void c(TraceOverlay overlay) {
    this.a.b();
  }
}
