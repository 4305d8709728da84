package com.veldetro.project.gxapp.model.database;

/** A content the user opened (the footprints), kept by MyUtils.mySql under id. */
public class FootPrint {
    private int id;
    private String infoId;
    private int type;
    private String title;

    public FootPrint() {
    }

    public FootPrint(int id, String infoId, int type, String title) {
        this.id = id;
        this.infoId = infoId;
        this.type = type;
        this.title = title;
    }
}
