/*
 * Builds a LoginInformation from a login JSON string and adds the device's IPv4 address found on
 * its network interfaces. For a null or empty string it returns a LoginInformation with none of
 * its fields set. getIP is called only when the JSON is present. It returns the first non-loopback
 * IPv4 address in the order the interfaces are listed. It returns null when there is no such
 * address or the lookup throws a SocketException.
 */
package com.evvaren.app.core.activities.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LoginHelper {

    public LoginInformation onJSONToObject(Context context, String loginInformation) {

        LoginInformation information = new LoginInformation();

        if (!TextUtils.isEmpty(loginInformation)) {

            JSONObject info = JSONObject.parseObject(loginInformation);
            final String openid = info.getString("openid");
            final String source = info.getString("source");
            final String username = info.getString("username");
            final String nickname = info.getString("nickname");
            final String uid = info.getString("uid");
            final String avatar = info.getString("avatar");
            final String mobile = info.getString("mobile");
            final String sex = info.getString("sex");
            final String city = info.getString("city");
            final String province = info.getString("province");

            information.setOpenid(openid);
            information.setSource(source);
            information.setUsername(username);
            information.setNickname(nickname);
            information.setUid(uid);
            information.setAvatar(avatar);
            information.setMobile(mobile);
            information.setSex(sex);
            information.setCity(city);
            information.setProvince(province);
            // The IP address comes from the device, not from the JSON.
            information.setIpaddress(getIP(context));
        }

        return information;
    }

    private String getIP(Context context) {
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
