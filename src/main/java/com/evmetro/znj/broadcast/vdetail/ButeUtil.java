package com.evmetro.znj.broadcast.vdetail;

import com.evmetro.znj.login.LoginManager;

/** The live rooms' chat topics, which speak as the logged-in user. */
public class ButeUtil {
    private static int sTopicUid = -1;

    /** Has the chat topics speak as the user who has just logged in. */
    public static void reloginButelTopic() {
        sTopicUid = LoginManager.getUid();
    }

    public static int getTopicUid() {
        return sTopicUid;
    }
}
