/*
 * Wraps the "vote_token" string of a server response in a new Token; a missing key leaves the
 * token null.
 */
package com.evvaren.app.core.activities.model;

import com.alibaba.fastjson.JSONObject;

public class TokenHelper {

    public Token onJSONToToken(JSONObject response) {

        String voreToken = response.getString("vote_token");
        Token token = new Token();
        token.setVote_token(voreToken);
        return token;
    }
}
