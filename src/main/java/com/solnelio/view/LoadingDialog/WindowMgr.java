/*
 * Keeps at most one dialog per dialog class in windowMap and records, per activity class, which
 * dialog classes were opened over it, so clearLink can cancel them all together. closeWindow
 * cancels the stored dialog and leaves a null entry, which lets the next openWindow for that class
 * store a new instance.
 */
package com.solnelio.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowMgr {
  // Class 用于唯一的标识一个窗口
  static Map<Class<?>, LoadingDialog> windowMap = new HashMap<Class<?>, LoadingDialog>();
  // 管辖链接系，key表示一个链条上的驱动窗口，value表示该链条上的被驱动窗口
  static Map<Class<?>, List<Class<?>>> linkMap = 
      new HashMap<Class<?>, List<Class<?>>>();

  public static void openWindow(LoadingDialog lwindow) {
    // If an instance of this class is already stored, that one is shown and the argument is
    // ignored.
    if (windowMap.get(lwindow.getClass()) == null)
      windowMap.put(lwindow.getClass(), lwindow);
    windowMap.get(lwindow.getClass()).show();
    Class<?> key = lwindow.getPanel().getClass();
    if (linkMap.get(key) == null)
      newLink(key);
    // Appends on every open, so a list may hold the same class more than once.
    addLink(key, lwindow.getClass());
  }

  public static LoadingDialog getLWindow(Class<?> clazz) {
    return windowMap.get(clazz);
  }

  public static void addLink(Class<?> ckey, Class<?> cvalue) {
    List<Class<?>> list = linkMap.get(ckey);
    list.add(cvalue);
  }

  public static void newLink(Class<?> ckey) {
    linkMap.put(ckey, new ArrayList<Class<?>>());
  }

  public static void clearLink(Class<?> ckey) {
    List<Class<?>> list = linkMap.get(ckey);
    for (int i = 0; list != null && i < list.size(); i++) {
      closeWindow(list.get(i));
    }
    // Sets null rather than removing the key; the next openWindow from that activity makes a new
    // list.
    linkMap.put(ckey, null);
  }

  public static void closeWindow(Class<?> ckey) {
    if (windowMap.get(ckey) != null)
      windowMap.get(ckey).cancel();
    windowMap.put(ckey, null);
  }

}
