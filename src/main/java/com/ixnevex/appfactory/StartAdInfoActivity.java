package com.ixnevex.appfactory;

import com.ixnevex.newsmodule.activity.WebViewPageActivity;

/** The start advert's page, a web page opened from the splash; closing it lets the splash go on. */
public class StartAdInfoActivity extends WebViewPageActivity {
}
