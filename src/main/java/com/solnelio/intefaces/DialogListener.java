/*
 * Three no-argument callbacks, setWeiBo, setWeiXin and setWeiXinCircle, returning nothing.
 */
package com.solnelio.intefaces;

public interface DialogListener {
    void setWeiBo();

    void setWeiXin();

    void setWeiXinCircle();
}
