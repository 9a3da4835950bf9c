/*
 * Robolectric tests drive the teacher app's check-in screens against the local server that the
 * base class starts. They cover lesson check-in with a selfie, daily and care-class photo
 * check-ins, the care records list, the care schedule panel with its roster, and my check-in
 * history. Three shadows replace the geocoder, the libcore descriptor close and
 * ImageView.setImageURI, so that location lookup and pictures behave as on a phone. Each test logs
 * in, places the device through LocationManager's last known GPS fix, builds the activity and
 * waits on its views. Helpers call the same server over HttpClientHolder's OkHttp client, both to
 * arrange data and to check what the screen stored.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;
import com.RalreRa.JiaoShi.activity.DkNewActivity;
import com.RalreRa.JiaoShi.activity.ClassInfoActivity;
import com.RalreRa.JiaoShi.activity.TCSchedulActivity;
import com.RalreRa.JiaoShi.activity.TGRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.TeacherTendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.fragment.TGSchedulFragment;
import app.photo.upload.ScheduleAdapter2;
import com.RalreRa.JiaoShi.activity.user.MyRecordDetailActivity;
import com.RalreRa.JiaoShi.model.TGRecordModel;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.net.HttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;

/** C1–C5: lesson check-in, daily check-in and care photo record, care schedule, care records, my check-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CheckInJobsTest.DeviceGeocoder.class, CheckInJobsTest.OpenIoBridge.class, CheckInJobsTest.DeviceImageView.class})
public class CheckInJobsTest extends AppTestBase {

    /** The school S01 of the seed: 22.5400, 113.9300, 500 m. */
    static final double SCHOOL_LAT = 22.5400, SCHOOL_LON = 113.9300;

    // The test context cast to Application and set in device(). It is used for permission grants,
    // system services and the intents that open screens.
    Application app;

    /** Each test checks a lesson in: the next one starts from the seed again (few lessons are recent after a weekend). */
    @After
    public void freshServer() {
        // Work still queued on the main looper runs first, while the server is still up, so late
        // callbacks from the screen under test do not hit a stopped server.
        idleMainLooper();
        stopServer();
    }

    // Runs before each test. It sets up location consent, an empty FileProvider cache and the
    // runtime permissions the screens ask for.
    @Before
    public void device() throws Exception {
        app = (Application) context;
        // The user agreed at the first run (Application.initSdks gives the location SDK its consent).
        LocationClient.setAgreePrivacy(true);
        // FileProvider keeps its roots in a static cache: each test has new storage folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection must make it readable before the map can
        // be cleared. Otherwise a later test would resolve content uris against an earlier test's
        // folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The permissions are granted up front so that no screen stops at a request dialog.
        // CALL_PHONE lets the roster's call go out as ACTION_CALL in
        // careScheduleWithPunchAndRoster.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /**
     * Closing a picture's file descriptor reaches into java.io.FileDescriptor by reflection, which
     * JDK 17 refuses without --add-opens java.base/java.io; this closes it the public way.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class OpenIoBridge {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
            // Only a non-null, valid descriptor is closed, so a null or already closed one is a
            // no-op. Closing a FileInputStream wrapped around the descriptor closes the descriptor
            // itself.
            if (fd != null && fd.valid()) new FileInputStream(fd).close();
        }
    }

    /**
     * Robolectric's ImageDecoder cannot read a picture through a content uri: the view decodes it
     * from the resolver's stream as the device would.
     */
    @Implements(ImageView.class)
    public static class DeviceImageView extends ShadowView {
        /**
         * Robolectric injects the ImageView this shadow belongs to, so the replacement can read
         * its context and set its bitmap.
         */
        @RealObject
        ImageView real;

        @Implementation
        protected void setImageURI(Uri uri) {
            Bitmap bitmap = null;
            // A null uri leaves the bitmap null. So does a failure to open or read the stream. The
            // view is then cleared rather than keeping an older picture.
            if (uri != null) {
                try (InputStream in = real.getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
            }
            real.setImageBitmap(bitmap);
        }
    }

    /** The device's geocoder: every place is in 广东省深圳市南山区科技园路 (Robolectric's knows none). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets code that checks Geocoder.isPresent() go on
            // to call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Any coordinates give one address with fixed region names, placed at the requested
            // coordinates. max is ignored, so callers always get exactly one result. Tests wait
            // for the district name to appear in the screen's location text.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            address.setSubLocality("南山区");
            address.setThoroughfare("科技园路");
            address.setLatitude(lat);
            address.setLongitude(lon);
            return Collections.singletonList(address);
        }
    }

    /** Puts the device at this place (what the Baidu stand-in reads from LocationManager). */
    void placeDevice(double lat, double lon) {
        // GPS is enabled and the fix is set as its last known location. The fix is stamped with
        // the current time, so it reads as fresh whenever the screen asks.
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** A GET on the stand-in, as the app sends it; answers the envelope's data. */
    static JsonElement api(String pathAndQuery, String token) throws Exception {
        // With no server the url is empty, which OkHttp's builder rejects, so a call after
        // stopServer fails at once. Only the envelope's data is returned and its code is not
        // checked, unlike post().
        Request.Builder b = new Request.Builder().url(server == null ? "" : "http://127.0.0.1:" + server.getPort() + "/" + pathAndQuery);
        if (token != null) b.addHeader("apitoken", token);
        try (Response r = HttpClientHolder.client.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            return o.get("data");
        }
    }

    /** A tap, with the main looper idled around it (ButterKnife's debounce lets the next tap through on it). */
    static void click(View v) {
        // Idling before the tap flushes pending work, and idling after it runs what the tap
        // posted. Tests can then read the result straight away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // Returns the text of the latest toast, or null if none was shown. A custom toast view is
    // searched for tv_msg, then message, and the first one that is a TextView gives the text. A
    // plain toast falls back to ShadowToast's text.
    static String latestToastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            for (int id : new int[]{R.id.tv_msg, R.id.message}) {
                View v = t.getView().findViewById(id);
                if (v instanceof TextView) return ((TextView) v).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a picture where the device camera would have written it. */
    static File picture(String path) throws Exception {
        // Parent folders are created first. The file is then a 40 by 30 solid-colour JPEG at
        // quality 90, a size that matches the width and height the tests pass to onFileProcessed.
        File f = new File(path);
        f.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    // Coordinates and distance go as strings. is_fixed with distance 500 gives a 500 m range
    // around the school, which the range tests below measure against.
    Intent cardingIntent(String scheduleId) {
        // As NewClassSchedulFragment's 打卡 sends it for a school with a fixed range.
        return new Intent(app, AttendanceCardingActivity.class)
                .putExtra("school_latiude", String.valueOf(SCHOOL_LAT)).putExtra("school_lontitude", String.valueOf(SCHOOL_LON))
                .putExtra("schedule_id", scheduleId).putExtra("is_fixed", true).putExtra("distance", "500");
    }

    // Reads the term list (date_type=3) and returns the first schedule_id whose is_checked is 0.
    // If every lesson is already checked, the test fails.
    static String firstUncheckedLesson(String token) throws Exception {
        for (JsonElement e : api("api/getCheckInList?date_type=3", token).getAsJsonArray()) {
            if (e.getAsJsonObject().get("is_checked").getAsInt() == 0) return e.getAsJsonObject().get("schedule_id").getAsString();
        }
        throw new AssertionError("no lesson to check in");
    }

    // Returns is_checked for the given lesson in the term list, or -1 when the lesson is not
    // listed.
    static int isChecked(String token, String scheduleId) throws Exception {
        for (JsonElement e : api("api/getCheckInList?date_type=3", token).getAsJsonArray()) {
            if (e.getAsJsonObject().get("schedule_id").getAsString().equals(scheduleId)) return e.getAsJsonObject().get("is_checked").getAsInt();
        }
        return -1;
    }

    /** C1: in range, the selfie is uploaded to the OSS stand-in and the check-in stored; the screen shows success. */
    @Test
    public void lessonCheckInWithSelfie() throws Exception {
        String token = logIn();
        String scheduleId = firstUncheckedLesson(token);
        // 0.001 degree of latitude is about 111 m north of the school, well inside the 500 m
        // range.
        placeDevice(SCHOOL_LAT + 0.001, SCHOOL_LON);
        ActivityController<AttendanceCardingActivity> c = Robolectric.buildActivity(AttendanceCardingActivity.class, cardingIntent(scheduleId)).setup();
        AttendanceCardingActivity a = c.get();
        assertEquals("王丽", a.tv_name.getText().toString());
        // The district name appears only after both the location fix and the reverse geocode have
        // arrived, so the tap below is made with a known position.
        waitFor(() -> a.LocationResult.getText().toString().contains("南山区"));

        click(a.videoRecord);
        // Robolectric's camera2 delivers no picture: the run writes the shot the camera would have
        // written and hands it on as CameraController does.
        File shot = picture(a.imagePath);
        // The 0, 40, 30 arguments describe the shot written by picture(), whose bitmap is 40 by
        // 30.
        a.onFileProcessed(shot, 0, 40, 30);
        waitFor(() -> "验证通过打卡成功".equals(a.tv_duizhun.getText().toString()));
        // On success the record button is hidden and the server lists the lesson as checked.
        assertEquals(View.GONE, a.videoRecord.getVisibility());
        assertEquals(1, isChecked(token, scheduleId));
        String url = a.uploadedUrl;
        // The uploaded url must point into the local server's files/parent/tst/ area. Fetching it
        // must return 200 with a non-empty body, which proves the picture bytes were stored.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/files/parent/tst/"));
        try (Response r = HttpClientHolder.client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().bytes().length > 0);
        }
    }

    /** C1 rules: out of range shows the allowed distance; a refused check-in can be tried again. */
    @Test
    public void lessonCheckInOutOfRangeAndRetry() throws Exception {
        String token = logIn();
        // 0.02 degree of latitude is about 2.2 km, over the 500 m limit, so the tap is refused
        // with a toast naming the allowed distance.
        placeDevice(SCHOOL_LAT + 0.02, SCHOOL_LON);
        // nope is a schedule id the server does not know, so the later submit is refused.
        AttendanceCardingActivity a = Robolectric.buildActivity(AttendanceCardingActivity.class, cardingIntent("nope")).setup().get();
        waitFor(() -> a.LocationResult.getText().toString().contains("南山区"));
        click(a.videoRecord);
        assertEquals("打卡范围不能大于 500 米", latestToastText());

        placeDevice(SCHOOL_LAT, SCHOOL_LON);
        // Main-looper time moves on one second before the next tap, so delayed work posted after
        // the refusal runs first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(a.videoRecord);
        a.onFileProcessed(picture(a.imagePath), 0, 40, 30);
        // The stand-in refuses an unknown lesson: the screen offers another try.
        waitFor(() -> "再来一次".equals(a.videoRecord.getText().toString()));
        assertEquals("课程不存在", latestToastText());
        // After the refusal the capture dialog is closed, and the next tap must open it again, so
        // a retry starts a new capture.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click(a.videoRecord);
        assertTrue("a second capture starts", ShadowDialog.getLatestDialog().isShowing());
    }

    /** C2: the daily check-in, in the school's range, is stored; the screen closes. */
    @Test
    public void dailyLocationCheckIn() throws Exception {
        String token = logIn();
        // The server's check-in info gives the school position as strings. The device is placed
        // exactly there, so it is in range whatever radius the server holds.
        JsonObject info = api("api/fetchCheckInInfo", token).getAsJsonObject();
        placeDevice(Double.parseDouble(info.get("latitude").getAsString()), Double.parseDouble(info.get("longitude").getAsString()));
        // Home's 打卡 shortcut opens it without extras.
        DkNewActivity a = Robolectric.buildActivity(DkNewActivity.class, new Intent(app, DkNewActivity.class)).setup().get();
        assertEquals("王丽", a.tv_name.getText().toString());
        // Boolean.TRUE.equals treats a still-null clickEnabled as not ready.
        waitFor(() -> Boolean.TRUE.equals(a.clickEnabled));
        click(a.ivDkBg);
        // On success the activity finishes. The toast is checked only after that.
        waitFor(a::isFinishing);
        assertEquals("打卡成功！", ShadowToast.getTextOfLatestToast());
    }

    /** C2: the care-class photo record: a cancelled shot asks for a photo again; a taken one is uploaded and stored. */
    @Test
    public void carePhotoRecord() throws Exception {
        String token = logIn();
        placeDevice(SCHOOL_LAT, SCHOOL_LON);
        // The selected date is today in ISO form, the same form the server records use.
        String today = java.time.LocalDate.now().toString();
        // As the care schedule's 打卡 button sends it.
        Intent intent = new Intent(app, DkNewActivity.class).putExtra("selected_date", today).putExtra("ph_class_id", "P201");
        DkNewActivity cancelled = Robolectric.buildActivity(DkNewActivity.class, intent).setup().get();
        // The gps icon starts the camera with ACTION_IMAGE_CAPTURE. Cancelling returns no picture,
        // so submitting is refused with a prompt and the button stays enabled for another try.
        click(cancelled.findViewById(R.id.iv_gps));
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(cancelled).receiveResult(capture, Activity.RESULT_CANCELED, null);
        click(cancelled.btnDk);
        assertEquals("请拍照上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.btnDk.isEnabled());

        // A fresh activity with the same intent, so the cancelled one's state cannot carry over.
        DkNewActivity a = Robolectric.buildActivity(DkNewActivity.class, intent).setup().get();
        waitFor(() -> a.LocationResult.getText().toString().contains("南山区"));
        click(a.findViewById(R.id.iv_gps));
        capture = nextStarted();
        // The camera app writes the shot to the file behind EXTRA_OUTPUT.
        picture(a.photoFile.getPath());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        click(a.btnDk);
        waitFor(() -> a.checkedIn);
        assertEquals(a.getString(R.string.business_signed), latestToastText());
        // The first entry of the type 1 records must match this check-in: P201's class name, the
        // url the screen uploaded and the geocoded address.
        JsonObject rec = api("api/queryTgRecords?type=1", token).getAsJsonObject().getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals("一年级午托1班", rec.get("ph_class_name").getAsString());
        assertEquals(a.uploadUrl, rec.get("photo").getAsString());
        assertTrue(rec.get("address").getAsString().contains("南山区"));
    }

    /** A form POST on the stand-in, as the app sends it. */
    static void post(String path, String token, String form) throws Exception {
        // The server must be running here. Any envelope code other than 200 fails the test, so a
        // refused setup step stops the test at once.
        Request req = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/" + path).addHeader("apitoken", token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (Response r = HttpClientHolder.client.newCall(req).execute()) {
            assertEquals(200, JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsInt());
        }
    }

    // Measures and lays out the list at exactly 1080 by 4000 pixels. Without a layout pass,
    // findViewHolderForAdapterPosition has no bound holders to return.
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** C4: the care records list with its totals goes past the first page; the type filter narrows it. */
    @Test
    public void careRecordsWithFilters() throws Exception {
        String token = logIn();
        String today = java.time.LocalDate.now().toString();
        // Eleven punches for today. Runs 0 to 5 go to P201, six in all, and runs 6 to 10 go to
        // P202, five in all, which gives the six and five totals asserted below. photo is left
        // empty.
        for (int i = 0; i < 11; i++) {
            post("api/submitPunch", token, "ph_class_id=" + (i < 6 ? "P201" : "P202") + "&select_date=" + today + "&address=A&photo=");
        }
        TGRecordActivity a = Robolectric.buildActivity(TGRecordActivity.class, new Intent(app, TGRecordActivity.class)).setup().get();
        // At least ten rows come with the first load, and the totals arrive with it.
        waitFor(() -> a.recordAdapter.getData().size() >= 10);
        assertEquals("午托： 6 次 ", a.tvNoonNum.getText().toString());
        assertEquals("晚托： 5 次 ", a.tvAfterNoonNum.getText().toString());
        // Showing the last row asks for the next page.
        laidOut(a.rvRecord);
        waitFor(() -> a.recordAdapter.getData().size() == 11);
        // A second layout and idle must not fetch beyond the eleven rows the server holds.
        laidOut(a.rvRecord);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(11, a.recordAdapter.getData().size());
        assertEquals(View.VISIBLE, a.rvRecord.getVisibility());

        click(a.ckType);
        RecyclerView types = laidOut((RecyclerView) a.typePopup.getContentView().findViewById(R.id.rvItems));
        // Position 1 of the type popup is the type whose label the filter shows afterwards. It
        // leaves P201's six rows, each with sku_type 2.
        click(types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flItem));
        waitFor(() -> a.recordAdapter.getData().size() == 6);
        assertEquals("午托", a.ckType.getText().toString());
        for (TGRecordModel.DataBean.ListsBean r : a.recordAdapter.getData()) assertEquals(2, r.getSku_type());
    }

    /** C5: my check-ins by week, then by term, with a checked-in lesson shown as such. */
    @Test
    public void myCheckInRecords() throws Exception {
        String token = logIn();
        String scheduleId = firstUncheckedLesson(token);
        // The lesson is marked checked on the server directly, so the screen only has to show it.
        post("api/postTeacherAttendance2", token, "image_url_1=x.png&schedule_id=" + scheduleId);
        // Week and term lists are fetched first as expected values. The screen opens on the week
        // list, and its tab switches to the term list.
        JsonArray week = api("api/getCheckInList?date_type=1", token).getAsJsonArray();
        JsonArray term = api("api/getCheckInList?date_type=3", token).getAsJsonArray();
        MyRecordDetailActivity a = Robolectric.buildActivity(MyRecordDetailActivity.class, new Intent(app, MyRecordDetailActivity.class)).setup().get();
        waitFor(() -> !a.sw_refund.isRefreshing());
        assertEquals(week.size(), a.adapter.getData().size());

        click(a.tv_term);
        waitFor(() -> a.adapter.getData().size() == term.size());
        int at = 0;
        while (!term.get(at).getAsJsonObject().get("schedule_id").getAsString().equals(scheduleId)) at++;
        final int row = at;
        // Scrolling and then laying out again binds the holder of the target row.
        laidOut(a.rv_reund).scrollToPosition(row);
        laidOut(a.rv_reund);
        TextView status = a.rv_reund.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_checkin_status);
        assertEquals("已打卡", status.getText().toString());
    }

    // Token of the teacher logged in by openCareEveryDay. The care tests read it for their server
    // checks.
    String token;

    /** Logged in, care on every day, the device at the school: the care screen as Home's 午托晚托 shortcut opens it (no extras). */
    TGSchedulFragment openCareEveryDay() throws Exception {
        // The server switches to care on every day before login and before the screen opens, so
        // the schedule the screen loads already includes it.
        server.careEveryDay();
        token = logIn();
        placeDevice(SCHOOL_LAT, SCHOOL_LON);
        TCSchedulActivity host = Robolectric.buildActivity(TCSchedulActivity.class, new Intent(app, TCSchedulActivity.class)).setup().get();
        return (TGSchedulFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** C3: pick today's noon slot and the care class in the wheel, punch by GPS; class info roster and a call; the links. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void careScheduleWithPunchAndRoster() throws Exception {
        TGSchedulFragment f = openCareEveryDay();
        String today = java.time.LocalDate.now().toString();
        waitFor(() -> f.dateAdapter.getItemCount() > 0);
        View root = f.getView();
        RecyclerView strip = root.findViewById(R.id.recycleview);
        TextView className = root.findViewById(R.id.tv_nj);
        int day = 0;
        while (!today.equals(f.dateAdapter.weekDays.get(day).getDate())) day++;
        laidOut(strip).scrollToPosition(day);
        laidOut(strip);
        ScheduleAdapter2.ContainerHolder column = (ScheduleAdapter2.ContainerHolder) strip.findViewHolderForAdapterPosition(day);
        // Tapping today's slot background selects today with slot tag 2.
        click(column.getContainer().findViewById(R.id.slotBackground));
        assertEquals(today, f.dateAdapter.getSelectedDate());
        assertEquals("2", f.dateAdapter.getSelectedSlotTag());

        assertTrue(className.isShown());
        // The class name opens a chooser dialog. Confirming with the positive button keeps the
        // wheel's current class, which must be P201's name.
        click(className);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("一年级午托1班", className.getText().toString());

        assertTrue(root.findViewById(R.id.btn_submit).isShown());
        // The GPS punch must end with the success toast and a newest type 1 record for that class.
        click(root.findViewById(R.id.btn_submit));
        waitFor(() -> a_toast("打卡成功"));
        JsonObject rec = api("api/queryTgRecords?type=1", token).getAsJsonObject().getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals("一年级午托1班", rec.get("ph_class_name").getAsString());

        // Each link must start its screen. The left one hands P201 on as ph_class_id.
        click(root.findViewById(R.id.rl_teacher_pic));
        assertStarted(nextStarted(), TeacherTendanceReordActivity.class);
        assertTrue(root.findViewById(R.id.tv_dk).isShown());
        click(root.findViewById(R.id.tv_dk));
        assertStarted(nextStarted(), DkNewActivity.class);
        click(root.findViewById(R.id.rl_left));
        Intent info = nextStarted();
        assertStarted(info, ClassInfoActivity.class);
        assertEquals("P201", info.getStringExtra("ph_class_id"));

        ClassInfoActivity c = Robolectric.buildActivity(ClassInfoActivity.class, info).setup().get();
        // The roster has three students, and consecutive pairs must have non-decreasing capital
        // letters.
        waitFor(() -> c.SortedStudents.size() == 3);
        assertEquals("一年级午托1班", ((TextView) c.findViewById(R.id.title_text)).getText().toString());
        for (int i = 1; i < c.SortedStudents.size(); i++) {
            assertTrue(c.SortedStudents.get(i - 1).getCapital_letter().compareTo(c.SortedStudents.get(i).getCapital_letter()) <= 0);
        }
        // Height is AT_MOST here, unlike the exact height in laidOut. The first row must exist for
        // its contact icon to be tapped.
        c.recyclerList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        c.recyclerList.layout(0, 0, 1080, 4000);
        click(c.recyclerList.getChildAt(0).findViewById(R.id.iv_contact_parents));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming starts ACTION_CALL to the first sorted student's contact1 phone. CALL_PHONE
        // was granted in device().
        click(confirm.findViewById(R.id.btn_dialog_confirm));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + c.SortedStudents.get(0).getContact1_phone(), call.getData().toString());
    }

    /** C3: the panel's 打卡 punches today's care day with a selfie, its 考勤 marks the care class as A5's screen reads it; the labels follow. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void carePanelPunchAndAttendance() throws Exception {
        View root = openCareEveryDay().getView();
        TextView punch = root.findViewById(R.id.tv_punch), check = root.findViewById(R.id.tv_check);
        // The panel first reports the day as not punched. The punch row opens the carding screen,
        // which checks in with a selfie.
        waitFor(() -> "未打卡".equals(punch.getText().toString()));
        assertTrue(root.findViewById(R.id.rl_punch).isShown());
        click(root.findViewById(R.id.rl_punch));
        Intent carding = nextStarted();
        assertStarted(carding, AttendanceCardingActivity.class);
        ActivityController<AttendanceCardingActivity> c = Robolectric.buildActivity(AttendanceCardingActivity.class, carding).setup();
        AttendanceCardingActivity a = c.get();
        waitFor(() -> a.LocationResult.getText().toString().contains("南山区"));
        click(a.videoRecord);
        a.onFileProcessed(picture(a.imagePath), 0, 40, 30);
        waitFor(() -> "验证通过打卡成功".equals(a.tv_duizhun.getText().toString()));
        // The carding screen is torn down, then the panel's punch label must turn to the checked
        // text.
        c.pause().stop().destroy();
        waitFor(() -> "已打卡".equals(punch.getText().toString()));

        click(root.findViewById(R.id.rl_check));
        Intent intent = nextStarted();
        assertStarted(intent, ToAttendanceReordActivity.class);
        ToAttendanceReordActivity az = Robolectric.buildActivity(ToAttendanceReordActivity.class, intent).setup().get();
        // Main-looper time moves on 600 ms before the list's adapter is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitFor(() -> az.rc_atten.getAdapter() != null);
        RecyclerView rows = AttendanceJobsTest.list(az.rc_atten);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Only rows of view type 1 get the attendance chip, through AttendanceJobsTest's
            // helpers.
            if (rows.getAdapter().getItemViewType(i) == 1) AttendanceJobsTest.chip(AttendanceJobsTest.row(rows, i), R.id.type_Grid, "出勤");
        }
        click(az.btn_commit);
        waitFor(az::isFinishing);
        String marked = api("api/getTeacherAttendance?ph_class_id=P201&select_date=" + java.time.LocalDate.now(), token).getAsJsonObject().get("studentsListArr").toString();
        // Splitting the JSON on the key with value 1 gives n + 1 pieces for n matches, so this
        // asserts exactly three students were marked type 1.
        assertEquals(3, marked.split("\"attandance_type_id\":1,").length - 1);
        waitFor(() -> "已考勤".equals(check.getText().toString()));
    }

    /** C3: a teacher with no care class sees the empty notice, and 基本信息 in the drawer opens the profile. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void careScheduleWithoutCareClass() throws Exception {
        logIn();
        // After login the teacher's id on the server becomes T-none, and the screen must then show
        // the empty notice and no submit button.
        server.teacherByPhone(PHONE).addProperty("teacher_id", "T-none");
        TCSchedulActivity host = Robolectric.buildActivity(TCSchedulActivity.class, new Intent(app, TCSchedulActivity.class)).setup().get();
        View root = ((TGSchedulFragment) host.getSupportFragmentManager().findFragmentById(R.id.container)).getView();
        waitFor(() -> root.findViewById(R.id.rl_wu_wu_tuo).isShown());
        assertFalse(root.findViewById(R.id.btn_submit).isShown());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View notice = root.findViewById(R.id.rl_wu_wu_tuo), panel = root.findViewById(R.id.scroll_down_layout);
        int[] noticeAt = new int[2], panelAt = new int[2];
        notice.getLocationOnScreen(noticeAt);
        panel.getLocationOnScreen(panelAt);
        // The notice must have height and must end above the panel's top edge as drawn, its screen
        // position minus its scroll, so the panel does not cover it.
        assertTrue(notice.getHeight() > 0 && noticeAt[1] + notice.getHeight() <= panelAt[1] - panel.getScrollY());
        // The head image opens the drawer. Its basic-info entry must start the profile screen once
        // 300 ms of main-looper time have passed.
        click(root.findViewById(R.id.img_head));
        click(host.findViewById(R.id.tv_tg_basic_msg));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertStarted(nextStarted(), com.RalreRa.JiaoShi.activity.user.UserInfoActivity.class);
    }

    // Only the plain toast text is compared, not a custom view's text as in latestToastText.
    // Calling equals on text keeps a missing toast's null text from throwing.
    static boolean a_toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
