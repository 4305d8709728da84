package com.ixnevex.newsmodule.activity;

/**
 * An activity page (link type 1008611, also opened by push and by name): the web page screen,
 * which handles that link type.
 */
public class ActivityDetailPage extends WebViewPageActivity {
}
