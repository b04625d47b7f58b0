/*
 * Shared harness for Robolectric tests that run the app's screens against a local HTTP server.
 * Before each test it starts that server once, registers the media provider and clears static
 * state left by earlier tests; after each test it keeps idling so late answers land. Helpers start
 * activities, follow the intents they start, type and click, wait by idling the main looper and
 * polling, and call the server directly as a second client to register users.
 */
package com.smart.smarthub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.server.StandInServer;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MainActivity;
import com.squareup.otto.Bus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive the app's screens: one server stand-in for the whole run (the app
 * reads its address once), screens built as the app starts them, and waits that idle the main
 * looper until the server's answer has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The password 123456 as the app sends it. */
    protected static final String MD5 = "E10ADC3949BA59ABBE56E057F20F883E";
    /**
     * Static, so it is shared by every test class in the run.
     */
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Only the first test of the run starts the server and publishes its base URL in the
        // smarthub.server property; later tests reuse both.
        if (server == null) {
            server = new StandInServer().start(0);
            System.setProperty("smarthub.server", server.baseUrl());
        }
    }

    /** The device's media provider, which the framework asks to scan a camera's file:// output. */
    @Before
    public void addMediaProvider() {
        // Done before each test so every test finds the provider under the MediaStore authority.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Answers still on their way land in the test that asked for them: screens are never destroyed,
     * and an answer that came later would run a screen of this test inside the next one.
     */
    @After
    public void landAnswersInFlight() throws Exception {
        // Six rounds of idling with 50 ms sleeps give background requests about 300 ms to finish
        // and post their results.
        for (int i = 0; i < 6; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Screens of earlier tests are never destroyed and stay on the app's static bus: drop them. */
    @Before
    public void clearBus() throws Exception {
        // Reaches into Otto's Bus by reflection: emptying its handler map unregisters every
        // subscriber at once.
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(Otto.getInstance())).clear();
        // ButterKnife's debounce flag is static: a click left unidled in an earlier test keeps it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target object.
        enabled.set(null, true);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        // A plain explicit intent, as a normal launch of that screen would use.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, resume and visible; idling afterwards runs the work the screen
        // posted while starting.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity of an intent that the app started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must be explicit;
        // its extras reach the new screen as the app set them.
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper that are due now; it does not wait for
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 200 polls 50 ms apart make the ten-second limit; the condition is checked right after
        // each idle, so answers posted to the main thread are seen.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /**
     * Waits for the next activity that the app starts and checks its class (any intent when null).
     * Frames drawn while waiting move the clock on, so MainActivity's permission request may come
     * first: the system's permission screen is passed over, and so, when a screen is named, is an
     * intent with no component that the test has already answered (a camera, a chooser).
     */
    protected static Intent nextStarted(Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        // Each poll takes one started intent off the queue, so skipped permission requests and
        // intents without a component are dropped, not kept for a later call.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())
                && (expected == null || next[0].getComponent() != null));
        // Compared by class name, which is how the intent's component records the target.
        if (expected != null) assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the click listeners at once; idling afterwards runs what they posted.
        view.performClick();
        idle();
    }

    /** Logs in through the login screen, as a user does, and returns at the main screen's intent. */
    protected static Intent login(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_psw, password);
        // Tapping login sends the request; nextStarted then idles until the answer arrives and the
        // app opens MainActivity.
        click(login, R.id.tv_login);
        return nextStarted(MainActivity.class);
    }

    /** A request to the server stand-in as another client sends it (sid may be null). */
    protected static JsonObject http(String method, String path, String form, String sid) throws Exception {
        // Goes around the app: a plain connection to the server's base URL followed by the given
        // relative path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The session is sent as the JSESSIONID cookie, the way a logged-in client presents it.
        if (sid != null) c.setRequestProperty("Cookie", "JSESSIONID=" + sid);
        if (form != null) {
            // A form body is sent as URL-encoded fields; the caller must pass the form already
            // encoded.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an HTTP error status, so a failed request fails the test.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The body must be a JSON object; any other JSON makes getAsJsonObject throw.
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Registers a user with password 123456 on the stand-in, as RegisterActivity does; returns the answer (sid, partyView). */
    protected static JsonObject register(String phone, String nick, String email) throws Exception {
        // The first request makes the server issue an SMS code for the phone, which lastSmsCode
        // then reads back for the registration form.
        http("GET", "api/biz/gl/v1/smsHis/add.htm?prix=%2B65&phone=" + phone, null, null);
        // Password and confirmation are both MD5, so the new user logs in with 123456.
        return http("POST", "api/biz/ou/v1/partys.htm", "phone=" + phone + "&smsCode=" + server.lastSmsCode(phone)
                + "&nickName=" + nick + "&email=" + email + "&passWord=" + MD5 + "&confirmPwd=" + MD5, null);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content area, such as an action bar, are
        // found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row of the list's adapter position, laid out in a tall window. */
    protected static View row(RecyclerView rv, int position) {
        // Scrolling first gets the row bound; the explicit 480x4000 measure and layout make the
        // list lay out its children without a real window.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // Null if the position still has no attached view after layout.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap on the middle of the view inside the list, as the list's touch listeners see it. */
    protected static void tap(RecyclerView rv, View view) {
        // Moves the view's bounds into the list's coordinates, so the tap lands where the row is
        // after scrolling.
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        rv.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        // A down, then an up 20 ms later at the same point, reads as a tap to item touch listeners
        // rather than a long press or a fling.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle();
    }

    /** The dialog of the support DialogFragment with this tag, once it shows. */
    protected static Dialog dialog(FragmentActivity activity, String tag) throws Exception {
        DialogFragment[] f = new DialogFragment[1];
        // Waits until the fragment exists and has made its dialog, which happens once its
        // transaction has run on the main looper.
        waitUntil(() -> (f[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getDialog() != null);
        return f[0].getDialog();
    }
}
