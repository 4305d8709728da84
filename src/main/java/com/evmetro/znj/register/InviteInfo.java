package com.evmetro.znj.register;

/** The inviter that the server knows for a phone. */
public class InviteInfo {
    private String inviterPhone;

    public String getInviterPhone() {
        return inviterPhone;
    }
}
