package com.evmetro.znj.mine.order.commment;

/** Told when a picture is added to or removed from an input. */
public interface InputContentChangeListener {
    void onChange(boolean add);
}
