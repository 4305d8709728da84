package com.ixnevex.reslib.enums;

/** A home screen that can go back to the navigate marked as home (the top bar's home button). */
public interface NavigateHomeEvent {
    void chooseHomePage();
}
