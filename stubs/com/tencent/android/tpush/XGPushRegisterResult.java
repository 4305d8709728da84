/* Stand-in for the XG push SDK's registration result (no push service registers here). */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
