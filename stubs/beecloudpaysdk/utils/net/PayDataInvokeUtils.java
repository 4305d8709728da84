/*
 * Stand-in for the BeeCloud pay SDK's request helper (beecloudpaysdk, not served; a pay service
 * that is not rebuilt here): keeps the public parameters that the app's settings give it.
 */
package beecloudpaysdk.utils.net;

public class PayDataInvokeUtils {
    static String accessSecret;
    static String accessKey;
    static String cps;

    /** The CPS access secret and key and the CPS host from the server's settings. */
    public static void initPublicParams(String secret, String key, String cpsHost) {
        accessSecret = secret;
        accessKey = key;
        cps = cpsHost;
    }
}
