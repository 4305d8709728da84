package com.evvaren.app.core.activities.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvaren.app.core.activities.delegate.ActivitiesDetailDelegate;

/**
 * Shows one page of the activities (morefun) module, the address given as the extra "url"; its
 * query gives the vote token, group code and activity id that the page's vote button sends.
 */
public class ActivitiesActivity extends AppCompatActivity {

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String url = String.valueOf(getIntent().getStringExtra("url"));
            Uri uri = Uri.parse(url);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ActivitiesDetailDelegate.newInstance(url, uri.getQueryParameter("vote_token"),
                            uri.getQueryParameter("group_code"), uri.getQueryParameter("act_id")))
                    .commit();
        }
    }
}
