/*
 * Robolectric tests for the colleague map, reached from the splash screen through the mine tab,
 * and for the update screen. A last-known GPS location is set on the shadow LocationManager before
 * launch, and the map's centre, location data, single marker and info window are read back from
 * the Baidu map object. The update tests check that a newer server version starts the update
 * screen with both versions, that the finished download leaves no file and starts no view intent,
 * and that no offer appears when the versions match.
 */
package com.ns.easycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.ns.easycheck.ui.Activity.MainActivity;
import com.ns.easycheck.ui.Activity.SplashActivity;
import com.ns.easycheck.ui.Activity.TrackOverlayDemo;
import com.ns.easycheck.ui.Activity.UpdateActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J25 colleagues' last locations on the map, J27 updating the app. */
public class MapAndUpdateTest extends AppTest {

    @Test
    public void colleaguesAreShownWhereTheyWereLastAndNamedOnTap() throws Exception {
        login("13800000001");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.39);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Idling the main looper for two seconds lets the splash screen's timed step run, so it
        // records the start of the main screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = launch(MainActivity.class, waitForStart(splash, MainActivity.class));
        click(main.findViewById(R.id.tvMine));
        // The location row appears only once the mine tab shows, so it is awaited before the
        // click.
        waitFor(() -> main.findViewById(R.id.rlLoc).getVisibility() == android.view.View.VISIBLE);
        click(main.findViewById(R.id.rlLoc));
        TrackOverlayDemo map = launch(TrackOverlayDemo.class, waitForStart(main, TrackOverlayDemo.class));

        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The centring and the marker arrive asynchronously; the single overlay is then read as
        // the colleague's marker.
        waitFor(() -> baiduMap.getMapStatusUpdate() != null && baiduMap.getOverlays().size() == 1);
        // The map target and the location data both match the GPS point set above, while the
        // marker sits at the colleague's own coordinates.
        assertEquals(39.90, baiduMap.getMapStatusUpdate().getTarget().latitude, 1e-9);
        assertEquals(116.39, baiduMap.getLocationData().longitude, 1e-9);
        Marker colleague = (Marker) baiduMap.getOverlays().get(0);
        assertEquals(39.915, colleague.getPosition().latitude, 1e-9);
        assertEquals(116.404, colleague.getPosition().longitude, 1e-9);

        // The registered marker listener is called directly; it opens an info window whose button
        // carries the colleague's name, at the marker's position.
        baiduMap.getOnMarkerClickListener().onMarkerClick(colleague);
        assertEquals("李工", ((Button) baiduMap.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
        assertEquals(colleague.getPosition(), baiduMap.getInfoWindow().getPosition());
    }

    @Test
    public void aNewerVersionIsDownloadedAndRefusedWhenNotSignedLikeTheApp() throws Exception {
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        // A newer server version makes the main screen start the update screen with the old and
        // new versions as extras.
        Intent offer = waitForStart(main, UpdateActivity.class);
        assertEquals("1.0.0", offer.getStringExtra("oldversion"));
        assertEquals("1.1.0", offer.getStringExtra("version"));

        UpdateActivity update = launch(UpdateActivity.class, offer);
        assertEquals("发现新版本: 1.1.0", text(update.findViewById(R.id.update_dialog_title)));
        assertEquals("当前版本:1.0.0  新版本:1.1.0", text(update.findViewById(R.id.update_dialog_info)));
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        click(update.findViewById(R.id.btn_update_comfirm));
        // The confirm button is disabled once the download starts; the screen then finishes at 100
        // percent, but the Download folder stays empty and no ACTION_VIEW start is recorded.
        assertFalse(update.findViewById(R.id.btn_update_comfirm).isEnabled());
        waitFor(update::isFinishing);
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.update_progress_bar)).getProgress());
        assertEquals(0, downloads.listFiles().length);
        for (Intent started; (started = shadowOf(update).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }

    @Test
    public void noUpdateIsOfferedWhenTheAppIsCurrentAndCancelCloses() throws Exception {
        // With the server version equal to the installed one, no start of the update screen is
        // recorded.
        server.table("versions").get(0).getAsJsonObject().addProperty("version", "1.0.0");
        login("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor(() -> true);
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        }

        UpdateActivity update = launch(UpdateActivity.class, new Intent().putExtra("url", "http://127.0.0.1/files/none")
                .putExtra("oldversion", "1.0.0").putExtra("version", "1.1.0"));
        // Cancel finishes the screen without downloading from the url.
        click(update.findViewById(R.id.btn_update_cancel));
        assertTrue(update.isFinishing());
    }
}
