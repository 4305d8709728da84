package com.ixnevex.reslib.util;

import android.content.Context;

import com.ixnevex.reslib.R;

/** Which of the Jinan tenants this build is, told by its tenant id. */
public class JiNanTenant {

    /** The Jinan party-building tenant (the one that carries the light tower SDK). */
    public static boolean isParty(Context context) {
        return context.getString(R.string.tenantid).equals(context.getString(R.string.tenant_jinan_party));
    }
}
