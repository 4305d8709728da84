package com.ixnevex.newsmodule.model.collection;

/** The plain answer of a collection call (the community's BaseMode): whether it worked, and its message. */
public class BaseMode extends com.lanmelor.details.been.BaseMode {
}
