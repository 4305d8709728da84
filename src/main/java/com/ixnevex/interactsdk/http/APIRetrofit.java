package com.ixnevex.interactsdk.http;

/** The points server's Retrofit API; no call of the program uses one of its methods yet. */
public interface APIRetrofit {
}
