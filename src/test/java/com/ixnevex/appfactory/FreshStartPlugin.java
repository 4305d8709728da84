package com.ixnevex.appfactory;

import android.content.Context;

import com.example.circleandburst.utils.JHAppUtil;
import com.facebook.soloader.SoLoader;
import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.assembly.httpc.HttpClientUtils;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lidroid.xutils.http.client.DefaultSSLSocketFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.pelrelia.app.user.net.HqyUserSDK;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import beecloudpaysdk.utils.net.PayDataInvokeUtils;

/**
 * Before each test's Application (MultipleDexApplication) is created, as a phone starts a new process:
 * Fresco's native loader is put in its test mode (the JVM has no native library folder, which the loader
 * reads when the Application starts Fresco), and the user SDK's API objects, which it keeps in statics
 * built from the server address of its first use, are dropped, so that the Application's start builds
 * them for this test's server; the server config that an earlier test loaded is dropped too (a new
 * process has none until the splash loads it), and so is the "apihost" setting that an earlier test
 * pointed at its stand-in server (the Application's start reads it, and a signed-in user's refresh
 * there would sign this test's user out), and the times of the last taps, within a second or so of
 * which NewsItemClickUtils and the other double-tap guards drop a tap (a new process has had no tap).
 * The HTTP calls that an earlier test left running are stopped (their threads are interrupted, so they
 * post no answer: it would be handled on this test's main looper, by the earlier test's screens) and the
 * program's HTTP client is made anew, as its static start does, but with a context of its own for each
 * call (over the client's one, whose cookies it still reads): in the one context the client gives all
 * its calls, a call that runs beside another (the splash asks for the config and the other config at
 * once) can pick up the other's connection, which that one may have given back already, and fail
 * ("Connection has been shut down", which is not retried). What an earlier test bought through the
 * pay stand-in is forgotten (only a test's own call makes content paid), and so is the in-memory copy of
 * the read history, which a new process loads from this test's database.
 */
public class FreshStartPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(HqyUserSDK.class, "userApi", null);
        ReflectionHelpers.setStaticField(HqyUserSDK.class, "spiderApi", null);
        ReflectionHelpers.setStaticField(AppFactoryGlobalConfig.class, "serverAppConfigInfo", null);
        System.clearProperty("apihost");
        ReflectionHelpers.setStaticField(NewsItemClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ComponentClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(JHAppUtil.class, "lastClickTime", 0L);
        NoDoubleClickUtils.initLastClickTime();
        HttpClientUtils.mHttpClient.getThreadPool().shutdownNow();
        HttpClientUtils.mHttpClient = new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                           String contentType, ResponseHandlerInterface responseHandler, Context context) {
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
        HttpClientUtils.mHttpClient.setSSLSocketFactory(DefaultSSLSocketFactory.getSocketFactory_2());
        HttpClientUtils.mHttpClient.setTimeout(HttpClientUtils.TIME_OUT);
        ReflectionHelpers.<Set<?>>getStaticField(PayDataInvokeUtils.class, "paid").clear();
        ReflectionHelpers.setStaticField(CollectionUtils.class, "UserReadNewsItems", null);
    }
}
