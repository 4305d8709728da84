package com.ixnevex.newsmodule.fragment.baoliao.model.add;

import java.util.List;

/** The answer to a video upload: state true with the uploaded videos. */
public class SubmitVideoReturnData {
    private boolean state;
    private String message;
    private List<VideoReturnData> data;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<VideoReturnData> getData() {
        return data;
    }
}
