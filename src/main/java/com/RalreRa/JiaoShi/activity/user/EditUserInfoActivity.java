/*
 * Edits a teacher's profile. It reads a UserInfoModel.DataBean from the launching Intent, fills
 * the form, the pickers and eight photo grids from it, and after a confirmation dialog posts the
 * edited values through ApiClient.updateUserInfo. Setup runs in one chain: initData calls
 * loadIntentData, which registers the activity with EventBus, reads the extra and then calls
 * showUserInfo, which builds the grids and attaches the click handlers. Each photo section keeps
 * two path lists that its PictureListener updates, and the submit handler reads the second list of
 * each pair. Photos picked in another screen come back through onActivityResult and go to
 * whichever PictureAdapter the activity last received as an EventBus event.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.UpdateUserInfoModel;
import com.RalreRa.JiaoShi.model.UploadPicture;
import com.RalreRa.JiaoShi.model.UserInfoModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.photo.upload.PictureAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Edited values live in two places: plain fields (gender, eduDegreeTypeId, idcardType,
 * roleTypeIds, the photo lists) and the userInfo model itself. The submit handler mixes both. It
 * takes birthday and expiry time from the model, and everything else from the fields and the text
 * views.
 */
public class EditUserInfoActivity extends BasicActivity {

    @BindView(R.id.tv_gender)
    public TextView tv_gender;

    @BindView(R.id.tv_brithday)
    public TextView tv_brithday;

    @BindView(R.id.tv_cardtype)
    public TextView tv_cardtype;

    @BindView(R.id.tv_expiry_time)
    public TextView tv_expiry_time;

    /**
     * Filled from getIdcard_number in showUserInfo and read back with trim() only when the submit
     * row is clicked.
     */
    @BindView(R.id.et_cdcard_number)
    public EditText et_cdcard_number;

    @BindView(R.id.rl_submit)
    public RelativeLayout rl_submit;

    @BindView(R.id.rl_expiry_time)
    public RelativeLayout rl_expiry_time;

    @BindView(R.id.rl_zhengjian)
    public RelativeLayout rl_zhengjian;
    @BindView(R.id.rl_shengri)
    public RelativeLayout rl_shengri;
    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;

    /**
     * showUserInfo ticks these for role ids "1", "2", "3" and "5". There is no box for any other
     * id, so an id such as "4" ticks nothing.
     */
    @BindView(R.id.cb_1)
    public CheckBox cb_1;
    @BindView(R.id.cb_2)
    public CheckBox cb_2;
    @BindView(R.id.cb_3)
    public CheckBox cb_3;
    @BindView(R.id.cb_5)
    public CheckBox cb_5;

    /**
     * One grid for each of the eight photo sections. Each is paired with a PictureAdapter field
     * and a PictureListener field declared below.
     */
    @BindView(R.id.recycler_career_photo)
    public RecyclerView recycler_career_photo;
    @BindView(R.id.recycler_id_card_photo_front_photo)
    public RecyclerView recycler_id_card_photo_front_photo;
    @BindView(R.id.recycler_id_card_photo_back_photo)
    public RecyclerView recycler_id_card_photo_back_photo;
    @BindView(R.id.recycler_capes_photo)
    public RecyclerView recycler_capes_photo;
    @BindView(R.id.recycler_agreement_photo)
    public RecyclerView recycler_agreement_photo;
    @BindView(R.id.recycler_certificate_photo)
    public RecyclerView recycler_certificate_photo;
    @BindView(R.id.recycler_academic_certificate)
    public RecyclerView recycler_academic_certificate;
    @BindView(R.id.recycler_ethics_photo)
    public RecyclerView recycler_ethics_photo;

    /**
     * loadIntentData hides rl_khh and rl_yhkh when the teacher's source_type_id equals "1".
     */
    @BindView(R.id.rl_khh)
    public RelativeLayout rl_khh;
    @BindView(R.id.rl_yhkh)
    public RelativeLayout rl_yhkh;

    /**
     * The EditTexts are filled in showUserInfo and read again only at submit time, trimmed, as
     * name, bank_account and idcard_number.
     */
    @BindView(R.id.et_kaihuhang)
    public EditText et_kaihuhang;
    @BindView(R.id.et_yinhang)
    public EditText et_yinhang;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;

    /**
     * Deserialized from the "UserInfo" Intent extra. The birthday and expiry date pickers write
     * their results back into its teacher object, and the submit handler reads those two values
     * from there.
     */
    public UserInfoModel.DataBean userInfo;
    /**
     * Every section has a pair of lists. The ...PhotoList field is handed to the adapter at setup
     * and is later replaced by onPathsChanged. The ...Photos field is rebuilt from
     * UploadPicture.getPath() in onPicturesChanged, and it is what the submit handler sends. When
     * the profile already has a photo, showUserInfo points both fields of the pair at the same
     * list object.
     */
    public List<String> careerPhotoList;
    public List<String> careerPhotos;
    public List<String> frontPhotoList;
    public List<String> frontPhotos;
    public List<String> backPhotoList;
    public List<String> backPhotos;
    public List<String> capesPhotoList;
    public List<String> capesPhotos;
    public List<String> agreementPhotoList;
    public List<String> agreementPhotos;
    public List<String> certificatePhotoList;
    public List<String> certificatePhotos;
    public List<String> academicPhotoList;
    public List<String> academicPhotos;
    public List<String> ethicsPhotoList;
    public List<String> ethicsPhotos;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, which
     * on Android is the main thread. The same instance is passed to all eight adapters.
     */
    public Handler handler = new Handler();
    /**
     * Refers to this same activity. It is used for EventBus registration, resources, preferences
     * and adapter construction, so register and unregister act on the same object.
     */
    public Context context2 = EditUserInfoActivity.this;

    /**
     * These stay -1 until showUserInfo copies the teacher's values. The pickers then overwrite
     * them, with 1 to 5 for education, 1 or 2 for gender and 1 to 3 for the card type. Submit
     * sends them as decimal strings, so gender 2 is sent as "2".
     */
    public int eduDegreeTypeId = -1;
    public int gender = -1;
    public int idcardType = -1;
    /**
     * Created empty in showUserInfo and filled from the teacher's deduplicated role ids. Submit
     * sends it element by element as role_type_id[i].
     */
    public List<String> roleTypeIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * All setup is delegated to loadIntentData, which in turn ends by calling showUserInfo.
     */
    @Override
    public void initData() {
        loadIntentData();
    }

    /**
     * One adapter per grid, each built in showUserInfo with that section's list, listener and the
     * shared handler.
     */
    public PictureAdapter careerAdapter;
    public PictureAdapter frontAdapter;
    public PictureAdapter backPhotoAdapter;
    public PictureAdapter capesAdapter;
    public PictureAdapter agreementAdapter;
    public PictureAdapter certificateAdapter;
    public PictureAdapter academicAdapter;
    public PictureAdapter ethicsAdapter;
    /**
     * Set only by EventPostUpLoadAdapter. onActivityResult passes picked paths to it, so an
     * adapter must have been posted on EventBus before a result with request code 44 arrives.
     */
    public PictureAdapter uploadAdapter;
    /**
     * onPicturesChanged clears capesPhotos and refills it with each picture's path in order, so
     * two pictures give a two-element list. onPathsChanged keeps the reference it is given rather
     * than copying it. Submit sends only the first capes path.
     */
    public PictureAdapter.PictureListener capesListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            // Clearing first makes the list mirror the adapter's current pictures instead of
            // growing by the full set on every change.
            capesPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                capesPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < capesPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            capesPhotoList = list;
        }
    };
    /**
     * Same two-list update for the agreement section. Unlike the single-photo sections, submit
     * sends every path in agreementPhotos, one indexed key per path.
     */
    public PictureAdapter.PictureListener agreementListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            agreementPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                agreementPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < agreementPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            agreementPhotoList = list;
        }
    };
    /**
     * Same two-list update for the career section. Submit sends only the first path of
     * careerPhotos, or an empty string when it is empty.
     */
    public PictureAdapter.PictureListener careerListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            careerPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                careerPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < careerPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            careerPhotoList = list;
        }
    };
    /**
     * Same two-list update for the front of the identity document. Submit sends only the first
     * path.
     */
    public PictureAdapter.PictureListener frontListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            frontPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                frontPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < frontPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            frontPhotoList = list;
        }
    };
    /**
     * Same two-list update for the back of the identity document. Submit sends only the first
     * path.
     */
    public PictureAdapter.PictureListener backListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            backPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                backPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < backPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            backPhotoList = list;
        }
    };
    /**
     * Same two-list update for the certificate section. Submit sends all paths as
     * certificate_photo[i].
     */
    public PictureAdapter.PictureListener certificateListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            certificatePhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                certificatePhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < certificatePhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            certificatePhotoList = list;
        }
    };
    /**
     * Same two-list update for the academic certificate section. Submit sends only the first path.
     */
    public PictureAdapter.PictureListener academicListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            academicPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                academicPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < academicPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            academicPhotoList = list;
        }
    };
    /**
     * Same two-list update for the ethics section. Submit sends all paths as ethics_photo[i].
     */
    public PictureAdapter.PictureListener ethicsListener = new PictureAdapter.PictureListener() {

        @Override
        public void onPicturesChanged(List<UploadPicture> pictures) {
            ethicsPhotos.clear();
            for (int i = 0; i < pictures.size(); i++) {
                ethicsPhotos.add(pictures.get(i).getPath());
            }
            for (int j = 0; j < ethicsPhotos.size(); j++) {
            }
        }

        @Override
        public void onPathsChanged(List<String> list) {
            for (int i = 0; i < list.size(); i++) {

            }
            ethicsPhotoList = list;
        }
    };

    //因为有多个上传所以用通知同步数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPostUpLoadAdapter(PictureAdapter adapter) {
        // Delivered on the main thread because of ThreadMode.MAIN. Only the latest adapter is
        // kept, so a later post sends subsequent photo results to that adapter's section.
        this.uploadAdapter = adapter;
    }

    /**
     * Fills the form from userInfo.getTeacher(), builds the eight photo grids, ticks the role
     * check boxes and attaches every click handler. It reads userInfo throughout, so it runs only
     * after loadIntentData has assigned the extra.
     */
    public void showUserInfo() {
        // The array order defines the idcardType codes: index 0 is code 1. Code 2 therefore shows
        // the second entry. The card-type picker below reuses the same array.
        String cardTypes[] = {"身份证", "护照", "港澳通行证/回乡证"};
        et_user_name.setText(userInfo.getTeacher().getName());//姓名
        eduDegreeTypeId = userInfo.getTeacher().getEdu_degree_type_id();
        tv_xueli.setText(userInfo.getTeacher().getEdu());
        this.gender = userInfo.getTeacher().getGender();//性别
        // Code 1 shows the first label. Any other value, including 0 or -1, shows the second
        // label.
        tv_gender.setText(gender == 1 ? "男" : "女");
        // A null or empty birthday shows a placeholder prompt in the view. The model keeps its
        // null or empty value, and that is what submit sends unless the date picker is used.
        tv_brithday.setText((userInfo.getTeacher().getBirthday() != null && !userInfo.getTeacher().getBirthday().equals("")) ? userInfo.getTeacher().getBirthday() : "请选择 >");//生日
        et_yinhang.setText(userInfo.getTeacher().getBank_account());
        idcardType = userInfo.getTeacher().getIdcard_type();
        // Code n shows cardTypes[n - 1], so 3 shows the third entry. Codes of 0 or below leave the
        // text empty.
        tv_cardtype.setText(idcardType > 0 ? cardTypes[idcardType - 1] : "");//证件类型
        et_cdcard_number.setText(userInfo.getTeacher().getIdcard_number());//证件号
        tv_expiry_time.setText((userInfo.getTeacher().getExpiry_time() != null && !userInfo.getTeacher().getExpiry_time().equals("")) ? userInfo.getTeacher().getExpiry_time() : "请选择 >");//有效期
        // Reset here so role ids from the model are the only starting content.
        roleTypeIds = new ArrayList<>();

        // Pattern shared by the single-photo sections. Both lists start empty. If the teacher
        // already has a path, it becomes the single element, and capesPhotos then refers to the
        // same list.
        capesPhotoList = new ArrayList<>();
        capesPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getCapes_photo() != null) {
            capesPhotoList.add(userInfo.getTeacher().getCapes_photo());
            capesPhotos = capesPhotoList;
        }
        // The adapter receives the same list object that is later passed to addAndUpload. The
        // fifth constructor argument is 1 for the single-photo sections and 10, 5 and 3 for the
        // agreement, certificate and ethics sections.
        capesAdapter = new PictureAdapter(context2, handler, capesListener, 1, 1, capesPhotoList);
        // A three-column vertical grid. It can be held as a LinearLayoutManager because
        // GridLayoutManager extends it.
        LinearLayoutManager capesManager = new GridLayoutManager(context2, 3);
        capesManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_capes_photo.setLayoutManager(capesManager);
        // Spacing comes from the space_15 dimension, and its column count of 3 matches the span
        // count of the layout manager.
        recycler_capes_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_capes_photo.setAdapter(capesAdapter);//adapter配置
        recycler_capes_photo.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        recycler_capes_photo.setNestedScrollingEnabled(false);

        agreementPhotoList = new ArrayList<>();
        agreementPhotos = new ArrayList<>();
        // When the teacher's agreement list is non-empty, that list object itself becomes
        // agreementPhotoList and agreementPhotos, so changes to either field's list show in the
        // model too.
        if (userInfo.getTeacher().getAgreement_photo().size() > 0) {
            agreementPhotoList = userInfo.getTeacher().getAgreement_photo();
            agreementPhotos = agreementPhotoList;
        }
        agreementAdapter = new PictureAdapter(context2, handler, agreementListener, 1, 10, agreementPhotoList);
        LinearLayoutManager agreementManager = new GridLayoutManager(context2, 3);
        agreementManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_agreement_photo.setLayoutManager(agreementManager);
        recycler_agreement_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_agreement_photo.setAdapter(agreementAdapter);//adapter配置
        recycler_agreement_photo.setHasFixedSize(true);
        recycler_agreement_photo.setNestedScrollingEnabled(false);


        // Career section, seeded the same way as the capes section, with at most one existing
        // path.
        careerPhotoList = new ArrayList<>();
        careerPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getCareer_photo() != null) {
            careerPhotoList.add(userInfo.getTeacher().getCareer_photo());
            careerPhotos = careerPhotoList;
        }
        careerAdapter = new PictureAdapter(context2, handler, careerListener, 1, 1, careerPhotoList);
        LinearLayoutManager careerManager = new GridLayoutManager(context2, 3);
        careerManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_career_photo.setLayoutManager(careerManager);
        recycler_career_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_career_photo.setAdapter(careerAdapter);//adapter配置
        recycler_career_photo.setHasFixedSize(true);
        recycler_career_photo.setNestedScrollingEnabled(false);

        // Front of the identity document, seeded with at most one existing path.
        frontPhotoList = new ArrayList<>();
        frontPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getId_card_photo_front_photo() != null) {
            frontPhotoList.add(userInfo.getTeacher().getId_card_photo_front_photo());
            frontPhotos = frontPhotoList;
        }
        frontAdapter = new PictureAdapter(context2, handler, frontListener, 1, 1, frontPhotoList);
        LinearLayoutManager frontManager = new GridLayoutManager(context2, 3);
        frontManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id_card_photo_front_photo.setLayoutManager(frontManager);
        recycler_id_card_photo_front_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_id_card_photo_front_photo.setAdapter(frontAdapter);//adapter配置
        recycler_id_card_photo_front_photo.setHasFixedSize(true);
        recycler_id_card_photo_front_photo.setNestedScrollingEnabled(false);

        // Back of the identity document, seeded with at most one existing path.
        backPhotoList = new ArrayList<>();
        backPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getId_card_photo_back_photo() != null) {
            backPhotoList.add(userInfo.getTeacher().getId_card_photo_back_photo());
            backPhotos = backPhotoList;
        }
        backPhotoAdapter = new PictureAdapter(context2, handler, backListener, 1, 1, backPhotoList);
        LinearLayoutManager backPhotoManager = new GridLayoutManager(context2, 3);
        backPhotoManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id_card_photo_back_photo.setLayoutManager(backPhotoManager);
        recycler_id_card_photo_back_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_id_card_photo_back_photo.setAdapter(backPhotoAdapter);//adapter配置
        recycler_id_card_photo_back_photo.setHasFixedSize(true);
        recycler_id_card_photo_back_photo.setNestedScrollingEnabled(false);


        // Certificate section. A non-null model list is used directly rather than copied, and an
        // empty model list still replaces the fresh ArrayList.
        certificatePhotoList = new ArrayList<>();
        certificatePhotos = new ArrayList<>();
        if (userInfo.getTeacher().getCertificate_photo() != null) {
            certificatePhotoList = userInfo.getTeacher().getCertificate_photo();
            certificatePhotos = certificatePhotoList;
        }
        certificateAdapter = new PictureAdapter(context2, handler, certificateListener, 1, 5, certificatePhotoList);
        LinearLayoutManager certificateManager = new GridLayoutManager(context2, 3);
        certificateManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_certificate_photo.setLayoutManager(certificateManager);
        recycler_certificate_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_certificate_photo.setAdapter(certificateAdapter);//adapter配置
        recycler_certificate_photo.setHasFixedSize(true);
        recycler_certificate_photo.setNestedScrollingEnabled(false);


        // Academic certificate section, seeded with at most one existing path.
        academicPhotoList = new ArrayList<>();
        academicPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getAcademic_certificate() != null) {
            academicPhotoList.add(userInfo.getTeacher().getAcademic_certificate());
            academicPhotos = academicPhotoList;
        }
        academicAdapter = new PictureAdapter(context2, handler, academicListener, 1, 1, academicPhotoList);
        LinearLayoutManager academicManager = new GridLayoutManager(context2, 3);
        academicManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_academic_certificate.setLayoutManager(academicManager);
        recycler_academic_certificate.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_academic_certificate.setAdapter(academicAdapter);//adapter配置
        recycler_academic_certificate.setHasFixedSize(true);
        recycler_academic_certificate.setNestedScrollingEnabled(false);


        // Ethics section. Like the certificate section, it adopts the model's list object when it
        // is non-null.
        ethicsPhotoList = new ArrayList<>();
        ethicsPhotos = new ArrayList<>();
        if (userInfo.getTeacher().getEthics_photo() != null) {
            ethicsPhotoList = userInfo.getTeacher().getEthics_photo();
            ethicsPhotos = ethicsPhotoList;
        }
        ethicsAdapter = new PictureAdapter(context2, handler, ethicsListener, 1, 3, ethicsPhotoList);
        LinearLayoutManager ethicsManager = new GridLayoutManager(context2, 3);
        ethicsManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_ethics_photo.setLayoutManager(ethicsManager);
        recycler_ethics_photo.addItemDecoration(new GridSpacingDecoration(context2.getResources().getDimensionPixelOffset(R.dimen.space_15), 3));
        recycler_ethics_photo.setAdapter(ethicsAdapter);//adapter配置
        recycler_ethics_photo.setHasFixedSize(true);
        recycler_ethics_photo.setNestedScrollingEnabled(false);

        // This runs only after all eight grids have their adapters. Each adapter is handed its own
        // starting list through addAndUpload, then redrawn with notifyDataSetChanged.
        capesAdapter.addAndUpload(capesPhotoList);
        capesAdapter.notifyDataSetChanged();

        agreementAdapter.addAndUpload(agreementPhotoList);
        agreementAdapter.notifyDataSetChanged();

        careerAdapter.addAndUpload(careerPhotoList);
        careerAdapter.notifyDataSetChanged();

        frontAdapter.addAndUpload(frontPhotoList);
        frontAdapter.notifyDataSetChanged();

        backPhotoAdapter.addAndUpload(backPhotoList);
        backPhotoAdapter.notifyDataSetChanged();

        certificateAdapter.addAndUpload(certificatePhotoList);
        certificateAdapter.notifyDataSetChanged();

        academicAdapter.addAndUpload(academicPhotoList);
        academicAdapter.notifyDataSetChanged();

        ethicsAdapter.addAndUpload(ethicsPhotoList);
        ethicsAdapter.notifyDataSetChanged();


        // LinkedHashSet drops repeats but keeps the first-seen order, e.g. ["1","3","1"] becomes
        // ["1","3"]. roleTypeIds starts empty and is filled from this list in the loop below.
        List role_type_id = userInfo.getTeacher().getRole_type_id();
        LinkedHashSet set = new LinkedHashSet(role_type_id);
        role_type_id = new ArrayList(set);
        // Writes the deduplicated list back into the model, so later reads of getRole_type_id see
        // each id once.
        userInfo.getTeacher().setRole_type_id(role_type_id);
        // The raw list is iterated as Strings. An id ticks its box only for "1", "2", "3" or "5",
        // but every id is still added to roleTypeIds and sent on submit.
        for (String id : userInfo.getTeacher().getRole_type_id()) {
            switch (id) {
                case "1":
                    cb_1.setChecked(true);
                    break;
                case "2":
                    cb_2.setChecked(true);
                    break;
                case "3":
                    cb_3.setChecked(true);
                    break;
                case "5":
                    cb_5.setChecked(true);
                    break;
            }
            if (!roleTypeIds.contains(id)) {
                roleTypeIds.add(id);
            }
        }

        // The education picker opens at the first entry each time, whatever the current value is.
        // Touching outside does not dismiss it, so the user must pick or use its buttons.
        rl_xueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xueli[] = {"研究生学历", "本科学历", "专升本学历", "专科学历", "高中及以下"};
                OptionPicker builder = new OptionPicker(EditUserInfoActivity.this, xueli);
                builder.setCanceledOnTouchOutside(false);
                builder.setDividerRatio(0.0f);
                builder.setShadowColor(-1, 40);
                builder.setSelectedIndex(0);
                builder.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
                builder.setTextColor(getResources().getColor(R.color.common_btn_text_normal));
                builder.setCycleDisable(true);
                builder.setUseWeight(true);
                builder.setTitleText("学历");
                builder.setTitleTextSize(Gravity.CENTER);
                builder.setSubmitText("完成");
                builder.setHeight(650);
                builder.setTitleTextColor(context2.getResources().getColor(R.color.common_btn_text_normal));
                builder.setTextSize(16);
                builder.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int optionsPosition, String optionsValue) {
                        // Labels map to codes 1 to 5 in list order, so the third label sets 3. The
                        // label text is shown in tv_xueli, while only the code is sent as "edu".
                        switch (optionsValue) {
                            case "研究生学历":
                                eduDegreeTypeId = 1;
                                break;
                            case "本科学历":
                                eduDegreeTypeId = 2;
                                break;
                            case "专升本学历":
                                eduDegreeTypeId = 3;
                                break;
                            case "专科学历":
                                eduDegreeTypeId = 4;
                                break;
                            case "高中及以下":
                                eduDegreeTypeId = 5;
                                break;
                        }
                        tv_xueli.setText(optionsValue);
                    }
                });
                builder.show();
            }
        });
        // The first label sets gender 1 and the second sets 2. This matches showUserInfo, where 1
        // shows the first label.
        rl_xingbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xueli[] = {"男", "女"};
                OptionPicker builder = new OptionPicker(EditUserInfoActivity.this, xueli);
                builder.setCanceledOnTouchOutside(false);
                builder.setDividerRatio(0.0f);
                builder.setShadowColor(-1, 40);
                builder.setSelectedIndex(0);
                builder.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
                builder.setTextColor(getResources().getColor(R.color.common_btn_text_normal));
                builder.setCycleDisable(true);
                builder.setUseWeight(true);
                builder.setTitleText("性别");
                builder.setTitleTextSize(Gravity.CENTER);
                builder.setSubmitText("完成");
                builder.setHeight(650);
                builder.setTitleTextColor(context2.getResources().getColor(R.color.common_btn_text_normal));
                builder.setTextSize(16);
                builder.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int optionsPosition, String optionsValue) {
                        switch (optionsValue) {
                            case "男":
                                gender = 1;
                                break;
                            case "女":
                                gender = 2;
                                break;

                        }
                        tv_gender.setText(optionsValue);
                    }
                });
                builder.show();
            }
        });
        // The birthday picker is limited to dates from 1970-01-01 through 2020-12-31. The chosen
        // date goes both to tv_brithday and to the model, and submit reads it from the model.
        rl_shengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker pager = new DatePicker(EditUserInfoActivity.this);
                pager.setRangeStart(1970, 1, 1);//设置开始年月日
                pager.setRangeEnd(2020, 12, 31);//设置结束年月日
                pager.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Year, month and day are joined in that order with "-", exactly as the
                        // picker returns the three strings.
                        tv_brithday.setText(year + "-" + month + "-" + day);
                        userInfo.getTeacher().setBirthday(year + "-" + month + "-" + day);
                    }
                });
                pager.show();

            }
        });
        // The picker reuses cardTypes. Picking the third label sets idcardType 3, and showUserInfo
        // would map that back to cardTypes[2], the same label.
        rl_zhengjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker builder = new OptionPicker(EditUserInfoActivity.this, cardTypes);
                builder.setCanceledOnTouchOutside(false);
                builder.setDividerRatio(0.0f);
                builder.setShadowColor(-1, 40);
                builder.setSelectedIndex(0);
                builder.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
                builder.setTextColor(getResources().getColor(R.color.common_btn_text_normal));
                builder.setCycleDisable(true);
                builder.setUseWeight(true);
                builder.setTitleText("证件类型");
                builder.setTitleTextSize(Gravity.CENTER);
                builder.setSubmitText("完成");
                builder.setHeight(650);
                builder.setTitleTextColor(context2.getResources().getColor(R.color.common_btn_text_normal));
                builder.setTextSize(16);
                builder.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int optionsPosition, String optionsValue) {
                        switch (optionsValue) {
                            case "身份证":
                                idcardType = 1;
                                break;
                            case "护照":
                                idcardType = 2;
                                break;
                            case "港澳通行证/回乡证":
                                idcardType = 3;
                                break;

                        }
                        tv_cardtype.setText(optionsValue);
                    }
                });
                builder.show();

            }
        });
        // The expiry picker is limited to dates from 2020-01-01 through 2050-12-31. The result is
        // written to the view and the model, and submit reads the model.
        rl_expiry_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker pager = new DatePicker(EditUserInfoActivity.this);
                pager.setRangeStart(2020, 1, 1);//设置开始年月日
                pager.setRangeEnd(2050, 12, 31);//设置结束年月日
                pager.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_expiry_time.setText(year + "-" + month + "-" + day);
                        userInfo.getTeacher().setExpiry_time(year + "-" + month + "-" + day);
                    }
                });
                pager.show();
            }
        });
        // An identical expiry picker is attached to the text view as well as its row, so tapping
        // either one opens the same range and writes the same fields.
        tv_expiry_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker pager = new DatePicker(EditUserInfoActivity.this);
                pager.setRangeStart(2020, 1, 1);//设置开始年月日
                pager.setRangeEnd(2050, 12, 31);//设置结束年月日
                pager.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_expiry_time.setText(year + "-" + month + "-" + day);
                        userInfo.getTeacher().setExpiry_time(year + "-" + month + "-" + day);
                    }
                });
                pager.show();
            }
        });

        // All parameters are read when the submit row is clicked, before the dialog appears.
        // Anything edited while the dialog is open is not in the request.
        rl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RequestParams requestParams = new RequestParams();
                requestParams.put("name", et_user_name.getText().toString().trim());
                requestParams.put("gender", String.valueOf(gender));
                requestParams.put("edu", String.valueOf(eduDegreeTypeId));
                requestParams.put("birthday", userInfo.getTeacher().getBirthday());
                // A single-photo field sends the first path of its list, or an empty string when
                // the list is empty.
                requestParams.put("career_photo", careerPhotos.size() > 0 ? careerPhotos.get(0) : "");
                requestParams.put("id_card_photo_front_photo", frontPhotos.size() > 0 ? frontPhotos.get(0) : "");
                requestParams.put("id_card_photo_back_photo", backPhotos.size() > 0 ? backPhotos.get(0) : "");
                requestParams.put("capes_photo", capesPhotos.size() > 0 ? capesPhotos.get(0) : "");
                requestParams.put("academic_certificate", academicPhotos.size() > 0 ? academicPhotos.get(0) : "");
                //agreement_photo[]
                if (agreementPhotos.size() > 0) {
                    // A multi-photo list sends one indexed key per element. For example, ["a","b"]
                    // gives agreement_photo[0]=a and agreement_photo[1]=b. An empty list sends the
                    // single key agreement_photo[] with an empty value.
                    for (int i = 0; i < agreementPhotos.size(); i++) {
                        requestParams.put("agreement_photo["+i+"]", agreementPhotos.get(i));
                    }
                } else {
                    requestParams.put("agreement_photo[]", "");
                }
                // Same indexing for certificates: three paths produce certificate_photo[0] through
                // certificate_photo[2].
                if (certificatePhotos.size() > 0) {
                    for (int i = 0; i < certificatePhotos.size(); i++) {
                        requestParams.put("certificate_photo["+i+"]", certificatePhotos.get(i));
                    }
                } else {
                    requestParams.put("certificate_photo[]", "");
                }

                // Same indexing for ethics photos, with ethics_photo[] sent empty when there are
                // none.
                if (ethicsPhotos.size() > 0) {
                    for (int i = 0; i < ethicsPhotos.size(); i++) {
                        requestParams.put("ethics_photo["+i+"]", ethicsPhotos.get(i));
                    }
                } else {
                    requestParams.put("ethics_photo[]", "");
                }
                // Role ids use the same scheme: roleTypeIds ["1","3"] gives role_type_id[0]=1 and
                // role_type_id[1]=3.
                if (roleTypeIds.size() > 0) {
                    for (int i = 0; i < roleTypeIds.size(); i++) {
                        requestParams.put("role_type_id["+i+"]", roleTypeIds.get(i));
                    }
                } else {
                    requestParams.put("role_type_id[]", "");
                }
                requestParams.put("idcard_number", et_cdcard_number.getText().toString().trim());
                requestParams.put("idcard_type", String.valueOf(idcardType));
                // Expiry time and birthday both come from the model, which the date pickers
                // update.
                requestParams.put("expiry_time", userInfo.getTeacher().getExpiry_time());
                requestParams.put("bank_account", et_yinhang.getText().toString().trim());
                // The request is sent only from onConfirm. Cancelling the dialog discards the
                // prepared parameters.
                new TwoButtonDialog(EditUserInfoActivity.this, "提示", "资料修改，将进入审核流程，请确认是否提交！","确认",
                        getResources().getString(R.string.click_cancel)).setListener(new TwoButtonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The token is read from the "apitoken" preference, with an empty string
                        // as the default. The teacher id is passed separately from the form
                        // parameters.
                        ApiClient.updateUserInfo(userInfo.getTeacher().getTeacher_id(), requestParams, (String) PrefsUtils.getPref(context2, "apitoken", ""), new ApiCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                UpdateUserInfoModel updateUserInfoModel = (UpdateUserInfoModel) obj;
                                // Only code 200 shows the returned status and closes the screen.
                                // Any other code leaves the screen open with no message.
                                if (updateUserInfoModel.getCode() == 200) {
                                    CustomToast.showMessage(updateUserInfoModel.getStatus());
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(OkHttpException okHttpException) {
                                // On failure, the exception's message is shown and the screen
                                // stays open, so the form can be submitted again.
                                CustomToast.showMessage(okHttpException.getEmsg());
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Registration comes first so that adapters posted later reach EventPostUpLoadAdapter.
     * onDestroy undoes it on the same context2 object.
     */
    public void loadIntentData() {
        EventBus.getDefault().register(context2);
        this.userInfo = (UserInfoModel.DataBean) getIntent().getSerializableExtra("UserInfo");
        setTitleText("修改资料");
        setupBackButton();
        if (this.userInfo != null) {
            // A source_type_id of "1" hides the two rows. The submit handler still sends
            // bank_account from et_yinhang.
            if (this.userInfo.getTeacher().getSource_type_id().equals("1")) {
                rl_khh.setVisibility(View.GONE);
                rl_yhkh.setVisibility(View.GONE);
            }
        }
        // Runs last, after userInfo is assigned and the title and back button are set.
        showUserInfo();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, then lets the base class finish destruction.
        if (EventBus.getDefault().isRegistered(context2)) {
            EventBus.getDefault().unregister(context2);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 44 with RESULT_OK carries a Photo list under "keyOfEasyPhotosResult". Its
        // paths are collected in order and handed to uploadAdapter, the adapter last posted on
        // EventBus.
        if (requestCode == 44 && resultCode == RESULT_OK) {
            ArrayList<String> resultPhotos = new ArrayList<>();
            ArrayList<Photo> resultPhoto = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (Photo photo : resultPhoto) {
                resultPhotos.add(photo.path);
            }
            uploadAdapter.addAndUpload(resultPhotos);
            uploadAdapter.notifyDataSetChanged();
        }

    }
}
