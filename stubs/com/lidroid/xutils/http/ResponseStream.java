/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the answer of a synchronous call. */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResponseStream {
    private final byte[] body;

    public ResponseStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        body = out.toByteArray();
    }

    public String readString() throws IOException {
        return new String(body, "UTF-8");
    }
}
