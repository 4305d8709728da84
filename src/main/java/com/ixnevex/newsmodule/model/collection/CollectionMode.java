package com.ixnevex.newsmodule.model.collection;

/** The answer of adding a collection: data.meta.id is the new collection's id. */
public class CollectionMode extends CollectionStatusMode {
}
