package com.ixnevex.newsmodule.fragment.baoliao.model.add;

/** The answer to a tip-off: returnCode "0000" when it was taken, and a text for the user. */
public class SubmitRevelationReturnData {
    private String returnCode;
    private String returnDesc;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }
}
