/*
 * Shows a teacher's profile and organisation contract details, each with photo grids. initData
 * picks one of three sources. The first is a ContractModel passed in the launching Intent, which
 * bindContractInfo shows directly. The second is the teacher record fetched by cid for a user
 * whose is_register is 0, and the third is the logged-in teacher's record for everyone else. Both
 * network callbacks call showLoadedInfo, which registers this activity on EventBus and calls
 * bindTeacherInfo. Each photo category keeps a list handed to its PictureAdapter and a path list
 * that the adapter's listener rebuilds. A PictureAdapter posted on EventBus receives the photos
 * returned by the picker in onActivityResult.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ContractModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.model.UploadPicture;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.photo.upload.PictureAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NewCheckUserInfoActivity extends BasicActivity {

    @BindView(R.id.et_user_name)
    public TextView et_user_name;
    @BindView(R.id.tv_brithday)
    public TextView tv_brithday;
    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.et_kaihuhang)
    public TextView et_kaihuhang;
    @BindView(R.id.et_yinhang)
    public TextView et_yinhang;
    @BindView(R.id.et_cdcard_number)
    public TextView et_cdcard_number;
    @BindView(R.id.et_org)
    public TextView et_org;
    @BindView(R.id.tv_kha)
    public TextView tv_kha;
    /**
     * Hidden, together with rl_academic_certificate, when the fetched teacher record marks a
     * school teacher ("1").
     */
    @BindView(R.id.rl_capes_photo)
    public RelativeLayout rl_capes_photo;
    @BindView(R.id.rl_academic_certificate)
    public RelativeLayout rl_academic_certificate;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.tv_role)
    public TextView tv_role;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_cardtype)
    public TextView tv_cardtype;
    /**
     * Base profile section; showLoadedInfo makes it visible whenever the data came from a teacher
     * fetch rather than a ContractModel.
     */
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    /**
     * Contract section, shown on the ContractModel path and for an unregistered user who is not a
     * school teacher.
     */
    @BindView(R.id.ll_contract)
    public LinearLayout ll_contract;
    @BindView(R.id.ll_school)
    public LinearLayout ll_school;
    @BindView(R.id.tv_expiry_time)
    public TextView tv_expiry_time;
    /**
     * Rejection banner, made visible by showLoadedInfo only when auditRejected is true.
     */
    @BindView(R.id.ll_reject)
    public LinearLayout ll_reject;
    @BindView(R.id.recycler_capes_photo)
    public RecyclerView recycler_capes_photo;
    @BindView(R.id.recycler_agreement_photo)
    public RecyclerView recycler_agreement_photo;
    @BindView(R.id.recycler_career_photo)
    public RecyclerView recycler_career_photo;
    @BindView(R.id.recycler_id_card_photo_front_photo)
    public RecyclerView recycler_id_card_photo_front_photo;
    @BindView(R.id.recycler_id_card_photo_back_photo)
    public RecyclerView recycler_id_card_photo_back_photo;
    @BindView(R.id.recycler_certificate_photo)
    public RecyclerView recycler_certificate_photo;
    @BindView(R.id.recycler_academic_certificate)
    public RecyclerView recycler_academic_certificate;
    @BindView(R.id.recycler_ethics_photo)
    public RecyclerView recycler_ethics_photo;
    @BindView(R.id.recycler_other_photo)
    public RecyclerView recycler_other_photo;

    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_shengri)
    public RelativeLayout rl_shengri;
    @BindView(R.id.rl_khh)
    public RelativeLayout rl_khh;
    @BindView(R.id.rl_yhkh)
    public RelativeLayout rl_yhkh;
    @BindView(R.id.rl_zhengjian)
    public RelativeLayout rl_zhengjian;
    @BindView(R.id.rl_expiry_time)
    public RelativeLayout rl_expiry_time;

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, and it
     * is passed to every PictureAdapter.
     */
    public Handler handler = new Handler();
    /**
     * Refers to the activity, so the anonymous ApiCallback and listener classes can use it as a
     * Context and as the EventBus subscriber; inside those classes `this` would be the callback
     * instead.
     */
    public Context context3 = this;

    /**
     * Read from preferences in initData; its is_register value picks the fetch branch and its cid
     * keys the unregistered fetch.
     */
    public LoginModel.DataBean loginUser;
    /**
     * Null until a fetch succeeds; bindTeacherInfo dereferences it, so it must only run from an
     * onSuccess callback.
     */
    public TeacherInfoModel.DataBean teacherInfo;

    /**
     * Non-null only when the launching Intent carried a "ContractModel" extra, and that choice
     * routes initData to bindContractInfo instead of a network fetch.
     */
    public ContractModel contractModel;

    /**
     * These three stay at -1 until bindTeacherInfo copies the server values, so on the
     * ContractModel path they remain -1.
     */
    public int eduDegreeTypeId = -1;
    public int gender = -1;
    public int idCardType = -1;

    //认证驳回状态
    public boolean auditRejected = false;

    /**
     * Per-category list handed to each PictureAdapter; it starts from server data, and
     * onPathsChanged replaces the reference with the list the adapter reports.
     */
    public List<String> capesPhotos;
    public List<String> agreementPhotos;
    public List<String> careerPhotos;
    public List<String> idFrontPhotos;
    public List<String> idBackPhotos;
    public List<String> certificatePhotos;
    public List<String> academicPhotos;
    public List<String> ethicsPhotos;
    public List<String> otherPhotos;
    public PictureAdapter capesAdapter;
    public PictureAdapter agreementAdapter;
    public PictureAdapter careerAdapter;
    public PictureAdapter idFrontAdapter;
    public PictureAdapter idBackAdapter;
    public PictureAdapter certificateAdapter;
    public PictureAdapter academicAdapter;
    public PictureAdapter ethicsAdapter;
    public PictureAdapter otherAdapter;
    /**
     * When server data exists, each Paths field is pointed at the same list object as its Photos
     * field. While both still share it, clearing the Paths list in onPicturesChanged also empties
     * the Photos list.
     */
    public List<String> capesPhotoPaths;
    public List<String> agreementPhotoPaths;
    public List<String> careerPhotoPaths;
    public List<String> idFrontPhotoPaths;
    public List<String> idBackPhotoPaths;
    public List<String> certificatePhotoPaths;
    public List<String> academicPhotoPaths;
    public List<String> ethicsPhotoPaths;
    public List<String> otherPhotoPaths;

    public List<String> roleTypeIds;

    /**
     * Null until some PictureAdapter is posted on EventBus; onActivityResult sends picked photos
     * to it, so a picker result arriving first has no adapter to receive it.
     */
    public PictureAdapter uploadAdapter;

    /**
     * Five education level labels, ordered from graduate study down to high school or below.
     */
    public static final String[] educationLevels = new String[]{
            "研究生学历", "本科学历", "专升本学历", "专科学历", "高中及以下"
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_check_userinfo;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Chooses the data source once per launch. Only the ContractModel path registers on EventBus
     * here; the two fetch paths register later in showLoadedInfo after a successful response.
     */
    @Override
    public void initData() {
        // The extra must be a Serializable ContractModel stored under the key "ContractModel";
        // without it the cast yields null and a fetch branch runs.
        contractModel = (ContractModel) getIntent().getSerializableExtra("ContractModel");

        loginUser = PrefsUtils.getBean(this, "userlogin");
        RequestParams params = new RequestParams();

        // 合同端进入
        if (contractModel != null) {
            // Registered here because showLoadedInfo, which registers on the other paths, is never
            // reached on this one. EventBus rejects a second registration of the same subscriber,
            // so the two registrations must stay on separate paths.
            EventBus.getDefault().register(context3);
            setTitleText("机构资料");
            setupBackButton();

            ll_contract.setVisibility(View.VISIBLE);
            bindContractInfo();

        } else if (loginUser.getIs_register() == 0) {
            // 没入驻
            ApiClient.getTeacherInfoByCid(params, loginUser.getCid(), "",
                    (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
                        // Unregistered user: the record is fetched by the login cid, with an empty
                        // third argument and the stored "apitoken" preference.
                        @Override
                        public void onSuccess(Object response) {
                            teacherInfo = ((TeacherInfoModel) response).getData();
                            // Only this branch sets auditRejected; an audit status of 3 later
                            // reveals ll_reject.
                            auditRejected = teacherInfo.getAudit_status() == 3;
                            // The null check comes first because equals is called on the returned
                            // string; a school teacher gets the school section and loses the capes
                            // and academic rows.
                            if (teacherInfo.getIs_school_teacher() != null &&
                                    teacherInfo.getIs_school_teacher().equals("1")) {
                                ll_school.setVisibility(View.VISIBLE);
                                rl_capes_photo.setVisibility(View.GONE);
                                rl_academic_certificate.setVisibility(View.GONE);
                            } else if (loginUser.getIs_register() == 0) {
                                ll_contract.setVisibility(View.VISIBLE);
                            }
                            setTitleText("个人资料");
                            // Must come after teacherInfo is assigned, because bindTeacherInfo
                            // reads every field from it.
                            showLoadedInfo();
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            // showLoadedInfo does not run on failure, so the back button is set up
                            // here, and EventBus stays unregistered for this screen.
                            setTitleText("个人资料");
                            setupBackButton();
                            Toast.makeText(context3, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // 入驻
            ApiClient.getTeacherInfo(params,
                    (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
                        // Registered user: the record is fetched with the token alone, and
                        // auditRejected keeps its false default, so the rejection banner never
                        // shows on this path.
                        @Override
                        public void onSuccess(Object response) {
                            teacherInfo = ((TeacherInfoModel) response).getData();
                            if (teacherInfo.getIs_school_teacher() != null &&
                                    teacherInfo.getIs_school_teacher().equals("1")) {
                                ll_school.setVisibility(View.VISIBLE);
                                rl_capes_photo.setVisibility(View.GONE);
                                rl_academic_certificate.setVisibility(View.GONE);
                            } else if (loginUser.getIs_register() == 0) {
                                ll_contract.setVisibility(View.VISIBLE);
                            }
                            // Same visibility rules as the unregistered branch, but the title
                            // reads "基础资料" instead of "个人资料".
                            setTitleText("基础资料");
                            showLoadedInfo();
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            setTitleText("基础资料");
                            setupBackButton();
                            Toast.makeText(context3, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Handles the photo picker result for request code 44. For example, if two Photo objects come
     * back with paths a and b, photoList becomes [a, b] and is passed to the adapter that last
     * announced itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 && resultCode == RESULT_OK) {
            List<String> photoList = new ArrayList<>();
            // Reads the EasyPhotos result list; with RESULT_OK, data is expected to carry this
            // extra.
            ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (Photo photo : resultList) {
                photoList.add(photo.path);
            }
            // Sends the paths to whichever adapter was posted last, so picked photos go to that
            // category's grid.
            uploadAdapter.addAndUpload(photoList);
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, the same thread onActivityResult runs on, so uploadAdapter is
     * written and read from one thread. It only fires after this activity has registered on
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPostUpLoadAdapter(PictureAdapter adapter) {
        uploadAdapter = adapter;
    }

    /**
     * Unregisters before the superclass teardown so EventBus no longer holds a reference to the
     * finished activity.
     */
    @Override
    public void onDestroy() {
        // Registration may never have happened, for example if the fetch failed or the activity
        // closed before the response arrived; the check prevents unregistering a subscriber that
        // was never registered.
        if (EventBus.getDefault().isRegistered(context3)) {
            EventBus.getDefault().unregister(context3);
        }
        super.onDestroy();
    }

    // 展示资料
    public void showLoadedInfo() {
        // A network response can arrive after the activity is finished. Returning here skips
        // registering on EventBus after onDestroy has already run, which would otherwise leave the
        // dead activity registered.
        if (isDestroyed()) {
            return;
        }
        // This is the single registration for the two fetch paths, because each path calls
        // showLoadedInfo from exactly one onSuccess.
        EventBus.getDefault().register(context3);
        setupBackButton();
        // Every caller of this method is a fetch callback, which only runs when contractModel is
        // null, so ll_base is the section made visible here.
        if (contractModel == null) {
            ll_base.setVisibility(View.VISIBLE);
        } else {
            ll_contract.setVisibility(View.VISIBLE);
        }
        if (auditRejected) {
            ll_reject.setVisibility(View.VISIBLE);
        }
        // Runs after the section visibility is set, so the rows and grids fill inside sections
        // that are already shown.
        bindTeacherInfo();
    }

    /**
     * Fills the text rows from teacherInfo, builds nine three-column photo grids, and feeds each
     * adapter its starting list only after all nine are attached. It requires teacherInfo to be
     * non-null.
     */
    public void bindTeacherInfo() {
        // idcard_type uses 1-based codes into this array; for example, type 2 gives zjArr[1],
        // "护照".
        String[] zjArr = new String[]{"身份证", "护照", "港澳通行证/回乡证"};
        et_user_name.setText(teacherInfo.getName());
        eduDegreeTypeId = teacherInfo.getEdu_degree_type_id();
        tv_xueli.setText(teacherInfo.getEdu());
        gender = teacherInfo.getGender();
        // Only code 1 shows "男"; every other value, including 0, shows "女".
        tv_gender.setText(gender == 1 ? "男" : "女");
        // A null or empty birthday shows the "请选择" placeholder instead of blank text.
        tv_brithday.setText(teacherInfo.getBirthday() != null && !teacherInfo.getBirthday().equals("") ? teacherInfo.getBirthday() : "请选择");
        et_kaihuhang.setText(teacherInfo.getBank_name());
        et_yinhang.setText(teacherInfo.getBank_account());
        idCardType = teacherInfo.getIdcard_type();
        // Values of 0 or below leave the ID type empty; positive values are shifted down by one to
        // index zjArr.
        tv_cardtype.setText(idCardType > 0 ? zjArr[idCardType - 1] : "");
        et_cdcard_number.setText(teacherInfo.getIdcard_number());

        // If the record has no institutions object, the organisation and expiry rows keep whatever
        // text they already held.
        if (teacherInfo.getInstitutions() != null) {
            et_org.setText(teacherInfo.getInstitutions().getSource_name());
            tv_expiry_time.setText(teacherInfo.getInstitutions().getExpiry_time() != null && !teacherInfo.getInstitutions().getExpiry_time().equals("") ?
                    teacherInfo.getInstitutions().getExpiry_time() : "请选择");
        }
        roleTypeIds = teacherInfo.getRole_type_id();
        // Province and city are joined with no separator between them.
        tv_kha.setText(teacherInfo.getBank_province() + teacherInfo.getBank_city());

        // Sets the job type from the institutions data, where code 1 shows "全职" and any other
        // value shows "兼职".
        if (teacherInfo.getInstitutions() != null) {
            tv_type.setText(teacherInfo.getInstitutions().getJob_type() == 1 ? "全职" : "兼职");
            et_org.setText(teacherInfo.getInstitutions().getSource_name());
            tv_role.setText(teacherInfo.getInstitutions().getRole_type_format());
        }

        // Single-photo category: the list holds zero entries, or one when the server sends a capes
        // photo.
        capesPhotos = new ArrayList<>();
        capesPhotoPaths = new ArrayList<>();
        if (teacherInfo.getCapes_photo() != null) {
            capesPhotos.add(teacherInfo.getCapes_photo());
            // From here on, capesPhotoPaths and capesPhotos name the same list until capesListener
            // reassigns one of them.
            capesPhotoPaths = capesPhotos;
        }
        // The adapter receives the very list object later passed to addAndUpload, so both calls
        // share one list.
        capesAdapter = new PictureAdapter(context3, handler, capesListener, 1,
                1, capesPhotos, true);
        // Three columns, with GridSpacingDecoration given the space_15 dimension and the same
        // column count of 3.
        GridLayoutManager capesLayoutManager = new GridLayoutManager(context3, 3);
        capesLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_capes_photo.setLayoutManager(capesLayoutManager);
        recycler_capes_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_capes_photo.setAdapter(capesAdapter);
        recycler_capes_photo.setHasFixedSize(true);
        // Disabling nested scrolling passes scroll gestures to the enclosing scrolling parent, so
        // the grid moves with the page.
        recycler_capes_photo.setNestedScrollingEnabled(false);

        // Agreement photos are taken from the server only when that list exists and is non-empty;
        // otherwise the fresh empty list stays.
        agreementPhotos = new ArrayList<>();
        agreementPhotoPaths = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null && teacherInfo.getInstitutions().getAgreement_photo() != null
                && teacherInfo.getInstitutions().getAgreement_photo().size() > 0) {
            // Uses the server's list object itself, so later changes through this field also
            // change the list inside teacherInfo.
            agreementPhotos = teacherInfo.getInstitutions().getAgreement_photo();
            agreementPhotoPaths = agreementPhotos;
        }
        agreementAdapter = new PictureAdapter(context3, handler, agreementListener, 1,
                10, agreementPhotos, true);
        GridLayoutManager agreementLayoutManager = new GridLayoutManager(context3, 3);
        agreementLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_agreement_photo.setLayoutManager(agreementLayoutManager);
        recycler_agreement_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_agreement_photo.setAdapter(agreementAdapter);
        recycler_agreement_photo.setHasFixedSize(true);
        recycler_agreement_photo.setNestedScrollingEnabled(false);

        // Career photo follows the single-photo pattern of the capes grid.
        careerPhotos = new ArrayList<>();
        careerPhotoPaths = new ArrayList<>();
        if (teacherInfo.getCareer_photo() != null) {
            careerPhotos.add(teacherInfo.getCareer_photo());
            careerPhotoPaths = careerPhotos;
        }
        careerAdapter = new PictureAdapter(context3, handler, careerListener, 1,
                1, careerPhotos, true);
        GridLayoutManager careerLayoutManager = new GridLayoutManager(context3, 3);
        careerLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_career_photo.setLayoutManager(careerLayoutManager);
        recycler_career_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_career_photo.setAdapter(careerAdapter);
        recycler_career_photo.setHasFixedSize(true);
        recycler_career_photo.setNestedScrollingEnabled(false);

        // The front and back ID card photos each get their own single-photo grid and listener.
        idFrontPhotos = new ArrayList<>();
        idFrontPhotoPaths = new ArrayList<>();
        if (teacherInfo.getId_card_photo_front_photo() != null) {
            idFrontPhotos.add(teacherInfo.getId_card_photo_front_photo());
            idFrontPhotoPaths = idFrontPhotos;
        }
        idFrontAdapter = new PictureAdapter(context3, handler, idFrontListener, 1,
                1, idFrontPhotos, true);
        GridLayoutManager idFrontLayoutManager = new GridLayoutManager(context3, 3);
        idFrontLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_id_card_photo_front_photo.setLayoutManager(idFrontLayoutManager);
        recycler_id_card_photo_front_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_id_card_photo_front_photo.setAdapter(idFrontAdapter);
        recycler_id_card_photo_front_photo.setHasFixedSize(true);
        recycler_id_card_photo_front_photo.setNestedScrollingEnabled(false);

        idBackPhotos = new ArrayList<>();
        idBackPhotoPaths = new ArrayList<>();
        if (teacherInfo.getId_card_photo_back_photo() != null) {
            idBackPhotos.add(teacherInfo.getId_card_photo_back_photo());
            idBackPhotoPaths = idBackPhotos;
        }
        idBackAdapter = new PictureAdapter(context3, handler, idBackListener, 1,
                1, idBackPhotos, true);
        GridLayoutManager idBackLayoutManager = new GridLayoutManager(context3, 3);
        idBackLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_id_card_photo_back_photo.setLayoutManager(idBackLayoutManager);
        recycler_id_card_photo_back_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_id_card_photo_back_photo.setAdapter(idBackAdapter);
        recycler_id_card_photo_back_photo.setHasFixedSize(true);
        recycler_id_card_photo_back_photo.setNestedScrollingEnabled(false);

        // Unlike the agreement grid, only null is checked here, so an empty server list is used as
        // it is.
        certificatePhotos = new ArrayList<>();
        certificatePhotoPaths = new ArrayList<>();
        if (teacherInfo.getCertificate_photo() != null) {
            certificatePhotos = teacherInfo.getCertificate_photo();
            certificatePhotoPaths = certificatePhotos;
        }
        certificateAdapter = new PictureAdapter(context3, handler, certificateListener, 1,
                5, certificatePhotos, true);
        GridLayoutManager certificateLayoutManager = new GridLayoutManager(context3, 3);
        certificateLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_certificate_photo.setLayoutManager(certificateLayoutManager);
        recycler_certificate_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_certificate_photo.setAdapter(certificateAdapter);
        recycler_certificate_photo.setHasFixedSize(true);
        recycler_certificate_photo.setNestedScrollingEnabled(false);

        // Academic certificate follows the single-photo pattern; its row is hidden for school
        // teachers, though the grid is still built.
        academicPhotos = new ArrayList<>();
        academicPhotoPaths = new ArrayList<>();
        if (teacherInfo.getAcademic_certificate() != null) {
            academicPhotos.add(teacherInfo.getAcademic_certificate());
            academicPhotoPaths = academicPhotos;
        }
        academicAdapter = new PictureAdapter(context3, handler, academicListener, 1,
                1, academicPhotos, true);
        GridLayoutManager diplomaLayoutManager = new GridLayoutManager(context3, 3);
        diplomaLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_academic_certificate.setLayoutManager(diplomaLayoutManager);
        recycler_academic_certificate.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_academic_certificate.setAdapter(academicAdapter);
        recycler_academic_certificate.setHasFixedSize(true);
        recycler_academic_certificate.setNestedScrollingEnabled(false);

        // Ethics and other photos come from institutions and need both that object and the list to
        // be non-null.
        ethicsPhotos = new ArrayList<>();
        ethicsPhotoPaths = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null &&
                teacherInfo.getInstitutions().getEthics_photo() != null) {
            ethicsPhotos = teacherInfo.getInstitutions().getEthics_photo();
            ethicsPhotoPaths = ethicsPhotos;
        }
        ethicsAdapter = new PictureAdapter(context3, handler, ethicsListener, 1,
                3, ethicsPhotos, true);
        GridLayoutManager ethicsLayoutManager = new GridLayoutManager(context3, 3);
        ethicsLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_ethics_photo.setLayoutManager(ethicsLayoutManager);
        recycler_ethics_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_ethics_photo.setAdapter(ethicsAdapter);
        recycler_ethics_photo.setHasFixedSize(true);
        recycler_ethics_photo.setNestedScrollingEnabled(false);

        otherPhotos = new ArrayList<>();
        otherPhotoPaths = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null &&
                teacherInfo.getInstitutions().getOther_photo() != null) {
            otherPhotos = teacherInfo.getInstitutions().getOther_photo();
            otherPhotoPaths = otherPhotos;
        }
        otherAdapter = new PictureAdapter(context3, handler, otherListener, 1,
                5, otherPhotos, true);
        GridLayoutManager otherLayoutManager = new GridLayoutManager(context3, 3);
        otherLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_other_photo.setLayoutManager(otherLayoutManager);
        recycler_other_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_other_photo.setAdapter(otherAdapter);
        recycler_other_photo.setHasFixedSize(true);
        recycler_other_photo.setNestedScrollingEnabled(false);

        // Every adapter receives its starting list in the same order the grids were built,
        // followed by a full refresh.
        capesAdapter.addAndUpload(capesPhotos);
        capesAdapter.notifyDataSetChanged();
        agreementAdapter.addAndUpload(agreementPhotos);
        agreementAdapter.notifyDataSetChanged();
        careerAdapter.addAndUpload(careerPhotos);
        careerAdapter.notifyDataSetChanged();
        idFrontAdapter.addAndUpload(idFrontPhotos);
        idFrontAdapter.notifyDataSetChanged();
        idBackAdapter.addAndUpload(idBackPhotos);
        idBackAdapter.notifyDataSetChanged();
        certificateAdapter.addAndUpload(certificatePhotos);
        certificateAdapter.notifyDataSetChanged();
        academicAdapter.addAndUpload(academicPhotos);
        academicAdapter.notifyDataSetChanged();
        ethicsAdapter.addAndUpload(ethicsPhotos);
        ethicsAdapter.notifyDataSetChanged();
        otherAdapter.addAndUpload(otherPhotos);
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * On the ContractModel path only the agreement, ethics and other grids get adapters; the other
     * six recycler views are left without one.
     */
    public void bindContractInfo() {
        et_org.setText(contractModel.getSource_name());
        tv_type.setText(contractModel.getJob_type() == 1 ? "全职" : "兼职");
        tv_role.setText(contractModel.getRole_type_format());
        // Unlike bindTeacherInfo, the expiry time is shown as received, with no "请选择" fallback for
        // a null or empty value.
        tv_expiry_time.setText(contractModel.getExpiry_time());

        agreementPhotos = new ArrayList<>();
        agreementPhotoPaths = new ArrayList<>();
        if (contractModel.getAgreement_photo() != null &&
                contractModel.getAgreement_photo().size() > 0) {
            agreementPhotos = contractModel.getAgreement_photo();
            agreementPhotoPaths = agreementPhotos;
        }
        agreementAdapter = new PictureAdapter(context3, handler, agreementListener, 1,
                10, agreementPhotos, true);
        GridLayoutManager agreementLayoutManager = new GridLayoutManager(context3, 3);
        agreementLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_agreement_photo.setLayoutManager(agreementLayoutManager);
        recycler_agreement_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_agreement_photo.setAdapter(agreementAdapter);
        recycler_agreement_photo.setHasFixedSize(true);
        recycler_agreement_photo.setNestedScrollingEnabled(false);
        agreementAdapter.addAndUpload(agreementPhotos);
        agreementAdapter.notifyDataSetChanged();

        ethicsPhotos = new ArrayList<>();
        ethicsPhotoPaths = new ArrayList<>();
        // Ethics and other lists require a non-empty server list here, while bindTeacherInfo
        // accepts any non-null one.
        if (contractModel.getEthics_photo() != null && contractModel.getEthics_photo().size() > 0) {
            ethicsPhotos = contractModel.getEthics_photo();
            ethicsPhotoPaths = ethicsPhotos;
        }
        ethicsAdapter = new PictureAdapter(context3, handler, ethicsListener, 1,
                3, ethicsPhotos, true);
        GridLayoutManager ethicsLayoutManager = new GridLayoutManager(context3, 3);
        ethicsLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_ethics_photo.setLayoutManager(ethicsLayoutManager);
        recycler_ethics_photo.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen
                .space_15), 3));
        recycler_ethics_photo.setAdapter(ethicsAdapter);
        recycler_ethics_photo.setHasFixedSize(true);
        recycler_ethics_photo.setNestedScrollingEnabled(false);
        ethicsAdapter.addAndUpload(ethicsPhotos);
        ethicsAdapter.notifyDataSetChanged();

        otherPhotos = new ArrayList<>();
        otherPhotoPaths = new ArrayList<>();
        if (contractModel.getOther_photo() != null && contractModel.getOther_photo().size() > 0) {
            otherPhotos = contractModel.getOther_photo();
            otherPhotoPaths = otherPhotos;
        }
        otherAdapter = new PictureAdapter(context3, handler, otherListener, 1,
                5, otherPhotos, true);
        GridLayoutManager otherLayoutManager = new GridLayoutManager(context3, 3);
        otherLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_other_photo.setLayoutManager(otherLayoutManager);
        recycler_other_photo.addItemDecoration(new GridSpacingDecoration
                (getResources().getDimensionPixelOffset
                        (R.dimen.space_15), 3));
        recycler_other_photo.setAdapter(otherAdapter);
        recycler_other_photo.setHasFixedSize(true);
        recycler_other_photo.setNestedScrollingEnabled(false);
        otherAdapter.addAndUpload(otherPhotos);
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the capes fields in step with its adapter: onPathsChanged swaps in the adapter's list,
     * and onPicturesChanged rebuilds the path list from the uploaded pictures.
     */
    public PictureAdapter.PictureListener capesListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            capesPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            // Cleared before refilling so the list mirrors pictures exactly. For example, pictures
            // [p1, p2] give [p1.getPath(), p2.getPath()]. The field was assigned before this
            // listener's adapter existed, so it is never null here.
            capesPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                capesPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Agreement grid listener. Both bind methods assign agreementPhotoPaths before creating the
     * adapter that calls it.
     */
    public PictureAdapter.PictureListener agreementListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            agreementPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            agreementPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                agreementPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Career grid listener, following the same replace-then-rebuild pattern as capesListener.
     */
    public PictureAdapter.PictureListener careerListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            careerPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            careerPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                careerPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Front ID photo listener; clearing idFrontPhotoPaths also empties idFrontPhotos while the two
     * still share one list.
     */
    public PictureAdapter.PictureListener idFrontListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            idFrontPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            idFrontPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                idFrontPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Back ID photo listener, mirroring the front one for its own pair of lists.
     */
    public PictureAdapter.PictureListener idBackListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            idBackPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            idBackPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                idBackPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Certificate listener. When the server list was used directly, clearing certificatePhotoPaths
     * also empties that list inside teacherInfo.
     */
    public PictureAdapter.PictureListener certificateListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            certificatePhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            certificatePhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                certificatePhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Academic certificate listener, following the same two-callback pattern.
     */
    public PictureAdapter.PictureListener academicListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            academicPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            academicPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                academicPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Ethics listener, used by the adapters built in both bindTeacherInfo and bindContractInfo.
     */
    public PictureAdapter.PictureListener ethicsListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            ethicsPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            ethicsPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                ethicsPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };

    /**
     * Other-photos listener; the rebuilt path list keeps the order in which the adapter reports
     * its pictures.
     */
    public PictureAdapter.PictureListener otherListener = new PictureAdapter.PictureListener() {
        @Override
        public void onPathsChanged(List<String> paths) {
            otherPhotos = paths;
        }

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            otherPhotoPaths.clear();
            for (int i = 0; i < pictures.size(); i++) {
                otherPhotoPaths.add(pictures.get(i).getPath());
            }
        }
    };
}
