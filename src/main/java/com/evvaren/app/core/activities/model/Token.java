package com.evvaren.app.core.activities.model;

/**
 * A vote token for an activity page.
 */
public class Token {
    private String vote_token;

    public void setVote_token(String vote_token) {
        this.vote_token = vote_token;
    }
}
