/*
 * Request event carrying a catalog item whose ad position should be fetched.
 */
package com.ixnevex.model.eventbus.event;

import com.ixnevex.model.news.CatalogItem;

public class AfpCatalogEventInvoke extends BaseEvent<CatalogItem> {
    public String positionId;
    public AfpCatalogEventInvoke(Object evtType) {
        super(evtType);
    }
}
