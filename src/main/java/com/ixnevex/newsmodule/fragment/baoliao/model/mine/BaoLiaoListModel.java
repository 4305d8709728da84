package com.ixnevex.newsmodule.fragment.baoliao.model.mine;

import com.lanmelor.details.been.BaseMode;
import com.lanmelor.details.been.Paging;

import java.util.List;

/**
 * A page of tip-offs from the content server: {"state":true,"data":{"meta":[...],"paging":{...},
 * "more_tipoff":{...}}}; more_tipoff says whether the end of my tip-offs leads to other ones.
 */
public class BaoLiaoListModel extends BaseMode {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<BaoLiaoMeta> meta;
        private Paging paging;
        private MoreTipoff more_tipoff;

        public List<BaoLiaoMeta> getMeta() {
            return meta;
        }

        public void setMeta(List<BaoLiaoMeta> meta) {
            this.meta = meta;
        }

        public Paging getPaging() {
            return paging;
        }

        public void setPaging(Paging paging) {
            this.paging = paging;
        }

        public MoreTipoff getMore_tipoff() {
            return more_tipoff;
        }

        public void setMore_tipoff(MoreTipoff more_tipoff) {
            this.more_tipoff = more_tipoff;
        }
    }

    /** "1" in is_turn_more_tipoff: the end of the list leads to the navigation named here. */
    public static class MoreTipoff {
        private String is_turn_more_tipoff;
        private String turn_more_tipoff_navigateid;
        private String navigate;

        public String getIs_turn_more_tipoff() {
            return is_turn_more_tipoff;
        }

        public void setIs_turn_more_tipoff(String is_turn_more_tipoff) {
            this.is_turn_more_tipoff = is_turn_more_tipoff;
        }

        public String getTurn_more_tipoff_navigateid() {
            return turn_more_tipoff_navigateid;
        }

        public void setTurn_more_tipoff_navigateid(String turn_more_tipoff_navigateid) {
            this.turn_more_tipoff_navigateid = turn_more_tipoff_navigateid;
        }

        public String getNavigate() {
            return navigate;
        }

        public void setNavigate(String navigate) {
            this.navigate = navigate;
        }
    }
}
