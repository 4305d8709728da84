package com.ixnevex.newsmodule.fragment.baoliao.model.add;

import java.util.List;

/** The tip-off columns of a tenant: returnCode "0000" and returnData.catalog. */
public class CatalogListBeen {
    private String returnCode;
    private String returnDesc;
    private ReturnData returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private List<Catalog> catalog;

        public List<Catalog> getCatalog() {
            return catalog;
        }
    }
}
