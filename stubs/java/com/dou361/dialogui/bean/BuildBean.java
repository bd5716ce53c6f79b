/* Stand-in for DialogUI (not served): a built dialog that is shown on show(). */
package com.dou361.dialogui.bean;

import android.app.Dialog;

public class BuildBean {

    public final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog and returns it. */
    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
