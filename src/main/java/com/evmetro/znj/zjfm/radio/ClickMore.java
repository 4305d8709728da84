package com.evmetro.znj.zjfm.radio;

/** Told which control of which row was clicked. */
public interface ClickMore {
    void callback(int id, int pos);
}
