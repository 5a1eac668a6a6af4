/*
 * Runs the app's screens under Robolectric: launcher routing, sign-in, the sign-up steps, the home
 * list, blocking and chat. A Python server started once for the class serves two files, and
 * splash() rewrites them before each launch, so each routing case sets its own answers. Every
 * screen is opened through open(), which records its controller for endScreens(). The helpers
 * click views, idle the main looper so posted work runs, and then read the started intent, toast
 * or dialog that resulted.
 */
package com.evvobex.picdatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvobex.picdatingapp.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app as its users run it, the launcher through stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Rewritten by splash() before each launch and passed to the server by path.
     */
    private static final File CONFIG = new File("target/config.json");
    private static final File TABLE = new File("target/ip-table.txt");
    private static Process server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // inheritIO sends the server's output to the test log.
        server = new ProcessBuilder("python3", "stubs/server.py", CONFIG.getPath(), TABLE.getPath()).inheritIO().start();
        // Polls port 18431 up to 50 times, 100 ms apart, about 5 seconds. If the port never opens,
        // the method still returns without an error, and the trouble shows only in later routing
        // checks.
        for (int i = 0; i < 50; i++) {
            try (Socket socket = new Socket("localhost", 18431)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    // EventBus outlives a test: ending the screens unregisters them.
    @After
    public void endScreens() {
        screens.forEach(ActivityController::destroy);
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without one, such as one that
        // views an address, cannot be opened here; setup() takes the activity through create,
        // start and resume.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // Runs what the new screen posted to the main looper before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Activity open(Class<?> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the launcher with this config and block for 127.0.0.1, and waits for it to route. */
    private Activity splash(String config, int block) throws Exception {
        Files.writeString(CONFIG.toPath(), "{\"versionsUrl\": \"http://localhost/page\", " + config + "}");
        Files.writeString(TABLE.toPath(), "127.0.0.1 " + block + "\n");
        // Clears the dialog of an earlier launch, which would otherwise end the wait below at
        // once.
        ShadowDialog.reset();
        Activity splash = open(SplashActivity.class);
        // The answers arrive from worker threads through postValue, so the main looper is idled
        // every 100 ms for up to 30 rounds, about 3 seconds. The wait stops early once the splash
        // finishes or shows a dialog.
        for (int i = 0; i < 30 && !splash.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    /** The screen, or else the address, that activity started last; null when none. */
    private static String next(Activity activity) {
        // Takes one started intent off the record, so each call sees the next start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The greedy pattern drops everything up to the last dot:
        // com.evvobex.picdatingapp.ui.MainActivity gives "MainActivity". An intent that carries
        // only data gives that address.
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString()
                : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static String yes() {
        // Presses the latest dialog's positive button and runs what that posted, then returns the
        // dialog's message so the caller can check what was asked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // A tap, then the 500 ms that the sign-in and sign-up screens wait.
    private static Activity tap(Activity activity, int view) {
        activity.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private Activity openNext(Activity activity, int view) throws Exception {
        // The tap must start an activity with a component, or open() fails.
        return open(shadowOf(tap(activity, view)).getNextStartedActivity());
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    private static void account(Activity activity, String password) {
        type(activity, R.id.edit_email, "ann@mail.com");
        type(activity, R.id.edit_password, password);
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    private static void pickSecond(Activity activity, int field) {
        activity.findViewById(field).performClick();
        // Index 1 is the second entry of the list the dialog shows.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
    }

    /**
     * Taps the picture and answers the permission request with grants, one per requested
     * permission in order, where 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED. It then returns
     * the intent started for a result.
     */
    private static Intent picker(Activity photo, int... grants) {
        photo.findViewById(R.id.image_head).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(photo).getLastRequestedPermission();
        photo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(photo).getNextStartedActivityForResult().intent;
    }

    private static String refused(Activity activity, int button) {
        // A refused step starts nothing, so next() must be null, and the reason is read from the
        // latest toast.
        assertNull(next(tap(activity, button)));
        return ShadowToast.getTextOfLatestToast();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView has no row views until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null; the 1000 by 5000 area is what makes room
        // for the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * Each name is followed by a space, so three rows read "Emma Liam Olivia ".
     */
    private static String names(Activity activity, int id) {
        RecyclerView list = list(activity, id);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText()).append(' ');
        }
        return names.toString();
    }

    private Activity profile(Activity home, int row) throws Exception {
        // HomeAdapter answers the tap with an intent carrying the profile and its row position,
        // and the profile screen is opened from that intent.
        list(home, R.id.recycler_home).findViewHolderForAdapterPosition(row).itemView.performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static void send(Activity chat, String message) {
        type(chat, R.id.edit_message, message);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void launcherOpensWelcome() throws Exception {
        // Block 1 does not stop the welcome screen when sensor is 1.
        assertEquals("MainActivity", next(splash("\"sensor\": 1, \"versions\": 1", 1)));
    }

    @Test
    public void versionsRoute() throws Exception {
        // versions 2 opens the web screen, whose first content view is expected to be a WebView
        // that loaded versionsUrl.
        Activity web = open(shadowOf(splash("\"sensor\": 1, \"versions\": 2", 0)).getNextStartedActivity());
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/page", shadowOf(page).getLastLoadedUrl());

        Activity splash = splash("\"sensor\": 1, \"versions\": 3, \"upgradeUrl\": \"http://localhost/new\"", 0);
        assertEquals("A new and more useful version has been released, please upgrade\uff01", yes());
        assertEquals("http://localhost/new", next(splash));
        // With an empty upgradeUrl, confirming only shows a toast and starts nothing.
        splash = splash("\"sensor\": 1, \"versions\": 3, \"upgradeUrl\": \"\"", 0);
        yes();
        assertEquals("The upgradeUrl cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
    }

    @Test
    public void blockRoutesUnlessSensorIsOne() throws Exception {
        // sensor 0 with block 1 starts nothing and shows a VPN dialog instead.
        assertNull(next(splash("\"sensor\": 0, \"versions\": 1", 1)));
        assertEquals("VPN detected! Please turn off VPN to resume",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // With block 2 or 0, routing goes on by versions: 3 leads to the welcome screen here and 2
        // to the web screen.
        assertEquals("MainActivity", next(splash("\"sensor\": 0, \"versions\": 3", 2)));
        assertEquals("WebViewActivity", next(splash("\"sensor\": 0, \"versions\": 2", 0)));
    }

    @Test
    public void welcomeOpensSignInAndSignUp() throws Exception {
        Activity welcome = open(MainActivity.class);
        assertEquals("LoginActivity", next(tap(welcome, R.id.btn_sign_in)));
        // Both taps come from the same screen, and each next() takes one start, so this check sees
        // the second one.
        assertEquals("InformationActivity", next(tap(welcome, R.id.btn_sign_up)));
    }

    @Test
    public void signInOpensHome() throws Exception {
        Activity login = open(LoginActivity.class);
        account(login, "secret");
        assertEquals("HomeActivity", next(tap(login, R.id.btn_login)));
        // Sign-in finishes itself, so Back from home does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpStepsReachHome() throws Exception {
        Activity step = open(InformationActivity.class);
        account(step, "secret");
        type(step, R.id.edit_name, "Ann");
        step = openNext(step, R.id.btn_continue);
        for (int field : new int[]{R.id.tv_gender, R.id.tv_age, R.id.tv_height, R.id.tv_income}) {
            pickSecond(step, field);
        }
        // Index 1 gives "Male" for gender and "19" for age, since the ages start at 18.
        assertEquals("Male 19", text(step, R.id.tv_gender) + " " + text(step, R.id.tv_age));
        step = openNext(step, R.id.btn_continue);
        pickSecond(step, R.id.tv_seek_gender);
        type(step, R.id.edit_about, "Hiking");
        step = openNext(step, R.id.btn_join);
        File photo = new File("target/photo.png");
        // A 4000 by 3000 picture is written to a real file, whose file address becomes the picked
        // data; PNG ignores the quality argument.
        Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, Files.newOutputStream(photo.toPath()));
        // All three grants are 0, so the picker starts, and receiveResult delivers the pick to the
        // screen.
        shadowOf(step).receiveResult(picker(step, 0, 0, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(step.findViewById(R.id.btn_upload).isEnabled());
        // 1333 is 4000 / 3 rounded down, so the shown picture is expected at a third of the picked
        // width.
        assertEquals(1333, ((ImageView) step.findViewById(R.id.image_head)).getDrawable().getIntrinsicWidth());
        assertEquals("HomeActivity", next(tap(step, R.id.btn_upload)));
    }

    @Test
    public void emptyFieldsToastAndStay() throws Exception {
        Activity step = open(LoginActivity.class);
        // A password of three spaces must be refused as empty.
        account(step, "   ");
        assertEquals("The account and password cannot be empty", refused(step, R.id.btn_login));
        step = open(InformationActivity.class);
        account(step, "secret");
        assertEquals("The account, password and name cannot be empty", refused(step, R.id.btn_continue));
        step = open(BasicInfoActivity.class);
        // Only gender is picked, so age, height and income stay empty; the expected text is
        // matched as written, including the missing space after "age,".
        pickSecond(step, R.id.tv_gender);
        assertEquals("The gender, age,height and income cannot be empty", refused(step, R.id.btn_continue));
        step = open(SeekingActivity.class);
        type(step, R.id.edit_about, "Hiking");
        assertEquals("The gender and about cannot be empty", refused(step, R.id.btn_join));
    }

    @Test
    public void photoNeedsEveryPermissionAndAPick() throws Exception {
        // The third grant is -1, so the screen is expected to ask for the permissions by toast.
        picker(open(PhotoActivity.class), 0, 0, -1);
        assertEquals("Please enable the necessary permissions", ShadowToast.getTextOfLatestToast());
        Activity photo = open(PhotoActivity.class);
        // A cancelled pick with no data must leave upload disabled.
        shadowOf(photo).receiveResult(picker(photo, 0, 0, 0), Activity.RESULT_CANCELED, null);
        assertFalse(photo.findViewById(R.id.btn_upload).isEnabled());
    }

    @Test
    public void homeListsProfilesAndOpensOne() throws Exception {
        Activity home = open(HomeActivity.class);
        // The rows follow the order of profiles.json.
        assertEquals("Emma Liam Olivia ", names(home, R.id.recycler_home));
        Activity profile = profile(home, 1);
        assertEquals("Liam 31 Male 182cm Female", text(profile, R.id.tv_name) + " " + text(profile, R.id.tv_age) + " "
                + text(profile, R.id.tv_gender) + " " + text(profile, R.id.tv_height) + " " + text(profile, R.id.tv_seeking));
        tap(profile, R.id.tv_wink);
        assertEquals("Wink", ShadowToast.getTextOfLatestToast());
        tap(profile, R.id.tv_like);
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockingRemovesThatProfile() throws Exception {
        Activity home = open(HomeActivity.class);
        Activity profile = profile(home, 1);
        // The menu's first child is Block. Tapping it must finish the profile and post row 1's
        // removal, which HomeActivity handles, leaving Emma and Olivia.
        profile.findViewById(R.id.image_more).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        assertTrue(profile.isFinishing());
        assertEquals("Emma Olivia ", names(home, R.id.recycler_home));
    }

    @Test
    public void chatSendsAndMessagesListEachUserOnce() throws Exception {
        Activity home = open(HomeActivity.class);
        // With no chat user saved, the empty view shows.
        assertTrue(home.findViewById(R.id.linear_no_message).isShown());
        Activity chat = openNext(profile(home, 2), R.id.tv_chat);
        assertEquals("Olivia", text(chat, R.id.tv_name));
        // A single space is trimmed to empty and refused.
        send(chat, " ");
        assertEquals("The message cannot be empty", ShadowToast.getTextOfLatestToast());
        send(chat, "Hi");
        assertEquals("Hi", ((TextView) ((ViewGroup) chat.findViewById(R.id.linear_messages)).getChildAt(0)).getText());
        // Olivia is saved on her first message and Emma on hers; Olivia's second chat matches by
        // name and adds nothing, so the list reads "Olivia Emma ".
        send(openNext(profile(home, 0), R.id.tv_chat), "Hi");
        send(openNext(profile(home, 2), R.id.tv_chat), "Hi again");
        assertFalse(home.findViewById(R.id.linear_no_message).isShown());
        assertEquals("Olivia Emma ", names(home, R.id.recycler_message));
    }
}
