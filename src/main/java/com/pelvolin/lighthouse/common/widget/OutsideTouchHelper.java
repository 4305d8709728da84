package com.pelvolin.lighthouse.common.widget;

import android.view.MotionEvent;

/**
 * Tells whether a touch lands above a dialog that a page shows at the bottom of the screen.
 * setDialogHeight takes the dialog's top edge, in pixels from the top of the screen.
 */
public class OutsideTouchHelper {
    private int dialogTop;

    public void setDialogHeight(int dialogTop) {
        this.dialogTop = dialogTop;
    }

    /** True for a touch going down above the dialog while one is shown. */
    public boolean isOutsideTouch(MotionEvent ev) {
        return dialogTop > 0 && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getRawY() < dialogTop;
    }
}
