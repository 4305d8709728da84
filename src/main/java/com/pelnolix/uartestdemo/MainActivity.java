/*
 * Starts the news SDK with debug logging, registers WebShare as the share handler and
 * WebViewContentActivity as the detail page, then creates a recommendation fragment and shows it
 * in the main layout.
 */
package com.pelnolix.uartestdemo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.stonesun.android.MAgent;
import com.stonesun.newssdk.NewsAgent;
import com.stonesun.newssdk.fragment.NewsAFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NewsAgent.init(this);

        MAgent.setDebugMode(true);
        NewsAgent.setDebugMode(true);

        // The label passed here and at the next call is the same string given as the third
        // argument of createDefaultRecomFragment.
        NewsAgent.setShowShare(new WebShare(),"详情页面");

        NewsAgent.setContentViewActivity(  new WebViewContentActivity(),"详情页面" );

        NewsAgent.createDefaultRecomFragment( "默认推荐", "testAndroid","详情页面" );

        /** 获取刚才创建的fragment */
        NewsAgent.getDefaultRecomFragment( "默认推荐" );


        //显示fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The lookup name must match the first argument given to createDefaultRecomFragment, or no
        // fragment is returned.
        NewsAFragment fragment = NewsAgent.getDefaultRecomFragment( "默认推荐" );
        fragmentTransaction.add( R.id.fl_main, fragment ).commit();

    }
}
