/*
 * Stand-in for the one-tap sign-in SDK wrapper, which can't be had: there is no carrier to ask for
 * the phone's number, so the authority page fails and the user signs in another way.
 */
package com.lorverio.lib.shanyan;

import io.reactivex.Single;

public class CMCCSdk {

    public Single<String> startAuthorityPage(CMCCParams params) {
        return Single.error(new IllegalStateException("one-tap sign-in is not available"));
    }

    public void release() {
    }
}
