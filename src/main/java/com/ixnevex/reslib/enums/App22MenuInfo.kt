package com.ixnevex.reslib.enums

import com.ixnevex.reslib.model.TopBarItem

/**
 * A home screen with side menus (home style 22): the top bar items of its first navigate that open
 * the navigate menu or the member menu on either side, null where there is none.
 */
interface App22MenuInfo {
    var containLeftNavigate: TopBarItem?
    var containRightNavigate: TopBarItem?
    var containLeftMember: TopBarItem?
    var containRightMember: TopBarItem?
}
