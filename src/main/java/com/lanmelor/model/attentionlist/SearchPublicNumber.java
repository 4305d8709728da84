package com.lanmelor.model.attentionlist;

import com.ixnevex.reslib.util.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/** A page of public numbers found by name, in the same form as PublicNumberList. */
@HttpResponse(parser = JsonResponseParser.class)
public class SearchPublicNumber extends PublicNumberList {
}
