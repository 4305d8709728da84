package com.dorvimex.flive.model;

/**
 * The live SDK's signed-in user and the session that its requests carry.
 */
public class UserInfo {
    private String user_id;
    private String group_code;
    private String group_name;
    private String session_id;

    public String getUser_id() {
        return user_id;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
