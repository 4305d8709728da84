package com.lanmelor.details.been.report;

import com.lanmelor.details.been.BaseMode;

import java.util.ArrayList;
import java.util.List;

/** The reasons for reporting that the server offers: {"state":true,"data":{"meta":{"dynamic":[...],"number":[...]}}}. */
public class ReportMode extends BaseMode {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ReportMeta meta;

        public ReportMeta getMeta() {
            return meta;
        }

        public void setMeta(ReportMeta meta) {
            this.meta = meta;
        }
    }

    public static class Meta {
        private List<Report> dynamic = new ArrayList<>();

        public List<Report> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<Report> dynamic) {
            this.dynamic = dynamic;
        }
    }
}
