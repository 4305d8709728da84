package com.ixnevex.cloud.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The scan screen, opened from the user centre's QR entry, reads the code of a picture chosen from the album. */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The opening of a link is dropped within 1.5 s of the last one, whichever test made it. */
    @Before
    @After
    public void allowTheNextOpening() throws Exception {
        Field last = NewsItemClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = folder.newFile("code.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the screen as the user centre does, picks the picture in the album and waits for the decoding. */
    private MipcaActivityCapture scan(File picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        H5LinkItem entry = new H5LinkItem();
        entry.token_url.add("news.example.org");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("data", entry);
        MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
        activity.findViewById(com.ixnevex.model.R.id.mMoreText).performClick();
        ShadowActivity screen = shadowOf(activity);
        Intent album = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aWebAddressInThePictureOpensThePageWithTheTokenOfItsHost() throws Exception {
        MipcaActivityCapture activity = scan(qrPicture("https://m.news.example.org/vote"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.news.example.org/vote", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("tag", 0));
    }

    @Test
    public void plainTextIsShownAndAPictureWithoutCodeIsSaidSo() throws Exception {
        MipcaActivityCapture activity = scan(qrPicture("TICKET-0042"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("TICKET-0042"));

        File blank = folder.newFile("blank.png");
        ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", blank);
        scan(blank);
        assertEquals(activity.getString(R.string.not_found_crcode), ShadowToast.getTextOfLatestToast());
    }
}
