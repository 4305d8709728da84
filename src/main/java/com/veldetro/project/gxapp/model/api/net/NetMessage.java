/*
 * Wraps a response body in a JSONObject and reads fields from it through getters. Each getter
 * catches JSONException, prints it and returns null, false or 0. The setters write under the KEY
 * names, and only setData shares its key, "data", with a getter.
 */
package com.veldetro.project.gxapp.model.api.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetMessage {
    private JSONObject jsonObject = null;
    private String message,json;
    private boolean state;

    public NetMessage() {
        jsonObject = new JSONObject();
    }

    /**
     * The raw text is kept before parsing. For a body such as "[1,2]", the parse fails and
     * jsonObject stays null, but getJsonList still returns "[1,2]".
     */
    public NetMessage(String json) {
        try {
            if (json != null) {
                this.json=json;
                jsonObject = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces only the parsed object; getJsonList keeps reading the text given to the
     * constructor.
     */
    public void setJson(String json)
    {
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setCode(int code) {
        try {
            jsonObject.put(KEY.KEY_STATE, code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMsg(String msg) {
        try {
            jsonObject.put(KEY.ATTACH_TEXT_KEY, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(String data) {
        try {
            jsonObject.put(KEY.RESPONSE_DATA_KEY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean getSuccess() {
        boolean success = false;
        try {
            success = jsonObject.getBoolean(KEY.KEY_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    public String getMessage() {
        String msg = null;
        try {
            msg = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
    public String getEroor() {
        String error = null;
        try {
            error = jsonObject.getString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }
    public String getDescription() {
        String description = null;
        try {
            // getString turns a nested object into its text, so both "error":{"description":"x"}
            // and a quoted JSON string holding the same object give "x".
            description = new JSONObject(jsonObject.getString("error")).getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return description;
    }
    public boolean getState() {
        boolean state = false;
        try {
            // The field is read as a boolean, so "state":200 fails here and returns false.
            state = jsonObject.getBoolean("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }
    public int getCmsState() {
        int state = 0;
        try {
            // The same field is read as an int, so "state":200 gives 200 and "state":true gives 0.
            state = jsonObject.getInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }
    public String getData() {
        String data = null;
        try {
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getJson() {
        return jsonObject == null ? null : jsonObject.toString();
    }
    public String getJsonList() {
        String json = null;
        try {
            if (this.json != null)
                json = new JSONArray(this.json).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public String getData(String key) {
        String data = null;
        // Returns null for an absent key without printing a trace, unlike the fixed getters.
        if (jsonObject.has(key))
            try {
                data = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return data;
    }

    /**
     * Setters use these names, so values set through them are not seen by getState, getMessage or
     * getSuccess.
     */
    public interface KEY {
        int CODE = 0;
        String RESPONSE_DATA_KEY = "data";
        String KEY_SUCCESS = "SUCESS";
        String KEY_STATE = "MyState";
        String ATTACH_TEXT_KEY = "attach_text";
    }

    public interface VALUE {
        String RESULT_SUCCESS = "SUCESS";
        boolean RESULT_FAILURE = false;
    }
}
