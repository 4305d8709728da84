/*
 * A Dialog that also acts as a View.OnClickListener, whose onClick does nothing with the view it
 * receives.
 */
package com.evvaren.app.core.activities.delegate;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public class ActivitiesDialog extends Dialog implements View.OnClickListener {

    public ActivitiesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
