package com.ixnevex.model.eventbus.mdoel.afpvideo;

/** One ad of a VAST answer: its position id and its inline part. */
public class Ad {
    private int id;
    private InLine InLine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public InLine getInLine() {
        return InLine;
    }

    public void setInLine(InLine inLine) {
        InLine = inLine;
    }
}
