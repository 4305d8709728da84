package com.ixnevex.appfactory.activity.home;

import android.app.Activity;
import android.os.Bundle;

import com.ixnevex.reslib.util.HomePageEntrance;

/** The app's way home when it restarts: opens the home screen that the server config chooses. */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(HomePageEntrance.getHomeActivity(this));
        finish();
    }
}
