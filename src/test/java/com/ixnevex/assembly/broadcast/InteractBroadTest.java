package com.ixnevex.assembly.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixnevex.reslib.broadcast.AfterFinishPushNewsReciver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** The two app broadcasts that hand their event to a registered handler. */
@RunWith(RobolectricTestRunner.class)
public class InteractBroadTest {

    @Test
    public void theDisposeBroadcastReachesItsHandler() {
        final AtomicInteger disposed = new AtomicInteger();
        InteractBroad receiver = new InteractBroad();
        receiver.setDisposeObj(new InteractBroad.InteractDispose() {
            @Override
            public void dipose() {
                disposed.incrementAndGet();
            }
        });
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(InteractBroad.Dispose));
        assertEquals(1, disposed.get());
    }

    @Test
    public void onlyThisAppsFinishedPushNewsIsHandled() {
        final AtomicInteger finished = new AtomicInteger();
        AfterFinishPushNewsReciver receiver = new AfterFinishPushNewsReciver();
        receiver.finishReadHandle = context -> finished.incrementAndGet();
        String own = RuntimeEnvironment.getApplication().getPackageName();

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(AfterFinishPushNewsReciver.FINISH_PUSHNEWS)
                .putExtra(Intent.ACTION_ATTACH_DATA, "other.app"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(AfterFinishPushNewsReciver.FINISH_PUSHNEWS)
                .putExtra(Intent.ACTION_ATTACH_DATA, own));

        assertEquals(1, finished.get());
    }
}
