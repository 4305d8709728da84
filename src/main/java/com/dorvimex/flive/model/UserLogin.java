package com.dorvimex.flive.model;

import java.util.List;

/**
 * A sign-in's answer: the user, the groups the user belongs to and the session.
 */
public class UserLogin {
    private UserInfo user_info;
    private List<GroupInfo> group_info;
    private String session_id;

    public UserInfo getUser_info() {
        return user_info;
    }

    public List<GroupInfo> getGroup_info() {
        return group_info;
    }

    public String getSession_id() {
        return session_id;
    }

    public static class GroupInfo {
        private String group_code;
        private String group_name;

        public String getGroup_code() {
            return group_code;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
