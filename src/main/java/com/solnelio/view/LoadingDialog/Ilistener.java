/*
 * Callback contract: perform receives an Event carrying a command, view and value.
 */
package com.solnelio.view.LoadingDialog;

import android.view.View;

public interface Ilistener {

  public static class Event {
    public int command;
    public View view;
    public Object value;
  }

  public void perform(Event event);
}
