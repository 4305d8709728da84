/*
 * Stand-in for the BeeCloud pay SDK's request helper (beecloudpaysdk, not served; a pay service
 * that is not rebuilt here): keeps the public parameters that the app's settings give it, and
 * answers an access query "not bought" unless a test's own call to setPaid said otherwise.
 */
package beecloudpaysdk.utils.net;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDataInvokeUtils {
    private static final Set<String> paid = new HashSet<>();

    static String accessSecret;
    static String accessKey;
    static String cps;

    /** The CPS access secret and key and the CPS host from the server's settings. */
    public static void initPublicParams(String secret, String key, String cpsHost) {
        accessSecret = secret;
        accessKey = key;
        cps = cpsHost;
    }

    /**
     * Whether the user has bought the goods, answered as the CPS server does:
     * {"code":10000,"data":{"status":bought,"goods_id":...}}.
     */
    public static void userGainAccess(String platform, String goodsId, String tenantId, String userId, OkHttpCallBack callBack) {
        try {
            JSONObject data = new JSONObject();
            data.put("status", paid.contains(goodsId + "/" + userId));
            data.put("goods_id", goodsId);
            data.put("platform", platform);
            callBack.onSuccess(new JSONObject().put("code", 10000).put("data", data).toString());
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }

    /** For tests only: the user has bought the goods. */
    public static void setPaid(String goodsId, String userId) {
        paid.add(goodsId + "/" + userId);
    }
}
