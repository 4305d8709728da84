package com.ixnevex.barrage.model;

/**
 * One barrage comment as the servers send it: id, position code, size code, colour ("0x" hex) and
 * text.
 */
public class BarrageItem {
    public String cId;
    public String pos;
    public String sz;
    public String cl;
    public String val;
}
