package com.pelrelia.admode;

import java.util.List;

/**
 * An ad server's answer: the ads it returned.
 */
public interface IAdResults {
    List<IAdResultItem> getAdResults();
}
