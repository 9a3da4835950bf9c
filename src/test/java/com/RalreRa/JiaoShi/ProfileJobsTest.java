/*
 * Tests the profile, contract and personal-centre screens against a test server whose teacher and
 * contract records are JsonObjects. The tests seed those records and inspect them again after
 * submitting. Each flow builds a screen from the intent the previous one started, edits fields
 * through option pickers and photo grids, confirms the submit dialog and waits for the screen to
 * finish, then checks what the server stored. The helpers at the end give these flows device-like
 * timing: click idles the main looper first, pickAndUpload waits out the repeated-start guard and
 * answers the album with a random file, and pick and find walk a dialog's views to drive its
 * NumberPicker.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.FangYiActivity;
import com.RalreRa.JiaoShi.activity.TGRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsListActivity;
import com.RalreRa.JiaoShi.activity.login.AgreementPolicyActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.activity.user.EditUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.InputNewPhoneNumberActivity;
import com.RalreRa.JiaoShi.activity.user.MyRecordDetailActivity;
import com.RalreRa.JiaoShi.activity.user.NewCheckUserInfoActivity;
import com.RalreRa.JiaoShi.fragment.PersonalCenterFragment;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.activity.user.NewEditUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.UserInfoActivity;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.photo.upload.PictureAdapter;
import app.ui.helper.PrefsUtils;

/** P1, P3-P6: the profile screens, their photo uploads, contracts and the personal centre links. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTestBase {

    /** P1: the old profile shows the audit state; editing it with a picked and uploaded photo is stored. */
    @Test
    public void oldProfileIsEditedWithAPhotoAndSubmitted() throws Exception {
        logIn();
        JsonObject teacher = server.teacherByPhone(PHONE);
        // Audit status 3 with a fail reason puts the profile in the rejected state. It is shown as
        // "审核未通过:" followed by the reason, and the edit button is visible.
        teacher.addProperty("audit_status", 3);
        teacher.addProperty("audit_fail_reason", "证件照不清晰");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> info.userInfo != null);
        assertEquals("王丽", info.tv_user.getText().toString());
        assertEquals("审核未通过:证件照不清晰", info.tv_mark.getText().toString());
        assertEquals(View.VISIBLE, info.btn_edit.getVisibility());

        click(info.btn_edit);
        Intent intent = nextStarted();
        assertStarted(intent, EditUserInfoActivity.class);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        edit.et_user_name.setText("王丽娜");
        // Tapping the gender row opens an option picker; pick then turns its wheel to 男 and
        // submits it.
        click(edit.rl_xingbie);
        pick("男");
        assertEquals("男", edit.tv_gender.getText().toString());

        // Keeps the random bytes of the upload so the stored career photo can be compared byte for
        // byte after submitting.
        byte[] picture = pickAndUpload(edit, edit.recycler_career_photo);
        // Waits until the screen holds one career photo reference before the submit tap.
        waitFor(() -> edit.careerPhotos.size() == 1);

        click(edit.rl_submit);
        confirmDialog();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王丽娜", teacher.get("name").getAsString());
        // Picking 男 is stored as gender 1.
        assertEquals(1, teacher.get("gender").getAsInt());
        // The stored career_photo is a URL, and reading it back must give exactly the picked
        // file's bytes.
        assertArrayEquals(picture, read(teacher.get("career_photo").getAsString()));
    }


    /** P3 + P4: the new profile masks the ID until the eye; a rejected profile is corrected with ID photos, then shows as in review. */
    @Test
    public void newProfileIsCorrectedAndShownInReview() throws Exception {
        logIn();
        JsonObject teacher = server.teacherByPhone(PHONE);
        teacher.addProperty("audit_status", 3);
        teacher.addProperty("audit_fail_reason", "缺少身份证照片");
        ProfilePhoneJobsTest.openFromPersonalCentre(centre -> centre.userInfoLayout);
        Intent intent = nextStarted();
        assertStarted(intent, NewUserInfoActivity.class);
        NewUserInfoActivity info = Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup().get();
        waitFor(() -> info.teacherInfo != null);
        // The ID keeps only its first and last characters: the 18 characters become 4, then 16
        // asterisks, then 8.
        assertEquals("4****************8", info.tv_idcard.getText().toString());
        click(info.iv_eye);
        assertEquals("440301199205120028", info.tv_idcard.getText().toString());
        // The audit icon is compared by the resource it was created from; status 3 shows the
        // not-passed image.
        assertEquals(R.mipmap.new_audit_not_passed, shadowOf(info.iv_shenhe.getDrawable()).getCreatedFromResId());
        assertEquals("未上传", info.tv_shenfenzheng.getText().toString());

        click(info.btn_edit);
        intent = nextStarted();
        assertStarted(intent, NewEditUserInfoActivity.class);
        NewEditUserInfoActivity edit = Robolectric.buildActivity(NewEditUserInfoActivity.class, intent).setup().get();
        waitFor(() -> edit.teacherInfo != null);
        assertEquals(View.VISIBLE, edit.ll_reject.getVisibility());
        assertEquals("缺少身份证照片", edit.tv_reject_reason.getText().toString());
        click(edit.rl_xueli);
        // 研究生学历 is stored as edu_degree_type_id 1, as checked after the submit.
        pick("研究生学历");
        pickAndUpload(edit, edit.recycler_id_card_photo_front_photo);
        pickAndUpload(edit, edit.recycler_id_card_photo_back_photo);
        // Both ID photo grids must hold their uploaded reference before the submit tap.
        waitFor(() -> edit.idCardFrontRefs.size() == 1 && edit.idCardBackRefs.size() == 1);
        click(edit.rl_submit);
        confirmDialog();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, teacher.get("edu_degree_type_id").getAsInt());

        // A fresh screen built without an intent reloads the teacher. After the submit it shows
        // the in-review icon, the ID photos as uploaded and the chosen degree.
        NewUserInfoActivity again = Robolectric.buildActivity(NewUserInfoActivity.class).setup().get();
        waitFor(() -> again.teacherInfo != null);
        assertEquals(R.mipmap.new_reviewing, shadowOf(again.iv_shenhe.getDrawable()).getCreatedFromResId());
        assertEquals("已上传", again.tv_shenfenzheng.getText().toString());
        assertEquals("研究生学历", again.tv_xueli.getText().toString());
    }


    /** P5: my contracts with their audit states; the eye reveals the ID, the tick opens the read-only view, edit sends new documents for review. */
    @Test
    public void contractsAreShownOpenedAndCorrected() throws Exception {
        logIn();
        JsonObject contract = server.contractById("TS01");
        // Rejecting contract TS01 makes the first contract row show 审核失败 with its edit button.
        contract.addProperty("audit_status", 3);
        contract.addProperty("audit_fail_reason", "协议缺页");
        ProfilePhoneJobsTest.openFromPersonalCentre(centre -> centre.contractLayout);
        Intent intent = nextStarted();
        assertStarted(intent, ContractInfoActivity.class);
        ContractInfoActivity contracts = Robolectric.buildActivity(ContractInfoActivity.class, intent).setup().get();
        waitFor(() -> contracts.lv_contract.getAdapter() != null);
        // row() calls the adapter's getView directly, so both rows are built without laying out
        // the list.
        View full = row(contracts, 0), part = row(contracts, 1);
        assertEquals("审核失败", text(full, R.id.tv_status));
        assertEquals("晨光教育", text(full, R.id.tv_bumen));
        assertEquals("审核通过", text(part, R.id.tv_status));
        // An approved contract hides its edit button.
        assertEquals(View.GONE, part.findViewById(R.id.btn_ensure).getVisibility());
        assertEquals("4****************8", contracts.tv_idcard.getText().toString());
        click(contracts.iv_eye);
        assertEquals("440301199205120028", contracts.tv_idcard.getText().toString());

        // The tick opens the read-only screen in its contract mode: titled 机构资料, with the contract
        // section shown and the organisation filled in.
        click(full.findViewById(R.id.iv_gou));
        intent = nextStarted();
        assertStarted(intent, NewCheckUserInfoActivity.class);
        NewCheckUserInfoActivity check = Robolectric.buildActivity(NewCheckUserInfoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, check.ll_contract.getVisibility());
        assertEquals("晨光教育", check.et_org.getText().toString());
        assertEquals("机构资料", check.titleText.getText().toString());

        // One second of main-looper time separates the next screen start from the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(full.findViewById(R.id.btn_ensure));
        intent = nextStarted();
        assertStarted(intent, NewEditUserInfoActivity.class);
        NewEditUserInfoActivity edit = Robolectric.buildActivity(NewEditUserInfoActivity.class, intent).setup().get();
        waitFor(() -> edit.teacherInfo != null);
        assertEquals("协议缺页", edit.tv_reject_reason.getText().toString());
        pickAndUpload(edit, edit.recycler_agreement_photo);
        // After a single pick the grid holds two references, and the server's agreement_photo
        // array must hold 2 after the submit.
        waitFor(() -> edit.agreementRefs.size() == 2);
        click(edit.rl_submit);
        confirmDialog();
        waitFor(edit::isFinishing);
        assertEquals(2, contract.getAsJsonArray("agreement_photo").size());

        // Calling onResume directly makes the screen reload, and the edited contract now reads
        // 正在审核.
        contracts.onResume();
        waitFor(() -> "正在审核".equals(text(row(contracts, 0), R.id.tv_status)));
    }

    /** P3: the read-only profile shows the reject banner only for a rejected profile. */
    @Test
    public void readOnlyProfileShowsTheRejectBannerOnlyWhenRejected() throws Exception {
        logIn();
        // Stores the login with is_register 0 before the read-only screen is built from it.
        LoginModel.DataBean user = PrefsUtils.getBean(context, "userlogin");
        user.setIs_register(0);
        PrefsUtils.putBean(context, "userlogin", user);
        JsonObject teacher = server.teacherByPhone(PHONE);
        // Status 1 must hide the reject banner and status 3 must show it; each pass builds a new
        // screen after changing the server record.
        for (int status : new int[]{1, 3}) {
            teacher.addProperty("audit_status", status);
            NewCheckUserInfoActivity check = Robolectric.buildActivity(NewCheckUserInfoActivity.class).setup().get();
            waitFor(() -> check.teacherInfo != null);
            assertEquals("个人资料", check.titleText.getText().toString());
            assertEquals(status == 3 ? View.VISIBLE : View.GONE, check.ll_reject.getVisibility());
        }
    }

    /** P4 + P6: a new teacher without a birthday is sent from the personal centre to upload the profile; it is stored. */
    @Test
    public void newTeacherUploadsTheProfileWithoutABirthday() throws Exception {
        logIn();
        JsonObject teacher = server.teacherByPhone(PHONE);
        // is_register 0, audit_status 0 and an empty birthday on the server, matched by the stored
        // login below, describe a teacher who has not yet uploaded a profile.
        teacher.addProperty("is_register", 0);
        teacher.addProperty("audit_status", 0);
        teacher.addProperty("birthday", "");
        LoginModel.DataBean user = PrefsUtils.getBean(context, "userlogin");
        user.setIs_register(0);
        PrefsUtils.putBean(context, "userlogin", user);
        ProfilePhoneJobsTest.openFromPersonalCentre(centre -> centre.userInfoLayout);
        // A one-element array lets the lambda keep the started intent, since locals captured by a
        // lambda must be effectively final. Polling covers a start that only follows a server
        // answer.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertStarted(started[0], NewEditUserInfoActivity.class);
        NewEditUserInfoActivity edit = Robolectric.buildActivity(NewEditUserInfoActivity.class, started[0]).setup().get();
        waitFor(() -> edit.teacherInfo != null);
        assertEquals("上传资料", edit.titleText.getText().toString());
        // An empty birthday shows 请选择, and submitting without choosing one keeps it empty on the
        // server.
        assertEquals("请选择", edit.tv_brithday.getText().toString());
        click(edit.rl_submit);
        confirmDialog();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, teacher.get("is_register").getAsInt());
        // The upload sets is_register to 1 and audit_status to 2.
        assertEquals(2, teacher.get("audit_status").getAsInt());
        assertEquals("", teacher.get("birthday").getAsString());
    }

    /** P6: the personal centre's links, the contract entry after registering elsewhere, and logging out. */
    @Test
    @SuppressWarnings("unchecked")
    public void personalCentreLinksOpenTheirScreens() throws Exception {
        logIn();
        // Opening the centre through userInfoLayout also starts the profile screen, which the next
        // assert consumes.
        PersonalCenterFragment centre = ProfilePhoneJobsTest.openFromPersonalCentre(c -> c.userInfoLayout);
        assertStarted(nextStarted(), NewUserInfoActivity.class);
        assertEquals(server.teacherByPhone(PHONE).get("name").getAsString(), centre.usernameText.getText().toString());
        // Each pair is a centre row and the activity its tap must start. The 300 ms idle after
        // each tap lets that tap's work run before the next one.
        Object[][] links = {{centre.recordDetailLayout, MyRecordDetailActivity.class}, {centre.attendanceLayout, AttendanceRecordActivity.class},
                {centre.commentsLayout, ClassroomCommentsListActivity.class}, {centre.tgRecordLayout, TGRecordActivity.class},
                {centre.fangYiLayout, FangYiActivity.class}, {centre.phoneLayout, InputNewPhoneNumberActivity.class},
                {centre.contractLayout, ContractInfoActivity.class}};
        for (Object[] link : links) {
            click((View) link[0]);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            // The Object-to-Class cast is unchecked, hence the method's @SuppressWarnings.
            assertStarted(nextStarted(), (Class<? extends Activity>) link[1]);
        }
        // protocolUrl only arrives from the server later, so the wait comes before the span is
        // tapped.
        waitFor(() -> centre.protocolUrl != null);
        // Collects the clickable spans over the first 9 characters of the agreement text. The
        // second span found must open the policy screen with protocolUrl as its "url" extra.
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) centre.agreementText.getText()).getSpans(0, 9, android.text.style.ClickableSpan.class);
        spans[1].onClick(centre.agreementText);
        Intent policy = nextStarted();
        assertStarted(policy, AgreementPolicyActivity.class);
        assertEquals(centre.protocolUrl, policy.getStringExtra("url"));

        // tapped twice before the answer: the second answer finds the teacher registered and opens the contracts
        server.teacherByPhone(PHONE).addProperty("audit_status", 1);
        // The server record now says approved while the local login still says unregistered.
        centre.loginUser.setIs_register(0);
        click(centre.contractLayout);
        click(centre.contractLayout);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent[] started = new Intent[2];
        // Once the first start has been seen it is kept, so later polls only look for the second.
        // The two screens are compared as a set because the two answers may come back in either
        // order.
        waitFor(() -> (started[0] != null || (started[0] = nextStarted()) != null) && (started[1] = nextStarted()) != null);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(NewCheckUserInfoActivity.class.getName(), ContractInfoActivity.class.getName())),
                new java.util.HashSet<>(java.util.Arrays.asList(started[0].getComponent().getClassName(), started[1].getComponent().getClassName())));

        // Logging out asks for confirmation first. Confirming must start the login screen and
        // leave islogin false.
        click(centre.logoutLayout);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        confirmDialog();
        assertStarted(nextStarted(), LoginAcitivty.class);
        assertEquals(false, PrefsUtils.getPref(context, "islogin", false));
    }

    // ---------------------------------------------------------------- helpers

    static View row(ContractInfoActivity screen, int position) {
        // Passes no view to reuse, so each call builds a row view that is not attached to the
        // list.
        return screen.lv_contract.getAdapter().getView(position, null, screen.lv_contract);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the add slot of a photo grid, answers the album with a new picture file, waits for its upload. */
    static byte[] pickAndUpload(Activity activity, RecyclerView grid) throws Exception {
        // a second start of the same screen within 500 ms is dropped (BasicActivity), as a person's taps are slower
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Grants camera and storage so the add tap is not stopped by permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lays out the grid so its view holders exist; the last adapter position is taken as the
        // add slot.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        PictureAdapter adapter = (PictureAdapter) grid.getAdapter();
        RecyclerView.ViewHolder slot = grid.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        ((PictureAdapter.PictureViewHolder) slot).addButton.performClick();
        Intent album;
        // Skips other started intents until the album screen appears. If none does, album ends as
        // null and assertStarted fails.
        do album = nextStarted();
        while (album != null && !album.getComponent().getClassName().equals(EasyPhotosActivity.class.getName()));
        assertStarted(album, EasyPhotosActivity.class);

        // 2048 random bytes make each picked file distinct, so the stored upload can be matched by
        // its content.
        File file = File.createTempFile("pick", ".png");
        byte[] bytes = new byte[2048];
        new java.util.Random().nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getPath()));
        // Delivers the album's result to the activity as if the picker returned this one photo.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        // The last collected picture counts as uploaded once its path has turned into an http URL.
        waitFor(() -> adapter.collectPictures().size() > 0 && adapter.collectPictures().get(adapter.collectPictures().size() - 1).getPath().startsWith("http"));
        return bytes;
    }

    /** Turns the wheel of the open option picker to the given text and submits it. */
    static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first NumberPicker under the dialog's decor view is taken as the option wheel.
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class).get(0);
        String[] shown = wheel.getDisplayedValues();
        // Sets the wheel to the index whose displayed text equals option. No match leaves the
        // wheel as it was, and with duplicates the last match wins.
        for (int i = 0; i < shown.length; i++) if (shown[i].equals(option)) wheel.setValue(i);
        List<TextView> texts = find(dialog.getWindow().getDecorView(), TextView.class);
        // The last TextView in tree order is taken as the submit button.
        texts.get(texts.size() - 1).performClick();
    }

    /** A tap after the main looper ran, as on a device (ButterKnife lets one tap through per frame). */
    static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest shown dialog must contain the confirm button; otherwise findViewById returns
        // null and the click throws.
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup && !(root instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    static byte[] read(String url) throws Exception {
        // Downloads the stored URL's content, and try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
