package com.evvobex.picdatingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvobex.picdatingapp.ui.SplashActivity;
import com.xw.privatelib.ui.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

/** The launcher through the stand-in server of stubs/, and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final File CONFIG = new File("target/config.json");
    private static final File TABLE = new File("target/ip-table.txt");
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/server.py", CONFIG.getPath(), TABLE.getPath()).inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("localhost", 18431)) {
                return;
            } catch (Exception e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Starts the launcher with this config and this block for 127.0.0.1, and waits for it to route. */
    private static Activity splash(String config, int block) throws Exception {
        Files.writeString(CONFIG.toPath(), "{\"versionsUrl\": \"http://localhost/page\", " + config + "}");
        Files.writeString(TABLE.toPath(), "127.0.0.1 " + block + "\n");
        ShadowDialog.reset();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 30 && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    private static String answerDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void launcherOpensWelcome() throws Exception {
        assertEquals(".ui.MainActivity", next(splash("\"sensor\": 1, \"versions\": 1", 1)));
    }

    @Test
    public void versionsRoute() throws Exception {
        Intent page = shadowOf(splash("\"sensor\": 1, \"versions\": 2", 0)).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/page", shadowOf(webView).getLastLoadedUrl());

        Activity activity = splash("\"sensor\": 1, \"versions\": 3, \"upgradeUrl\": \"http://localhost/new\"", 0);
        assertEquals("A new and more useful version has been released, please upgrade\uff01", answerDialog());
        assertEquals("http://localhost/new", shadowOf(activity).getNextStartedActivity().getDataString());

        activity = splash("\"sensor\": 1, \"versions\": 3, \"upgradeUrl\": \"\"", 0);
        answerDialog();
        assertEquals("The upgradeUrl cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
    }

    @Test
    public void blockRoutesUnlessSensorIsOne() throws Exception {
        splash("\"sensor\": 0, \"versions\": 1", 1);
        assertEquals("VPN detected! Please turn off VPN to resume",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(".ui.MainActivity", next(splash("\"sensor\": 0, \"versions\": 3", 2)));
        assertEquals(WebViewActivity.class.getName(), next(splash("\"sensor\": 0, \"versions\": 2", 0)));
    }

    @Test
    public void splashWaitsWithoutConfig() throws Exception {
        Activity activity = splash("\"sensor\": \"broken", 0);
        assertNull(next(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void welcomeOpensSignInAndSignUp() {
        Activity activity = Robolectric.buildActivity(com.evvobex.picdatingapp.ui.MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(".ui.LoginActivity", next(activity));
        activity.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(".ui.InformationActivity", next(activity));
    }
}
