package com.evmetro.znj.login.retrieve;

/** The answer to a request for a password-retrieval code. */
public class RetrieveInfo {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
