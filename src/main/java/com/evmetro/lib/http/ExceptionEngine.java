package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into the form the screens show: an ApiException with a code and
 * a message, or a GsonSyntaxException for an answer that can't be read.
 */
public class ExceptionEngine {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_UNKNOWN = -2;

    public static Throwable handleException(Throwable e) {
        if (e instanceof ApiException || e instanceof GsonSyntaxException) {
            return e;
        }
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            ApiException ex = new ApiException(se, se.getCode());
            ex.setDisplayMessage(se.getMessage());
            return ex;
        }
        if (e instanceof JsonParseException) {
            return new GsonSyntaxException(e);
        }
        if (e instanceof HttpException) {
            ApiException ex = new ApiException(e, ((HttpException) e).code());
            ex.setDisplayMessage("网络错误");
            return ex;
        }
        if (e instanceof IOException) {
            ApiException ex = new ApiException(e, ERROR_NETWORK);
            ex.setDisplayMessage("网络连接失败");
            return ex;
        }
        ApiException ex = new ApiException(e, ERROR_UNKNOWN);
        ex.setDisplayMessage("未知错误");
        return ex;
    }
}
