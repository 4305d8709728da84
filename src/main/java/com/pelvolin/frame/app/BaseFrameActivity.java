package com.pelvolin.frame.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base of the framework: the intent's extras as mBundle, typed view lookup and results
 * delivered to listeners.
 */
public class BaseFrameActivity extends AppCompatActivity {
    /** The activities alive now, oldest first. */
    static final List<BaseFrameActivity> ALIVE = new ArrayList<>();

    protected BaseFrameActivity    mActivity;
    /** The intent's extras; an empty bundle when it has none. */
    protected Bundle               mBundle;
    private ResultActivityHelper resultHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Bundle extras = getIntent().getExtras();
        mBundle = extras != null ? extras : new Bundle();
        ALIVE.add(this);
    }

    @Override
    protected void onDestroy() {
        ALIVE.remove(this);
        super.onDestroy();
    }

    /** Finishes every activity alive, the last opened first. */
    public static void finishAll() {
        for (int i = ALIVE.size() - 1; i >= 0; i--) {
            ALIVE.get(i).finish();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {
        return (T) findViewById(resId);
    }

    public void startActivityWithCallback(Intent intent, ResultActivityHelper.ResultActivityListener listener) {
        if (resultHelper == null) {
            resultHelper = new ResultActivityHelper(this);
        }
        resultHelper.startActivityWithCallback(intent, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultHelper == null || !resultHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
