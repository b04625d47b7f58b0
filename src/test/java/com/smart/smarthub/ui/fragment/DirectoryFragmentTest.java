/*
 * Covers the Directory tab and the screens behind it. These are the category list and banner, a
 * category's shops ordered and labelled by distance from a faked last location, and a shop's
 * detail with its map, photo preview, share and call. Platform state is faked through Robolectric
 * shadows: location permissions and providers, and an installed Play Services package that decides
 * whether the detail map is shown. fragment and page are package- or public-static so other tests
 * can reuse them; CommunityFragmentTest uses page.
 */
package com.smart.smarthub.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.commom.Common;
import com.smart.smarthub.ui.activity.DirectoryActivity;
import com.smart.smarthub.ui.activity.DirectoryDetailActivity;
import com.smart.smarthub.ui.activity.LinkActivity;
import com.smart.smarthub.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectoryFragmentTest extends AppTest {

    @Test
    public void bannersCategoriesShopsByDistanceAndShopDetail() throws Exception {
        MainActivity main = follow(login("91234567", "123456"));
        click(main, R.id.tv_directory);
        View directory = fragment(main, DirectoryFragment.class).getView();
        RecyclerView categories = directory.findViewById(R.id.rv_content);
        // The seeded data has two categories, with Food first.
        waitUntil(() -> categories.getChildCount() == 2);
        assertEquals("Food", text(categories.getChildAt(0), R.id.tv_name));

        // Banner pages appear only after loading, and page returns null until then.
        waitUntil(() -> page(directory.findViewById(R.id.banners)) != null);
        page(directory.findViewById(R.id.banners)).performClick();
        Intent link = nextStarted(LinkActivity.class);
        assertEquals("https://www.example.com/offers", link.getStringExtra(Common.LINK));
        // Starting the captured intent shows that LinkActivity's WebView, the first child of its
        // link container, loads the same URL.
        LinkActivity linkActivity = follow(link);
        WebView web = (WebView) ((ViewGroup) linkActivity.findViewById(R.id.link)).getChildAt(0);
        assertEquals("https://www.example.com/offers", shadowOf(web).getLastLoadedUrl());
        // A direct request to the test server checks that the banner image is served with status
        // 200 as JPEG.
        HttpURLConnection image = (HttpURLConnection) new URL(server.baseUrl() + "upload/media/banner-1.jpg").openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/jpeg", image.getContentType());

        // Standing by Harbour Walk: the ad row first, then the nearer shop.
        setLastLocation(1.265, 103.821);
        // With the location set, the list starts with the ad row, then the shop 0.2 km away, then
        // the one 9.5 km away, so nearer shops come first.
        tap(categories, row(categories, 0));
        DirectoryActivity shops = follow(nextStarted(DirectoryActivity.class));
        RecyclerView rows = shops.findViewById(R.id.rv_content);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("Lunch sets at 20% off", text(rows.getChildAt(0), R.id.tv_ad_name));
        assertEquals("Noodle House", text(rows.getChildAt(1), R.id.tv_title));
        assertEquals("0.2km", text(rows.getChildAt(1), R.id.tv_distance));
        assertEquals("Corner Cafe", text(rows.getChildAt(2), R.id.tv_title));
        assertEquals("9.5km", text(rows.getChildAt(2), R.id.tv_distance));

        // Play Services is installed before the detail opens, so the map is shown; the second test
        // leaves it out and sees the map hidden.
        installPlayServices();
        tap(rows, row(rows, 1));
        Intent detailIntent = nextStarted(DirectoryDetailActivity.class);
        assertEquals("Food", detailIntent.getStringExtra("type"));
        DirectoryDetailActivity detail = follow(detailIntent);
        waitUntil(() -> "Noodle House".equals(text(detail, R.id.tv_name)));
        assertEquals("1 Harbour Walk", text(detail, R.id.tv_location));
        Fragment map = detail.getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment's view is a TextView here, and its text carries the shop name and
        // rounded coordinates.
        assertTrue(((TextView) map.getView()).getText().toString().contains("Noodle House lat/lng: (1.266,103.82)"));

        waitUntil(() -> page(detail.findViewById(R.id.banners)) != null);
        page(detail.findViewById(R.id.banners)).performClick();
        assertEquals(BGAPhotoPreviewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        detail.getTopBar().getRightView().performClick();
        idle();
        // The share dialog is a framework DialogFragment, so it is looked up by the tag "share" in
        // the framework fragment manager, not the support one.
        android.app.DialogFragment share = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its text begins with
        // name, address and phone, joined by commas and ended by a newline.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Noodle House,1 Harbour Walk,62001111\n"));

        click(detail, R.id.tv_phone);
        // The phone tap first asks in the "call" dialog, and only the confirm button leads to the
        // dial intent for the shop's number.
        dialog(detail, "call").findViewById(R.id.confirm).performClick();
        Intent dial = nextStarted(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:62001111", dial.getDataString());
        // The call keeps the user signed in: the shop still loads.
        DirectoryDetailActivity again = start(DirectoryDetailActivity.class, detailIntent);
        waitUntil(() -> "Noodle House".equals(text(again, R.id.tv_name)));
    }

    @Test
    public void withoutPlayServicesTheMapIsHiddenAndAnUnknownShopIsReported() throws Exception {
        follow(login("91234567", "123456"));
        // The detail screen is started directly with shop id 40, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoryDetailActivity.class).putExtra("id", "40");
        DirectoryDetailActivity detail = start(DirectoryDetailActivity.class, intent);
        waitUntil(() -> "Noodle House".equals(text(detail, R.id.tv_name)));
        Fragment map = detail.getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the Play Services package, the map fragment is hidden and its text never gets
        // the shop name.
        assertTrue(map.isHidden());
        assertFalse(((TextView) map.getView()).getText().toString().contains("Noodle House"));

        // The same intent with an unknown id ends in the "Shop not found" toast.
        intent.putExtra("id", "no-such-shop");
        start(DirectoryDetailActivity.class, intent);
        waitUntil(() -> "Shop not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoLocationTheShopsOfACategoryStillList() throws Exception {
        follow(login("91234567", "123456"));
        // No location is faked in this test, yet the Shopping category still lists its one shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoryActivity.class)
                .putExtra("Id", "21").putExtra("name", "Shopping");
        DirectoryActivity shops = start(DirectoryActivity.class, intent);
        RecyclerView rows = shops.findViewById(R.id.rv_content);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Mini Mart", text(rows.getChildAt(0), R.id.tv_title));
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first support fragment of the class; if none has been added, it throws an
        // AssertionError naming the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getName() + " not added");
    }

    /** The first page of a ConvenientBanner. */
    static View page(View banner) {
        // Assumes the banner's first child is a ViewPager. It returns null while that pager has no
        // pages, which callers poll on.
        return ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
    }

    private static void setLastLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted first. Every provider is then enabled with the
        // same fix, so whichever provider the app asks gives the same point.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, location);
        }
    }

    private static void installPlayServices() {
        // A PackageInfo with only a package name is enough to make the shadow package manager list
        // the package as installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }
}
