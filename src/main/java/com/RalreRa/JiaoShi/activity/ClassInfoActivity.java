/*
 * Shows one class's details for a chosen date. initData reads the class id, date and title from
 * the launching intent, requests the class info with the saved api token, and on success fills the
 * school, count and date labels and hands a pinyin-sorted copy of the student list to a
 * StudentListAdapter. The activity registers with EventBus in initData and unregisters in
 * onDestroy. While it is registered, each posted CallMobilePhoneModel is stored in phoneModel and
 * starts a call-phone permission request through ClassInfoPermissions. callPhone then shows a
 * confirm dialog for the stored number, and dialPhone places the call.
 */
package com.RalreRa.JiaoShi.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.ClassInfoModel;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.ContentListView;

import app.permissions.ClassInfoPermissions;
import app.photo.upload.StudentListAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PinyinSorter;
import app.ui.helper.PermissionUtils;
import app.ui.helper.PrefsUtils;
import app.ui.helper.NetworkTimeUpdater;
import app.ui.TwoButtonDialog;

import permissions.dispatcher.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ClassInfoActivity extends BasicActivity {

    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.recycler_list)
    public ContentListView recyclerList;
    /**
     * students is only appended to, once per response entry; SortedStudents is the list the
     * adapter shows and is refilled from students on each successful response.
     */
    public List<StudentsList> students = new ArrayList<>();
    public List<StudentsList> SortedStudents = new ArrayList<>();
    public String selectedDate;
    public String classId;
    public String title;
    /**
     * Starts with an empty phone so callPhone has a model before any event arrives; CallPhone
     * replaces it with each model it receives.
     */
    public CallMobilePhoneModel phoneModel = new CallMobilePhoneModel("");

    @BindView(R.id.tv_index)
    public TextView tvIndex;
    @BindView(R.id.ll_index)
    public LinearLayout llIndex;

    /**
     * Runs on the main thread for each CallMobilePhoneModel posted on the default EventBus while
     * this activity is registered; the model is stored before the permission request so the later
     * call uses this event's number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallPhone(CallMobilePhoneModel phoneModel) {
        this.phoneModel = phoneModel;
        ClassInfoPermissions.requestCallPhonePermission(this);
    }


    @Override
    public void initData() {
        setupBackButton();
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        selectedDate = getIntent().getStringExtra("selected_date");
        classId = getIntent().getStringExtra("ph_class_id");
        // The extra key is spelled "tittle"; the sender must use the same key, or getStringExtra
        // returns null and the title is null.
        title = getIntent().getStringExtra("tittle");
        setTitleText(title);

        RequestParams params = new RequestParams();
        params.put("ph_class_id", classId);
        params.put("select_date", selectedDate);
        // The token is read from the "apitoken" preference, with an empty string used when none is
        // stored.
        final String apiToken = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.request(params, apiToken, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                // Both callbacks dismiss the loading indicator before touching the screen.
                dismissLoading();
                showIconToast(e.getEmsg(), R.drawable.toast_cry);
            }

            @Override
            public void onSuccess(Object object) throws BadHanyuPinyinOutputFormatCombination {
                dismissLoading();
                ClassInfoModel model = (ClassInfoModel) object;
                tvSchool.setText(model.getData().getSchoolName());
                // The count is shown with the suffix 人, so a count of 32 becomes "32人".
                tvNumber.setText(model.getData().getStudentCount() + "人");
                tvTime.setText(model.getData().getShowDate());
                // Copies each response entry field by field into a new StudentsList; gender is
                // turned into a string with + "", so a value of 1 becomes "1".
                for (int i = 0; i < model.getData().getStudentList().size(); i++) {
                    StudentsList student = new StudentsList();
                    student.setAttandance_type_id(model.getData().getStudentList().get(i).getAttandance_type_id());
                    student.setGender(model.getData().getStudentList().get(i).getGender() + "");
                    student.setStudent_name(model.getData().getStudentList().get(i).getStudent_name());
                    student.setContact1_name(model.getData().getStudentList().get(i).getContact1_name());
                    student.setContact1_phone(model.getData().getStudentList().get(i).getContact1_phone());
                    student.setAttandance_type(model.getData().getStudentList().get(i).getAttandance_type());
                    student.setClasses(model.getData().getStudentList().get(i).getClasses());
                    student.setGrade(model.getData().getStudentList().get(i).getGrade());
                    students.add(student);
                }

                // Clearing first makes SortedStudents hold only the result of this sort and not
                // the rows from a previous one.
                if (SortedStudents != null) {
                    SortedStudents.clear();
                }
                SortedStudents.addAll(PinyinSorter.sortStudents(students));
                // The index label shows the capital letter of the first sorted student; with an
                // empty list it keeps its existing text.
                if (SortedStudents.size() > 0) {
                    tvIndex.setText(SortedStudents.get(0).getCapital_letter());
                }
                // A new adapter is built on every success and set on the list, replacing any
                // previous one.
                StudentListAdapter adapter = new StudentListAdapter(ClassInfoActivity.this, SortedStudents, R.layout.item_title_student);
                recyclerList.setAdapter(adapter);
            }
        });

    }

    public void callPhone() {
        showCallConfirm(phoneModel.getPhone());
    }

    /**
     * Continues a pending permission request so the system prompt goes ahead.
     */
    public void dismissDialog(PermissionRequest sessionEvent) {
        sessionEvent.proceed();
    }

    /**
     * The number is dialled only from the dialog's confirm action.
     */
    public void showCallConfirm(String phone) {
        new TwoButtonDialog(this, null, "确认是否拨打电话?", "确认拨打", "考虑一下").setListener(new TwoButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
              dialPhone(phone);
            }
        });
    }
    public void dialPhone(String phone){
        // ACTION_CALL places the call directly without the dialer asking first, so the CALL_PHONE
        // permission has to be granted before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Only a tap on the title view does anything: when ensureGpsEnabled returns true, the
     * coarse-location permission is checked. Other views fall through and nothing happens.
     */
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_title) {
            if (PermissionUtils.ensureGpsEnabled(this)) {
                PermissionUtils.lacksPermission(ClassInfoActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            return;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A ClassSchedulModel is posted on the way out. The activity then unregisters, so no
        // further phone events reach a destroyed activity.
        EventBus.getDefault().post(new ClassSchedulModel());
        EventBus.getDefault().unregister(this);
        NetworkTimeUpdater.stopTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
