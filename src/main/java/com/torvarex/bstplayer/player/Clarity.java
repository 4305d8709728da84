package com.torvarex.bstplayer.player;

/** A definition the player offers: its name, its description and address; ext1 and ext2 carry the caller's values (bit rate, rate index). */
public class Clarity {
    public String name;
    public String describe;
    public String url;
    public int ext1;
    public int ext2;

    public Clarity(String name, String describe, String url) {
        this.name = name;
        this.describe = describe;
        this.url = url;
    }
}
