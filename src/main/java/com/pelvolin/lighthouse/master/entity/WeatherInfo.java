/*
 * Holds a weather reply: status strings plus a list of Lives entries, each with the current
 * conditions for one place. All values, including temperature and count, stay strings.
 */
package com.pelvolin.lighthouse.master.entity;

import java.util.ArrayList;

/**
 * 天气预报
 *
 */

public class WeatherInfo {
    public ArrayList<Lives> lives;

    public String status;
    public String count;
    public String info;
    public String infocode;

    public static class Lives {
        public String province;
        public String city;
        public String adcode;
        public String weather;

        public String temperature;
        public String winddirection;
        public String windpower;
        public String humidity;
        public String reporttime;

    }
}
