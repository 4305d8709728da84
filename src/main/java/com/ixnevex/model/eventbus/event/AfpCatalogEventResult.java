/*
 * Response event that returns fetched ad results for a position to subscribers.
 */
package com.ixnevex.model.eventbus.event;

import com.pelrelia.admode.IAdResults;

public class AfpCatalogEventResult extends BaseEvent<IAdResults> {
    public String positionId;
    public AfpCatalogEventResult(Object evtType) {
        super(evtType);
    }
}
