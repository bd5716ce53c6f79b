package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.solnelio.dev.Device;
import com.solnelio.hotel.HotelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J66: a place's map row offers AMap and Baidu Map and hands the place, by name and coordinates,
 * to the chosen map app; with no map app on the phone the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class J66MapNavigationTest extends HotelJobsTest {

    @Test
    public void hotelToTheMapApp() throws Exception {
        startBehindAgreement();
        openBaliHotel();

        app.click("iv_mapview");
        // The sheet lists the two map apps and then a cancel row, in this order.
        assertTrue(app.shownText().contains("高德地图\n百度地图\n取消"));
        app.click("tv_open_amap");
        // Without the package installed there is only a toast, and no intent leaves the app.
        assertEquals("您没有安装高德地图", ShadowToast.getTextOfLatestToast());
        assertTrue(app.handedOver().isEmpty());

        Device.install(Device.AMAP);
        app.click("iv_mapview");
        app.click("tv_open_amap");
        // Once the app is installed, the intent names only the AMap package. The hotel's name and
        // coordinates go in query parameters, with a negative lat for a place south of the
        // equator.
        Intent amap = app.handedOver().get(0);
        Uri place = amap.getData();
        assertEquals(Intent.ACTION_VIEW + " " + Device.AMAP, amap.getAction() + " " + amap.getPackage());
        assertEquals("阿雅娜度假酒店 -8.7847 115.1376", place.getQueryParameter("poiname") + " "
                + place.getQueryParameter("lat") + " " + place.getQueryParameter("lon"));
        // Handing the place over leaves the hotel screen current.
        assertTrue(app.current() instanceof HotelDetailActivity);
    }
}
