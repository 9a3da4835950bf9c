/*
 * Drives the classroom review flow from end to end against the test server. The compose screen is
 * started with a schedule id built from a lesson code and the Monday two weeks back. It checks the
 * remarks and student-selection prompts, gets one photo through a simulated picker result, and
 * waits for that photo to upload. The send screen then ticks and adds tags and submits the
 * remarks, and a detail screen reads everything back. The second test points AppConfig.ossEndpoint
 * at a closed port so the upload fails. The cell, click and settle helpers lay out RecyclerViews
 * and run main-looper work so that each assertion sees the result of the preceding tap.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.dianping.ClassroomReviewsActivity;
import com.RalreRa.JiaoShi.activity.dianping.ClassroomReviewsDetailActivity;
import com.RalreRa.JiaoShi.activity.dianping.ClassroomReviewsSendActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import app.config.AppConfig;

/** R4: class reviews with photos (compose, tag and send, read back per student). */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest extends AppTestBase {

    /**
     * Unspecified measure then a 1080x1920 layout makes the RecyclerView bind holders for the rows
     * that fit; a position outside that range gives a null holder and a NullPointerException.
     */
    private static View cell(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click runs work the click posted, such as toasts and dialogs, before the
     * caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reviewWithPhotoAndTagsIsSentAndReadBack() throws Exception {
        logIn();
        // nothing in the app opens the review screens: started as a lesson screen would, with its id
        String scheduleId = "K101-" + LocalDate.now().minusWeeks(2).with(DayOfWeek.MONDAY).format(DateTimeFormatter.BASIC_ISO_DATE);
        Intent start = new Intent(context, ClassroomReviewsActivity.class).putExtra("schedule_id", scheduleId);
        ClassroomReviewsActivity compose = Robolectric.buildActivity(ClassroomReviewsActivity.class, start).setup().get();
        // The student list and class name load asynchronously, so the test waits for all five
        // students and a non-empty name.
        waitFor(() -> compose.studentAdapter.getData().size() == 5 && compose.tv_class_name.length() > 0);
        assertEquals("少儿编程A班", compose.tv_class_name.getText().toString());

        // before any review the read-only screen shows no photo tile (not the picker's "+")
        ClassroomReviewsDetailActivity before = Robolectric.buildActivity(ClassroomReviewsDetailActivity.class,
                new Intent(context, ClassroomReviewsDetailActivity.class).putExtra("schedule_id", scheduleId)).setup().get();
        waitFor(() -> before.studentAdapter.getData().size() == 5);
        assertEquals(0, before.imgAdapter.getData().size());

        // Submit checks the learning content first and the student selection second, so the
        // prompts appear in that order.
        View submit = compose.findViewById(R.id.btn_submit);
        click(submit);
        assertEquals("请填写学习内容", ShadowToast.getTextOfLatestToast());
        compose.edit_remarks.setText("认识循环语句");
        click(submit);
        assertEquals("请至少选择一个学生点评", ShadowToast.getTextOfLatestToast());

        // a photo: the "+" tile opens the picker, which hands back one picture; it is uploaded
        pickPhoto(compose);
        waitFor(() -> compose.imgAdapter.getSelectedPaths().size() == 1);
        String url = compose.imgAdapter.getSelectedPaths().get(0);
        // The selected path holds the uploaded URL under filesUrl, not the local temp file path.
        assertTrue(url, url.startsWith(app.config.AppConfig.filesUrl));

        // two students picked
        click(cell(compose.item_name_list, 0).findViewById(R.id.img_check));
        click(cell(compose.item_name_list, 1).findViewById(R.id.img_check));
        click(submit);
        // With remarks and two students set, submit starts the send screen; its intent is passed
        // to that screen as is.
        Intent next = shadowOf(compose).getNextStartedActivity();
        assertEquals(ClassroomReviewsSendActivity.class.getName(), next.getComponent().getClassName());

        ClassroomReviewsSendActivity send = Robolectric.buildActivity(ClassroomReviewsSendActivity.class, next).setup().get();
        // Both tag lists load nine entries; the ninth good entry, position 8, is the "+" item for
        // a custom tag.
        waitFor(() -> send.goodAdapter.getData().size() == 9 && send.badAdapter.getData().size() == 9);
        click(cell(send.item_good_list, 0).findViewById(R.id.img_check));
        click(cell(send.item_bad_list, 1).findViewById(R.id.img_check));
        // a custom tag through the "+" item; an empty one is not added
        click(cell(send.item_good_list, 8).findViewById(R.id.img_check));
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        // OK with an empty name must add nothing. There is nothing to wait for, so settle gives
        // the app time before the count is checked to still be nine.
        click(add.findViewById(R.id.ok));
        settle();
        assertEquals(9, send.goodAdapter.getData().size());
        ((EditText) add.findViewById(R.id.edit_name)).setText("乐于助人");
        click(add.findViewById(R.id.ok));
        waitFor(() -> send.goodAdapter.getData().size() == 10);
        // The custom tag is inserted before the "+" item, which moves to index 9 and keeps an
        // empty name.
        assertEquals("乐于助人", send.goodAdapter.getData().get(8).get("name"));
        assertEquals("", send.goodAdapter.getData().get(9).get("name"));
        // Position 8 is now the custom tag, so this ticks it rather than opening the dialog again.
        click(cell(send.item_good_list, 8).findViewById(R.id.img_check));

        View commit = send.findViewById(R.id.btn_commit);
        // Commit first asks for confirmation; with no remarks, confirming only shows the
        // missing-content toast.
        click(commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写点评内容", ShadowToast.getTextOfLatestToast());
        send.edit_remarks.setText("积极回答问题");
        click(commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor(send::isFinishing);
        // the compose screen reloads: both students now count as reviewed
        waitFor(() -> compose.studentAdapter.getData().get(0).getComment_action_count() == 3);

        Intent read = new Intent(context, ClassroomReviewsDetailActivity.class).putExtra("schedule_id", scheduleId);
        ClassroomReviewsDetailActivity detail = Robolectric.buildActivity(ClassroomReviewsDetailActivity.class, read).setup().get();
        waitFor(() -> detail.tv_content.length() > 0 && detail.goodAdapter.getData().size() > 0);
        assertEquals("积极回答问题", detail.tv_content.getText().toString());
        assertEquals("认识循环语句", detail.tv_sub_content.getText().toString());
        // The detail screen lists exactly the one uploaded URL.
        assertEquals(Arrays.asList(url), detail.imgAdapter.getData());
        // The ticked good tag from position 0 comes first and the custom tag second; the bad list
        // shows only the tag ticked at position 1.
        assertEquals("积极向上", detail.goodAdapter.getData().get(0).get("name"));
        assertEquals("乐于助人", detail.goodAdapter.getData().get(1).get("name"));
        assertEquals("上课走神", detail.badAdapter.getData().get(0).get("name"));
    }

    @Test
    public void aPhotoThatFailsToUploadIsReported() throws Exception {
        logIn();
        // Binding port 0 takes a free port, and closing the socket when the try block ends leaves
        // nothing listening there, so upload connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.ossEndpoint = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        String scheduleId = "K101-" + LocalDate.now().minusWeeks(2).with(DayOfWeek.MONDAY).format(DateTimeFormatter.BASIC_ISO_DATE);
        Intent start = new Intent(context, ClassroomReviewsActivity.class).putExtra("schedule_id", scheduleId);
        ClassroomReviewsActivity compose = Robolectric.buildActivity(ClassroomReviewsActivity.class, start).setup().get();
        waitFor(() -> compose.studentAdapter.getData().size() == 5);
        pickPhoto(compose);
        waitFor(() -> "图片上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no path is kept as selected.
        assertEquals(0, compose.imgAdapter.getSelectedPaths().size());
    }

    /** Taps the "+" tile, which opens the picker, and hands back one picture. */
    private static void pickPhoto(ClassroomReviewsActivity compose) throws Exception {
        click(cell(compose.item_img_upload, 0).findViewById(R.id.iv_chat));
        Intent pick = shadowOf(compose).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Intent picked = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(new LocalMedia(photo.getPath()))));
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    /**
     * Runs 25 rounds of idling plus 20 ms sleeps, about half a second of real time, so that
     * background work can post results that the next idle then runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
