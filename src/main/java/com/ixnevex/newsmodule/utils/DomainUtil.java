/*
 * Extracts the host of a URL string with java.net.URL; a malformed string is logged and an empty
 * string is returned.
 */
package com.ixnevex.newsmodule.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class DomainUtil {
    public static String getDomain(String url){
        URL urlo ;
        String host="";
        try {
            urlo = new URL(url);
            host = urlo.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }
}
