package com.pelrelia.admode;

import java.util.List;

/** The ads an ad server answered with. */
public interface IAdResults {
    List<IAdResultItem> getAdResults();
}
