/* Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core), which can't be had: how a search ended. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
