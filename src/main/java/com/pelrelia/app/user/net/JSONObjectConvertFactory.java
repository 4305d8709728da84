package com.pelrelia.app.user.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a response body as an org.json JSONObject; other types are left to other converters.
 */
public class JSONObjectConvertFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    throw new IOException(e);
                } finally {
                    value.close();
                }
            }
        };
    }
}
