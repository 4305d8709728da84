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
            final String openid = String.valueOf(info.getString("openid"));
            final String source = String.valueOf(info.getString("source"));
            final String username = String.valueOf(info.getString("username"));
            final String nickname = String.valueOf(info.getString("nickname"));
            final String uid = String.valueOf(info.getString("uid"));
            final String avatar = String.valueOf(info.getString("avatar"));
            final String mobile = String.valueOf(info.getString("mobile"));
            final String sex = String.valueOf(info.getString("sex"));
            final String city = String.valueOf(info.getString("city"));
            final String province = String.valueOf(info.getString("province"));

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
