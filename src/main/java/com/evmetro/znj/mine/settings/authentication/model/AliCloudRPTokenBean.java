package com.evmetro.znj.mine.settings.authentication.model;

/** The token of an Alibaba real-person verification and its ticket. */
public class AliCloudRPTokenBean {
    private String token;
    private String ticketId;

    public String getToken() {
        return token;
    }

    public String getTicketId() {
        return ticketId;
    }
}
