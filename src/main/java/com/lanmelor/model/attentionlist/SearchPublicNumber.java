package com.lanmelor.model.attentionlist;

/** A page of public numbers found by name, in the same form as PublicNumberList. */
public class SearchPublicNumber extends PublicNumberList {
}
