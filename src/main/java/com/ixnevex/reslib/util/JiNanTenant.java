package com.ixnevex.reslib.util;

import android.content.Context;

import com.ixnevex.reslib.R;

/** Which of the Jinan tenants this build is, told by its tenant id. */
public class JiNanTenant {

    /** The Jinan party-building tenant (the one that carries the light tower SDK). */
    public static boolean isParty(Context context) {
        return context.getString(R.string.tenantid).equals(context.getString(R.string.tenant_jinan_party));
    }

    /** The Jinan group's Quncheng tenant (the one that carries the group's live SDK and push). */
    public static boolean isJiNanQunCheng(Context context) {
        return context.getString(R.string.tenantid).equals(context.getString(R.string.tenant_jinan_quncheng));
    }

    /** Any of the Jinan group's tenants (the group, Quncheng, party-building), which update through the group's channel. */
    public static boolean isJiNanAll(Context context) {
        String tenantid = context.getString(R.string.tenantid);
        return tenantid.equals(context.getString(R.string.tenant_jinan)) || isJiNanQunCheng(context) || isParty(context);
    }
}
