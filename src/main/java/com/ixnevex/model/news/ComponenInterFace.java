package com.ixnevex.model.news;

/** An item that a component list can show: it tells its type. */
public interface ComponenInterFace {
	int getType();
}
