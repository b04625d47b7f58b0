/*
 * Starts screens that nothing in the app opens, each by a direct intent, and checks their basic
 * behaviour. The form screens are checked by submitting repeatedly and reading the toast for the
 * first empty field each time. The map screen is started twice, without and then with a Play
 * services package record installed, to compare the hidden and the shown map. The last test checks
 * the news tabs, the re-login done by MainSupportActivity and the start screen's delayed hand-off.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens declared in the manifest that nothing in the app starts, started by intent. */
public class UnstartedScreensTest extends AppTest {

    @Test
    public void testScreenShowsTheLoginAnswerAndTheDateDialog() throws Exception {
        TestActivity test = start(TestActivity.class);
        click(test, R.id.button3);
        // The login answer arrives asynchronously, so this waits for its error text to appear.
        waitUntil(() -> text(test, R.id.textView2).contains("Wrong phone number or password"));
        click(test, R.id.button2);
        // button2 adds a dialog fragment tagged "test".
        assertNotNull(test.getSupportFragmentManager().findFragmentByTag("test"));
    }

    @Test
    public void addNewDeviceChecksEachField() {
        AddNewDeviceActivity device = start(AddNewDeviceActivity.class);
        // Each submit reports only the first empty field, in the order name, username, password;
        // the address is filled along the way so it never stops the later checks.
        click(device, R.id.btn_submit);
        assertEquals("need device name", ShadowToast.getTextOfLatestToast());
        type(device, R.id.et_device_name, "Gate camera");
        type(device, R.id.et_address, "rtsp://cctv.example/gate");
        click(device, R.id.btn_submit);
        assertEquals("need username", ShadowToast.getTextOfLatestToast());
        type(device, R.id.et_username, "admin");
        click(device, R.id.btn_submit);
        assertEquals("need password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAuthChecksEachField() {
        RegisterAuthActivity auth = start(RegisterAuthActivity.class);
        // As with the device form, each submit names the first missing field: name, address, then
        // number.
        click(auth, R.id.tv_submit);
        assertEquals("Name is empty", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_full_name, "Dave Tan");
        click(auth, R.id.tv_submit);
        assertEquals("Address is empty", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_address, "#01-01");
        click(auth, R.id.tv_submit);
        assertEquals("number is empty", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The extras carry the place as lat/lon doubles plus the name its marker is titled with.
     */
    private static Intent mapOf(double lat, double lon) {
        return new Intent(RuntimeEnvironment.getApplication(), GoogleMapActivity.class)
                .putExtra("lat", lat).putExtra("lon", lon).putExtra("addressName", "Noodle House");
    }

    @Test
    public void googleMapMarksThePlaceWhenPlayServicesArePresent() {
        GoogleMapActivity none = start(GoogleMapActivity.class, mapOf(1.266, 103.82));
        // With no Play services package installed, the screen hides the map fragment.
        assertTrue(none.getSupportFragmentManager().findFragmentById(R.id.map).isHidden());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package record with this name is enough for the screen to treat Play
        // services as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        GoogleMapActivity map = start(GoogleMapActivity.class, mapOf(1.266, 103.82));
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        // In this setup the map fragment's view is a TextView describing the camera and markers:
        // zoom 18 on the given point and a marker titled with the address name.
        String shown = ((TextView) fragment.getView()).getText().toString();
        assertTrue(shown, shown.startsWith("Map lat/lng: (1.266,103.82) zoom 18.0"));
        assertTrue(shown, shown.contains("Noodle House lat/lng: (1.266,103.82)"));
    }

    @Test
    public void newsMainSupportAndStartOpen() throws Exception {
        login("91234567", "123456");
        NewsActivity news = start(NewsActivity.class);
        TabLayout tabs = news.findViewById(R.id.tab_layout);
        // The news screen has three tabs, the third titled "Feedback".
        assertEquals(3, tabs.getTabCount());
        assertEquals("Feedback", tabs.getTabAt(2).getText().toString());

        // On its first run the main screen logs in again with the cached account.
        String sid = ((LoginInfo) ACache.get(news).getAsObject("loginInfo")).getSid();
        MainSupportActivity main = start(MainSupportActivity.class);
        waitUntil(() -> !sid.equals(((LoginInfo) ACache.get(main).getAsObject("loginInfo")).getSid()));
        assertNotNull(main.findViewById(R.id.navigation));

        StartActivity splash = start(StartActivity.class);
        // One second on the paused looper is the start screen's delay before it opens main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        nextStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
