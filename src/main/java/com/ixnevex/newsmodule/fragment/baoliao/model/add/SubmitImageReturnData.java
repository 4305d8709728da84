package com.ixnevex.newsmodule.fragment.baoliao.model.add;

import java.util.List;

/** The answer to an image upload: state 200 with the uploaded images, or a message. */
public class SubmitImageReturnData {
    private int state;
    private String message;
    private List<ImageReturnData> data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ImageReturnData> getData() {
        return data;
    }
}
