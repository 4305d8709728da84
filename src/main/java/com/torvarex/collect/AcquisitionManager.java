/*
 * A process-wide singleton that fans user and content events out to analytics processors.
 * initialize reads two string resource flags and, for each one equal to "1", creates the matching
 * processor, initializes it and adds it to the list. Every event method forwards its arguments
 * unchanged to each registered processor in registration order, so the SHW processor comes before
 * the Onair one. Before initialize, or with both flags off, the list is empty and event calls do
 * nothing. Each call to initialize appends again, so a second call adds another instance of every
 * enabled processor.
 */
package com.torvarex.collect;

import android.app.Application;
import android.support.annotation.Nullable;

import com.pelrelia.app.user.model.UserInfo;

import java.util.ArrayList;

public class AcquisitionManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AcquisitionManager INSTANCE = new AcquisitionManager();
    private AcquisitionProcessor processor;
    /**
     * Holds only processors that were initialized before being added; the initial capacity of 1 is
     * just a sizing hint.
     */
    private ArrayList<AcquisitionProcessor> processors = new ArrayList<>(1);

    private AcquisitionManager(){
    }


    public void initialize(Application context){
        // Only the exact string "1" enables a processor; "true", "0" or any other value leaves it
        // off.
        if("1".equals(context.getResources().getString(R.string.shw_acquisition_enabled))) {
            AcquisitionProcessor processor = new SHWAcquisitionProcessor();
            processor.initialize(context);
            processors.add(processor);
        }

        if("1".equals(context.getResources().getString(R.string.xinaotesdk_enabled))) {
            AcquisitionProcessor processor = new OnairAcquisitionProcessor();
            processor.initialize(context);
            processors.add(processor);
        }
    }

    public static AcquisitionManager getInstance() {
        return INSTANCE;
    }

    public AcquisitionProcessor getAcquisitionProcessor() {
        return this.processor;
    }

    /**
     * userInfo may be null here; each processor decides whether to report or skip the event then.
     */
    public void readEnter(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        for (AcquisitionProcessor p : processors) {
            p.readEnter(userInfo, id, domain, url, title, content);
        }
    }
    public void readExit(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        for (AcquisitionProcessor p : processors) {
            p.readExit(userInfo, id, domain, url, title, content);
        }
    }
    public void favor(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        for (AcquisitionProcessor p : processors) {
            p.favor(userInfo, id, domain, url, title, content);
        }
    }
    public void share(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String shareDest) {
        for (AcquisitionProcessor p : processors) {
            p.share(userInfo, id, domain, url, title, content, shareDest);
        }
    }
    public void comment(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String comment) {
        for (AcquisitionProcessor p : processors) {
            p.comment(userInfo, id, domain, url, title, content, comment);
        }
    }
    public void login(@Nullable UserInfo userInfo) {
        for (AcquisitionProcessor p : processors) {
            p.login(userInfo);
        }
    }

    public void sign(@Nullable UserInfo userInfo) {
        for (AcquisitionProcessor p : processors) {
            p.sign(userInfo);
        }
    }

    /**
     * Unlike the other content events, collect carries no id.
     */
    public void collect(@Nullable UserInfo userInfo, String domain, String url, String title, String content) {
        for (AcquisitionProcessor p : processors) {
            p.collect(userInfo, domain, url, title, content);
        }
    }
    public void click(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content) {
        for (AcquisitionProcessor p : processors) {
            p.click(userInfo, id, domain, url, title, content);
        }
    }
    public void playVideo(@Nullable UserInfo userInfo, String id, String domain, String url, String title, String content, String videoUrl) {
        for (AcquisitionProcessor p : processors) {
            p.playVideo(userInfo, id, domain, url, title, content, videoUrl);
        }
    }
}
