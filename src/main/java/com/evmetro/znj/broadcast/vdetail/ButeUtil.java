package com.evmetro.znj.broadcast.vdetail;

/** The live rooms' chat topics, which speak as the logged-in user. */
public class ButeUtil {

    /** Has the chat topics speak as the user who has just logged in; the stand-in live SDK keeps no chat session. */
    public static void reloginButelTopic() {
    }
}
