package com.veldetro.project.gxapp.model.event;

/** Posted when a line of the map's scrolling news was tapped: its place in the list. */
public class TextViewEventBus {
    private final int position;

    public TextViewEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
