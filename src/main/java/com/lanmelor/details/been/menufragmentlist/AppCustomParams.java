package com.lanmelor.details.been.menufragmentlist;

/** The app's own settings of an article of a menu list; nothing of them is used. */
public class AppCustomParams {
}
