/* Stand-in for DialogUI (not served): told which button of an alert was pressed. */
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {
    public abstract void onPositive();

    public abstract void onNegative();
}
