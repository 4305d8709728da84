package com.lanmelor.details.been.report;

import java.util.ArrayList;
import java.util.List;

/** The report reasons of the server's answer: for a dynamic ("dynamic") and for an author ("number"). */
public class ReportMeta extends ReportMode.Meta {
    private List<Report> number = new ArrayList<>();

    public List<Report> getNumber() {
        return number;
    }

    public void setNumber(List<Report> number) {
        this.number = number;
    }
}
