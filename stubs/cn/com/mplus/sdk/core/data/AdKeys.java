/* Stand-in for the cn.com.mplus ad SDK (an ad service, not rebuilt): there is no ad here; these name the ad positions. */
package cn.com.mplus.sdk.core.data;

public class AdKeys {
    public static final String PRE_AD = "pre_ad";
    public static final String PAUSE_AD = "pause_ad";
}
