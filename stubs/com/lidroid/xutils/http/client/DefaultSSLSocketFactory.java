/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the TLS socket factory handed to android-async-http, over the platform's default trust. */
package com.lidroid.xutils.http.client;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.KeyStore;

public class DefaultSSLSocketFactory extends SSLSocketFactory {
    private static DefaultSSLSocketFactory instance;

    private DefaultSSLSocketFactory(KeyStore trustStore) throws Exception {
        super(trustStore);
    }

    public static synchronized DefaultSSLSocketFactory getSocketFactory_2() {
        if (instance == null) {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                instance = new DefaultSSLSocketFactory(trustStore);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}
