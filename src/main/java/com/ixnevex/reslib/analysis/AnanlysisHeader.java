package com.ixnevex.reslib.analysis;

/** The header of an analytics event: the tenant and the kind of event (logtype). */
public class AnanlysisHeader extends BaseAnalysisModel {
    public String tenant;
    public String logtype;
}
