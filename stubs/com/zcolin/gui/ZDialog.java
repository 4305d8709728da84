/*
 * Stand-in for com.zcolin.gui.ZDialog (ZUI library, not served): the base of the library's dialogs
 * and the submit callbacks that they call.
 */
package com.zcolin.gui;

import android.app.Dialog;
import android.content.Context;

public class ZDialog extends Dialog {

    public ZDialog(Context context) {
        super(context);
    }

    /** Called on submit; returning true closes the dialog. */
    public interface ZDialogSubmitInterface {
        boolean submit();
    }

    /** Called on submit with what the dialog collected; returning true closes the dialog. */
    public interface ZDialogParamSubmitInterface<T> {
        boolean submit(T param);
    }
}
