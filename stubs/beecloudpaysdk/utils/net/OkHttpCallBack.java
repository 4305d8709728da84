/*
 * Stand-in for the BeeCloud pay SDK's request callback (beecloudpaysdk, not served): hears the
 * answer of a pay query.
 */
package beecloudpaysdk.utils.net;

public interface OkHttpCallBack {
    void onSuccess(Object obj);

    void onFailed(Object obj);
}
