/*
 * No-op DialogListener with every method empty, so subclasses override only the callbacks they
 * need.
 */
package com.solnelio.intefaces;

public class ShowDialogListener implements DialogListener {
    @Override
    public void setWeiBo() {

    }

    @Override
    public void setWeiXin() {

    }

    @Override
    public void setWeiXinCircle() {

    }
}
