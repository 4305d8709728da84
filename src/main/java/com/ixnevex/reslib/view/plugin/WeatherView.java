/*
 * Shows today's weather icon, temperature and description inside a relative layout. The
 * constructors only place an uninflated layout stub in the center. initWeather inflates that stub,
 * repaints at once from the last response kept in a static buffer shared by all instances, then
 * asks DataInvokeUtil for fresh weather at the global latitude and longitude. Each successful
 * response replaces the shared buffer and goes through updateWeather, which loads, tints and sizes
 * the icon and fills the two text views.
 */
package com.ixnevex.reslib.view.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.common.BaseIJsonParseable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.TopBarItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

public class WeatherView extends RelativeLayout {
    /**
     * Counts initWeather calls across every instance; while it is zero no request has been
     * started, so the shared buffer is not consulted.
     */
    static int createTimes =0 ;
    /**
     * Last "data" object from a successful response, shared by all instances; it becomes null when
     * such a response carries no "data" object.
     */
    static JSONObject buffer ;
    TopBarItem topBarItem;
    protected ImageView weatherIcon ;
    /**
     * Holds the ViewStub until the first initWeather, then the inflated layout; the instanceof
     * check in initWeather relies on this swap so inflation happens once.
     */
    protected View weatherContentView = null;
    public WeatherView(Context context) {
        super(context);
        initWeatherResId(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWeatherResId(context);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeatherResId(context);
    }
    protected void initWeatherResId(Context context){
        weatherContentView = new ViewStub(context, R.layout.layout_weather);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.alignWithParent = true ;
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(weatherContentView,layoutParams);

    }
    public void initWeather(TopBarItem topBarItem){
        this.topBarItem = topBarItem;
        // After the first inflate the field no longer holds a ViewStub, so repeated calls skip
        // this block and keep the same weatherIcon.
        if(weatherContentView != null && weatherContentView instanceof ViewStub ){
            weatherContentView = ((ViewStub)weatherContentView).inflate();
            weatherIcon = (ImageView) Utility.findViewById(weatherContentView,R.id.weatherIcon);
        }
        // Paints cached data straight away so the view is not blank while the request is in
        // flight; the very first call has nothing cached to show.
        if(createTimes > 0){
            if(buffer != null){
                updateWeather(buffer);
            }
        }
        // The style goes out as its string form, or as an empty string when no item was given.
        DataInvokeUtil.getWeather(AppFactoryGlobalConfig.latitude, AppFactoryGlobalConfig.longitude, topBarItem != null ? topBarItem.getStyle() +"": "", new LoadNetworkBack<BaseIJsonParseable>() {
            @Override
            public void Suceess(BaseIJsonParseable result) {
                // Only a successful state updates the cache and the display; otherData and Failure
                // leave both as they are.
                if(result.state){
                    JSONObject data = result.orginData.optJSONObject("data");
                    buffer = data ;
                    updateWeather(data);
                }

            }

            @Override
            public void otherData(String result) {

            }

            @Override
            public void Failure(Object obj) {

            }
        },new BaseIJsonParseable());

        // Incremented when the request is started, not when it succeeds, so a later call can still
        // find a null buffer; the null check above covers that.
        createTimes ++;
    }

    void updateWeather(JSONObject data){

        // Missing data or a missing "today" object gives empty strings, so the text views are
        // cleared and Glide gets an empty URL.
        JSONObject todayJson = data != null ? data.optJSONObject("today") : null ;
        String weatherIconUrl = todayJson != null ? todayJson.optString("weather_icon") : "" ;
        GlideUtils.loadUrl(weatherIconUrl, getContext(), new GlideUtils.SimpleGlidelistener(){

            @Override
            public void success(Drawable drawable) {
                super.success(drawable);
                final int width = drawable.getIntrinsicWidth();
                final int height = drawable.getIntrinsicHeight();
                // keep the icon's aspect ratio at the fixed dimen18 height
                final int newWidth = width * getContext().getResources().getDimensionPixelOffset(R.dimen.dimen18) / height;
                // A null topBarItem or a color string that Color.parseColor rejects lands in the
                // catch, and the untinted drawable is shown.
                try{
                    drawable =  Utility.tintDrawable(Color.parseColor(topBarItem.getFont_color()),drawable);
                }catch(Exception e){
                    e.printStackTrace();
                }
                weatherIcon.setImageDrawable(drawable);
                // Before layout the icon may have no layout params, so the width is set in the
                // first pre-draw pass; the listener removes itself so it runs once.
                if(weatherIcon.getLayoutParams() != null) {
                    weatherIcon.getLayoutParams().width = newWidth;
                    weatherIcon.requestLayout();
                }else {
                    weatherIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            weatherIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                            weatherIcon.getLayoutParams().width = newWidth;
                            weatherIcon.requestLayout();
                            return true ;
                        }
                    });
                }
            }
        });
        String temperature = todayJson != null ? todayJson.optString("temperature") : "";
        String weather = todayJson != null ? todayJson.optString("weather") : "";
        // Both views are looked up through this layout's hierarchy, so they exist only after
        // initWeather has inflated the stub.
        TextView txtTemperature =(TextView) findViewById(R.id.temperature) ;
        TextView txtWeather =(TextView) findViewById(R.id.weather) ;
        try{
            // Only the temperature text takes the configured color; the weather text keeps the
            // color from its layout.
            int color = Color.parseColor(topBarItem.getFont_color());
            txtTemperature.setTextColor(color);
        }catch(Exception e){
            e.printStackTrace();
        }
        txtTemperature.setText(temperature);
        txtWeather.setText(weather);
    }


}
