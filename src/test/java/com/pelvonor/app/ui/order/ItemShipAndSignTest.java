/*
 * Drives three item jobs on order 502 through the app's screens and checks their validation toasts
 * and the documents the server store records. Shipping 602 goes from the item row through
 * OrderDeliveryActivity, including an address pick, and a second screen opened from the same
 * intent is then rejected. A manpower sign for 604 collects photos from the picker and the camera,
 * previews one and removes one. An electronic sign for 603 gets its address from a faked location
 * fix, geocoded by the GeocoderWithAddress shadow, and a signature drawn with touch events. Each
 * test checks, in turn, the status and the sign or shipment document linked through the item's
 * log.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.activity.ImagePagerActivity;
import com.pelvonor.app.ui.activity.order.ElectronicSignActivity;
import com.pelvonor.app.ui.activity.order.ManpowerSignActivity;
import com.pelvonor.app.ui.activity.order.OrderDeliveryActivity;
import com.pelvonor.app.ui.activity.order.OrderDeliveryResultActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.server.Js;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Ship a placed item; sign a shipped one by hand or electronically. */
public class ItemShipAndSignTest extends ItemTestCase {

    @Test
    public void shipOnePlacedItemWithAnotherStoragePlace() {
        loginAs("demo", "demo123");
        OrderDetailActivity order = openOrder("502");
        // On the placed row, btn_2_tv opens the delivery screen for that single item, so the count
        // reads "1".
        tapItemButton(order, "PV2402001", R.id.btn_2_tv);

        // The intent is kept so that the same delivery screen can be opened again after the item
        // is shipped.
        Intent shipIt = nextStarted(order);
        OrderDeliveryActivity delivery = launch(OrderDeliveryActivity.class, shipIt);
        assertEquals("1", text(delivery, R.id.count_tv));
        assertEquals("库尔勒库", text(delivery, R.id.address_tv));
        click(delivery.findViewById(R.id.commit_tv));
        // The well name is checked before submitting, so the first commit only shows a toast.
        waitForToast("请输入井名井号");

        click(delivery.findViewById(R.id.address_layout));
        Intent pick = nextStarted(delivery);
        assertEquals(AddressSearchActivity.class.getName(), pick.getComponent().getClassName());
        // Choosing the row "成都库" in the address search replaces the default storage place shown on
        // the delivery screen. The shipment later stores storeAddressId 163 for that choice.
        click(rowWith(launch(AddressSearchActivity.class, pick).findViewById(R.id.company_RecyclerView), "成都库"));
        assertEquals("成都库", text(delivery, R.id.address_tv));

        ((EditText) delivery.findViewById(R.id.borehole_name_rt)).setText("塔中62-H5");
        click(delivery.findViewById(R.id.commit_tv));
        waitUntil(delivery::isFinishing);
        OrderDeliveryResultActivity result = launch(OrderDeliveryResultActivity.class, nextStarted(delivery));
        click(result.findViewById(R.id.back_detail_tv));
        assertTrue(result.isFinishing());

        JsonObject item = item("602");
        assertEquals(40, Js.num(item, "status"));
        JsonObject shipment = docOf("shipments", "602", 40);
        assertEquals("163", Js.str(shipment, "storeAddressId"));
        assertEquals("塔中62-H5", Js.str(shipment, "wellName"));
        // shipmentTime must begin with today's date in yyyy-MM-dd form, the result of a shipment
        // made through the screen.
        assertTrue(Js.str(shipment, "shipmentTime").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        View row = rowWith(order.findViewById(R.id.order_RecyclerView), "PV2402001");
        waitUntil(() -> "已出货".equals(text(row, R.id.status_tv)));

        // a screen opened before the item was shipped can't ship it twice
        OrderDeliveryActivity stale = launch(OrderDeliveryActivity.class, shipIt);
        ((EditText) stale.findViewById(R.id.borehole_name_rt)).setText("塔中62-H5");
        click(stale.findViewById(R.id.commit_tv));
        // The server refuses the second shipment with a toast naming the serial. The stored
        // shipment document compares equal to the one read before.
        waitForToast("序列号PV2402001当前状态不能出货");
        assertEquals(shipment, docOf("shipments", "602", 40));
    }

    @Test
    public void manpowerSignWithPhotosFromThePickerAndTheCamera() throws Exception {
        loginAs("demo", "demo123");
        OrderDetailActivity order = openOrder("502");
        Dialog before = ShadowDialog.getLatestDialog();
        // On the shipped row PV2402003 (604), btn_3_tv opens a dialog for choosing how to sign.
        tapItemButton(order, "PV2402003", R.id.btn_3_tv);
        click(nextDialog(before).findViewById(R.id.manpower_sign_layout));
        ManpowerSignActivity sign = launch(ManpowerSignActivity.class, nextStarted(order));
        // Waiting for the shipment number row ensures the sign screen has loaded its item before
        // the validation checks run.
        rowWith(sign.findViewById(R.id.item_RecyclerView), "U9SH202405100001");

        // Commit reports missing fields in this order: signer, then sign time, then pictures.
        // pick(null) confirms the date picker with its preset value.
        click(sign.findViewById(R.id.commit_tv));
        waitForToast("请输入签收人");
        ((EditText) sign.findViewById(R.id.sign_name_rt)).setText("王五");
        click(sign.findViewById(R.id.commit_tv));
        waitForToast("请选择签收时间");
        click(sign.findViewById(R.id.date_layout));
        pick(null);
        click(sign.findViewById(R.id.commit_tv));
        waitForToast("请选择签收图片");

        RecyclerView photos = sign.findViewById(R.id.image_RecyclerView);
        click(viewWith(rowWith(photos, "相册"), "相册"));
        Intent picker = shadowOf(sign).getNextStartedActivityForResult().intent;
        // The picker is asked for up to 9 images. Its result hands back two real PNG paths under
        // the public pictures directory.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        shadowOf(sign).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture("a.png").getPath(), picture("b.png").getPath()))));
        idle();

        click(viewWith(rowWith(photos, "拍照"), "拍照"));
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent names an output URI. The test writes a real PNG under the app's
        // external pictures directory with the URI's last path segment, then returns RESULT_OK
        // without data.
        image(new File(sign.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        // Three photos plus the album and camera cells give 5. After one delete below, it is 2 +
        // 2.
        assertEquals(3 + 2, photos.getAdapter().getItemCount());

        click(photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_iv));
        Intent preview = nextStarted(sign);
        // Adapter position 2 holds the third photo, so the preview opens on "3/3".
        assertEquals("3/3", text(launch(ImagePagerActivity.class, preview), R.id.indicator_tv));

        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_iv));
        assertEquals(2 + 2, photos.getAdapter().getItemCount());
        click(sign.findViewById(R.id.commit_tv));
        waitUntil(sign::isFinishing);

        // The commit succeeds with two photos: 604 reaches 80 with a type-0 sign document holding
        // the signer and both image paths.
        assertEquals(80, Js.num(item("604"), "status"));
        JsonObject doc = docOf("signs", "604", 80);
        assertEquals(0, Js.num(doc, "type"));
        assertEquals("王五", Js.str(doc, "signatory"));
        assertEquals(2, doc.getAsJsonArray("imagePaths").size());
        for (int i = 0; i < 2; i++) {
            String path = doc.getAsJsonArray("imagePaths").get(i).getAsString();
            // Each stored path begins with "files/". That prefix is stripped to find the uploaded
            // file under the store's files directory, and the file must not be empty.
            assertTrue(server.store().files().resolve(path.substring("files/".length())).toFile().length() > 0);
        }
    }

    /** the device's geocoder: one address for any place */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        /**
         * isPresent returns true so the app can use geocoding. getFromLocation ignores the
         * coordinates and the limit, and always returns the one fixed address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "新疆巴音郭楞库尔勒市塔中作业区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderWithAddress.class)
    public void electronicSignWithTheLocatedAddressAndADrawnSignature() {
        loginAs("demo", "demo123");
        ship("603");
        // Location and storage permissions are granted up front, so the sign screen's location and
        // signature steps are not stopped by permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailActivity order = openOrder("502");
        Dialog before = ShadowDialog.getLatestDialog();
        tapItemButton(order, "PV2402002", R.id.btn_3_tv);
        click(nextDialog(before).findViewById(R.id.electronic_sign_layout));
        ElectronicSignActivity sign = launch(ElectronicSignActivity.class, nextStarted(order));

        click(sign.findViewById(R.id.commit_tv));
        waitForToast("请定位签收地点");
        LocationManager locations = (LocationManager) sign.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix stamped with the current time becomes the last known location. Advancing the
        // main looper by one second lets the screen pick up the fix and show the shadow's address.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.76);
        fix.setLongitude(86.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("新疆巴音郭楞库尔勒市塔中作业区", text(sign, R.id.address_tv));

        click(sign.findViewById(R.id.commit_tv));
        waitForToast("请签字");
        before = ShadowDialog.getLatestDialog();
        click(sign.findViewById(R.id.sign_layout));
        Dialog pad = nextDialog(before);
        View canvas = ((ViewGroup) pad.findViewById(R.id.signature_layout)).getChildAt(0);
        // One down, move and up sequence on the pad's first child draws a stroke. Confirming it
        // makes the signature preview visible.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 30, 0));
        click(pad.findViewById(R.id.sure_tv));
        assertTrue(sign.findViewById(R.id.sign_iv).isShown());

        click(sign.findViewById(R.id.commit_tv));
        waitUntil(sign::isFinishing);
        assertEquals(80, Js.num(item("603"), "status"));
        JsonObject doc = docOf("signs", "603", 80);
        // The electronic sign is stored as type 1, with the geocoded address and the drawn
        // signature as its only image.
        assertEquals(1, Js.num(doc, "type"));
        assertEquals("新疆巴音郭楞库尔勒市塔中作业区", Js.str(doc, "signAddress"));
        assertEquals(1, doc.getAsJsonArray("imagePaths").size());
    }
}
