/*
 * Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview, not served):
 * fills the menu that a row shows when it is swiped.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
