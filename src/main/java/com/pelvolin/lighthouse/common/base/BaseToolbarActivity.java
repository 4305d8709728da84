package com.pelvolin.lighthouse.common.base;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

/**
 * A screen whose toolbar also has a close button, hidden until the screen shows it; it finishes
 * the screen.
 */
public class BaseToolbarActivity extends BaseActivity {
    protected TextView closeView;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        closeView = getView(R.id.toolbar_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
