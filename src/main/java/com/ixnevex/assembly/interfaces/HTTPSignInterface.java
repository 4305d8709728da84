package com.ixnevex.assembly.interfaces;

/** Request parameters that sign themselves just before they are sent. */
public interface HTTPSignInterface {
	void addSign4ContainUnStringParams();
}
