/*
 * Lets a teacher view and edit profile and contract details, each document having its own photo
 * grid, and then submit them for audit. initData reads an optional ContractModel from the intent
 * and the logged-in user from preferences, then fetches the teacher record. On success it sets the
 * title, the submit button's visibility and the rejection panel, and calls refreshUi. refreshUi
 * registers with EventBus, shows the base or contract section and calls fillUserInfo, which copies
 * the record into labels and codes, builds one PictureAdapter grid per document, and wires the
 * pickers and the submit button. Each grid's listener keeps a refs list of paths in step with its
 * adapter, and submit reads those lists.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ContractModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.model.UpdateUserInfoModel;
import com.RalreRa.JiaoShi.model.UploadPicture;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.photo.upload.PictureAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the form's state in public fields that the submit handler reads when the button is tapped:
 * the chosen gender, card type and education codes, nine pairs of photo and reference lists, and
 * the fetched user and teacher records.
 */
public class NewEditUserInfoActivity extends BasicActivity {
    @BindView(R.id.tv_brithday)
    public TextView tv_brithday;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    /**
     * Created when the activity object is constructed, on the main thread, so it is bound to the
     * main looper; the same instance is handed to every PictureAdapter.
     */
    public Handler handler = new Handler();

    public PictureAdapter capesAdapter;//教师资格证上传

    /**
     * Each document section has a photos list, given to its adapter at setup, and a refs list of
     * paths, which is what submit sends. fillUserInfo sets both, and the section's listener
     * refreshes them when its adapter reports a change.
     */
    public List<String> capesPhotos, capesRefs;
    public PictureAdapter agreementAdapter;
    public List<String> agreementPhotos, agreementRefs;
    public PictureAdapter careerAdapter;
    public List<String> careerPhotos, careerRefs;
    public PictureAdapter idCardFrontAdapter;
    public List<String> idCardFrontPhotos, idCardFrontRefs;
    public PictureAdapter idCardBackAdapter;
    public List<String> idCardBackPhotos, idCardBackRefs;
    public PictureAdapter certificateAdapter;
    public List<String> certificatePhotos, certificateRefs;
    public PictureAdapter academicAdapter;
    public List<String> academicPhotos, academicRefs;
    public PictureAdapter ethicsAdapter;
    public List<String> ethicsPhotos, ethicsRefs;
    public PictureAdapter otherAdapter;
    public List<String> otherPhotos, otherRefs;
    /**
     * Read from the intent in initData. Null means the personal profile form; non-null switches
     * the fetch, the shown section, the audit status source and the submit endpoint to the
     * contract variant.
     */
    public ContractModel contractModel;
    /**
     * The adapter that receives the paths from the next photo picker result;
     * EventPostUpLoadAdapter replaces it whenever an adapter is posted on EventBus.
     */
    public PictureAdapter uploadAdapter;
    /**
     * Runs once per activity, from refreshUi after a successful fetch, and needs teacherInfo and
     * loginUser already set. It seeds labels and codes from the record, builds the grids, and only
     * then wires the dialogs and the submit button that read them.
     */
    @SuppressLint("SetTextI18n")
    public void fillUserInfo() {

        // Indexed by idcard_type minus one: type 1 gives 身份证 and type 3 gives 港澳通行证/回乡证, while a
        // type of 0 or less leaves the label empty. The array covers types 1 to 3.
        String[] cardType = {"身份证", "护照", "港澳通行证/回乡证"};
        et_user_name.setText(teacherInfo.getName());
        // The code comes from edu_degree_type_id while the label comes from the separate edu text,
        // so the two stay as the server sent them until the education picker changes both
        // together.
        educationLevelIndex=teacherInfo.getEdu_degree_type_id();
        tv_xueli.setText(teacherInfo.getEdu());
        genderValue=teacherInfo.getGender();
        // Code 1 shows 男, code 2 shows 女, and any other code shows the 请选择 prompt; genderValue
        // keeps the raw code for submit.
        tv_gender.setText(teacherInfo.getGender() == 1 ? "男" : (teacherInfo.getGender() == 2 ? "女" : "请选择"));
        // A null or empty birthday shows the "请选择" prompt. Submit reads this label's text and
        // sends the prompt as an empty birthday.
        tv_brithday.setText((teacherInfo.getBirthday()!=null&&!teacherInfo.getBirthday().equals(""))?teacherInfo.getBirthday():"请选择");
        et_kaihuhang.setText(teacherInfo.getBank_name());
        et_yinhang.setText(teacherInfo.getBank_account());
        idCardTypeValue=teacherInfo.getIdcard_type();
        tv_cardtype.setText(teacherInfo.getIdcard_type() > 0 ? cardType[teacherInfo.getIdcard_type() - 1] : "");
        // Province and city are run together with no separator for display only; submit sends
        // teacherInfo's own bank_province and bank_city values, not this label's text.
        tv_kha.setText(teacherInfo.getBank_province() + teacherInfo.getBank_city());
        et_cdcard_number.setText(teacherInfo.getIdcard_number());
        if(teacherInfo.getInstitutions()!=null){
            // A missing or empty expiry date shows the 请选择 prompt, which submit turns back into an
            // empty expiry_time. Without institutions this label is left untouched.
            tv_expiry_time.setText((teacherInfo.getInstitutions().getExpiry_time()!=null&&!teacherInfo.getInstitutions().getExpiry_time().equals(""))?teacherInfo.getInstitutions().getExpiry_time():"请选择");
        }
        roleTypeIds=teacherInfo.getRole_type_id();
            // Contract fields are filled only for unregistered users or when a ContractModel came
            // with the intent. This branch is skipped when getInstitutions() is null.
            if ((loginUser.getIs_register() == 0||contractModel!=null)&&teacherInfo.getInstitutions()!=null) {
                tv_type.setText(teacherInfo.getInstitutions().getJob_type() == 1 ? "全职" : "兼职");
                et_org.setText(teacherInfo.getInstitutions().getSource_name());
                tv_role.setText(teacherInfo.getInstitutions().getRole_type_format());
            }
        /**
         * 教师资格证
         */
        capesPhotos = new ArrayList<>();
        capesRefs = new ArrayList<>();
        if (teacherInfo.getCapes_photo() != null) {
            capesPhotos.add(teacherInfo.getCapes_photo());
            capesRefs = capesPhotos;
        }

        capesAdapter = new PictureAdapter(context4, handler, capesPhotoListener, 1, 1, capesPhotos);
        // Every section uses this grid setup: three vertical columns, spacing taken from dp_10 on
        // a three-span decoration, fixed size and nested scrolling off. GridLayoutManager extends
        // LinearLayoutManager, which is why the variable can be typed that way. Each call adds one
        // more decoration, so this setup is meant to run once per view.
        LinearLayoutManager capesLayoutManager = new GridLayoutManager(context4, 3);
        capesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_capes_photo.setLayoutManager(capesLayoutManager);
        recycler_capes_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_capes_photo.setAdapter(capesAdapter);
        recycler_capes_photo.setHasFixedSize(true);
        recycler_capes_photo.setNestedScrollingEnabled(false);

        /**
         * 在职学校证明
         */
        agreementPhotos = new ArrayList<>();
        agreementRefs = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null&&teacherInfo.getInstitutions().getAgreement_photo().size()>0) {
            agreementPhotos =teacherInfo.getInstitutions().getAgreement_photo();
            agreementRefs = agreementPhotos;
        }

        agreementAdapter = new PictureAdapter(context4, handler, agreementPhotoListener, 1, 10, agreementPhotos);
        LinearLayoutManager agreementlayoutManager = new GridLayoutManager(context4, 3);
        agreementlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_agreement_photo.setLayoutManager(agreementlayoutManager);
        recycler_agreement_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_agreement_photo.setAdapter(agreementAdapter);
        recycler_agreement_photo.setHasFixedSize(true);
        recycler_agreement_photo.setNestedScrollingEnabled(false);

        /**
         * 职称证
         */
        careerPhotos = new ArrayList<>();
        careerRefs = new ArrayList<>();
        if (teacherInfo.getCareer_photo() != null) {
            careerPhotos.add(teacherInfo.getCareer_photo());
            careerRefs = careerPhotos;
        }

        careerAdapter = new PictureAdapter(context4, handler, careerPhotoListener, 1, 1, careerPhotos);
        LinearLayoutManager careerlayoutManager = new GridLayoutManager(context4, 3);
        careerlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_career_photo.setLayoutManager(careerlayoutManager);
        recycler_career_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_career_photo.setAdapter(careerAdapter);
        recycler_career_photo.setHasFixedSize(true);
        recycler_career_photo.setNestedScrollingEnabled(false);

        /**
         * 身份证正面
         */
        idCardFrontPhotos = new ArrayList<>();
        idCardFrontRefs = new ArrayList<>();
        if (teacherInfo.getId_card_photo_front_photo() != null) {
            idCardFrontPhotos.add(teacherInfo.getId_card_photo_front_photo());
            idCardFrontRefs = idCardFrontPhotos;
        }

        idCardFrontAdapter = new PictureAdapter(context4, handler, idCardFrontListener, 1, 1, idCardFrontPhotos);
        LinearLayoutManager idCardFrontlayoutManager = new GridLayoutManager(context4, 3);
        idCardFrontlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id_card_photo_front_photo.setLayoutManager(idCardFrontlayoutManager);
        recycler_id_card_photo_front_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_id_card_photo_front_photo.setAdapter(idCardFrontAdapter);
        recycler_id_card_photo_front_photo.setHasFixedSize(true);
        recycler_id_card_photo_front_photo.setNestedScrollingEnabled(false);

        /**
         * 身份反面
         */
        idCardBackPhotos = new ArrayList<>();
        idCardBackRefs = new ArrayList<>();
        if (teacherInfo.getId_card_photo_back_photo() != null) {
            idCardBackPhotos.add(teacherInfo.getId_card_photo_back_photo());
            idCardBackRefs = idCardBackPhotos;
        }

        idCardBackAdapter = new PictureAdapter(context4, handler, idCardBackListener, 1, 1, idCardBackPhotos);
        LinearLayoutManager idCardBacklayoutManager = new GridLayoutManager(context4, 3);
        idCardBacklayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id_card_photo_back_photo.setLayoutManager(idCardBacklayoutManager);
        recycler_id_card_photo_back_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_id_card_photo_back_photo.setAdapter(idCardBackAdapter);
        recycler_id_card_photo_back_photo.setHasFixedSize(true);
        recycler_id_card_photo_back_photo.setNestedScrollingEnabled(false);

        /**
         * 教师资格证明 多选5张
         */
        certificatePhotos = new ArrayList<>();
        certificateRefs = new ArrayList<>();
        if (teacherInfo.getCertificate_photo() != null) {
            certificatePhotos = teacherInfo.getCertificate_photo();
            certificateRefs = certificatePhotos;
        }
        certificateAdapter = new PictureAdapter(context4, handler, certificateListener, 1, 5, certificatePhotos);
        LinearLayoutManager certificatelayoutManager = new GridLayoutManager(context4, 3);
        certificatelayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_certificate_photo.setLayoutManager(certificatelayoutManager);
        recycler_certificate_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_certificate_photo.setAdapter(certificateAdapter);
        recycler_certificate_photo.setHasFixedSize(true);
        recycler_certificate_photo.setNestedScrollingEnabled(false);



        /**
         * 学业证明
         */
        academicPhotos = new ArrayList<>();
        academicRefs = new ArrayList<>();
        if (teacherInfo.getAcademic_certificate() != null) {
            academicPhotos.add(teacherInfo.getAcademic_certificate());
            academicRefs = academicPhotos;
        }
        academicAdapter = new PictureAdapter(context4, handler, academicListener, 1, 1, academicPhotos);
        LinearLayoutManager academicLayoutManager = new GridLayoutManager(context4, 3);
        academicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_academic_certificate.setLayoutManager(academicLayoutManager);
        recycler_academic_certificate.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_academic_certificate.setAdapter(academicAdapter);
        recycler_academic_certificate.setHasFixedSize(true);
        recycler_academic_certificate.setNestedScrollingEnabled(false);

        /**
         * 师德证明
         */
        ethicsPhotos = new ArrayList<>();
        ethicsRefs = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null&&teacherInfo.getInstitutions().getEthics_photo()!=null) {
            ethicsPhotos = teacherInfo.getInstitutions().getEthics_photo();
            ethicsRefs = ethicsPhotos;
        }

        ethicsAdapter = new PictureAdapter(context4, handler, ethicsListener, 1, 3, ethicsPhotos);
        LinearLayoutManager ethicslayoutManager = new GridLayoutManager(context4, 3);
        ethicslayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_ethics_photo.setLayoutManager(ethicslayoutManager);
        recycler_ethics_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_ethics_photo.setAdapter(ethicsAdapter);
        recycler_ethics_photo.setHasFixedSize(true);
        recycler_ethics_photo.setNestedScrollingEnabled(false);

        /**
         * 授课证据
         */
        otherPhotos = new ArrayList<>();
        otherRefs = new ArrayList<>();
        if (teacherInfo.getInstitutions() != null&&teacherInfo.getInstitutions().getOther_photo()!=null) {
            otherPhotos = teacherInfo.getInstitutions().getOther_photo();
            otherRefs = otherPhotos;
        }
        otherAdapter = new PictureAdapter(context4, handler, otherListener, 1, 5, otherPhotos);
        LinearLayoutManager otherlayoutManager = new GridLayoutManager(context4, 3);
        otherlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_other_photo.setLayoutManager(otherlayoutManager);
        recycler_other_photo.addItemDecoration(new GridSpacingDecoration((int) context4.getResources().getDimensionPixelOffset(R.dimen.dp_10), 3));
        recycler_other_photo.setAdapter(otherAdapter);
        recycler_other_photo.setHasFixedSize(true);
        recycler_other_photo.setNestedScrollingEnabled(false);

        // Runs only after all nine grids have their adapters attached: each adapter receives its
        // starting list through addAndUpload and is then redrawn.
        capesAdapter.addAndUpload(capesPhotos);
        capesAdapter.notifyDataSetChanged();

        agreementAdapter.addAndUpload(agreementPhotos);
        agreementAdapter.notifyDataSetChanged();

        careerAdapter.addAndUpload(careerPhotos);

        careerAdapter.notifyDataSetChanged();

        idCardFrontAdapter.addAndUpload(idCardFrontPhotos);
        idCardFrontAdapter.notifyDataSetChanged();
        idCardBackAdapter.addAndUpload(idCardBackPhotos);
        idCardBackAdapter.notifyDataSetChanged();

        certificateAdapter.addAndUpload(certificatePhotos);
        certificateAdapter.notifyDataSetChanged();
        academicAdapter.addAndUpload(academicPhotos);
        academicAdapter.notifyDataSetChanged();

        ethicsAdapter.addAndUpload(ethicsPhotos);
        ethicsAdapter.notifyDataSetChanged();
        otherAdapter.addAndUpload(otherPhotos);
        otherAdapter.notifyDataSetChanged();

//新增学历
        rl_xueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionPicker picker = new OptionPicker(NewEditUserInfoActivity.this, EDUCATION_LEVELS);
                // 不显示数字
                picker.setCanceledOnTouchOutside(false);
                // 分割线间距
                picker.setDividerRatio(0f);
                // 选项字号
                picker.setShadowColor(-1, 40);
                // 选中项的位置
                picker.setSelectedIndex(0);
                // 分割线颜色
                picker.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
                // 选项字体颜色
                picker.setTextColor(getResources().getColor(R.color.color_6E6E6E));
                //确定按钮仅显示一次
                picker.setCycleDisable(true);
                //上下边距
                picker.setUseWeight(true);
                // 标题
                picker.setTitleText("学历");
                // 标题字号
                picker.setTitleTextSize(17);
                //确定按钮文字
                picker.setSubmitText("完成");
                // 控件高度
                picker.setHeight(650);
                // 标题字体颜色
                picker.setTitleTextColor(getResources().getColor(R.color.color_6E6E6E));
                picker.setTextSize(16);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

                    @Override
                    public void onOptionPicked(int pos, String choiceText) {
                        // Maps the chosen text to its education code, which is the option's
                        // position plus one; for example, picking 专升本学历 at position 2 sets
                        // educationLevelIndex to 3. Text outside the five cases would leave the
                        // code as it was while the label still changes.
                        switch (choiceText) {
                            case "研究生学历":
                                educationLevelIndex = 1;
                                break;
                            case "本科学历":
                                educationLevelIndex = 2;
                                break;
                            case "专升本学历":
                                educationLevelIndex = 3;
                                break;
                            case "专科学历":
                                educationLevelIndex = 4;
                                break;
                            case "高中及以下":
                                educationLevelIndex = 5;
                                break;
                        }
                        tv_xueli.setText(choiceText);
                    }
                });
                picker.show();
            }
        });

        rl_xingbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only two options, so here genderValue can only become 1 or 2; a record holding
                // another code keeps that code until the user picks.
                String[] GENDER = {"男", "女"};
                OptionPicker picker = new OptionPicker(NewEditUserInfoActivity.this, GENDER);
                // 不显示数字
                picker.setCanceledOnTouchOutside(false);
                // 分割线间距
                picker.setDividerRatio(0f);
                // 选项字号
                picker.setShadowColor(-1, 40);
                // 选中项的位置
                picker.setSelectedIndex(0);
                // 分割线颜色
                picker.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
                // 选项字体颜色
                picker.setTextColor(getResources().getColor(R.color.color_6E6E6E));
                //确定按钮仅显示一次
                picker.setCycleDisable(true);
                //上下边距
                picker.setUseWeight(true);
                // 标题
                picker.setTitleText("性别");
                // 标题字号
                picker.setTitleTextSize(17);
                //确定按钮文字
                picker.setSubmitText("完成");
                // 控件高度
                picker.setHeight(650);
                // 标题字体颜色
                picker.setTitleTextColor(getResources().getColor(R.color.color_6E6E6E));
                picker.setTextSize(16);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

                    @Override
                    public void onOptionPicked(int pos, String choiceText) {
                        // 老师性别 1男 2女
                        switch (choiceText) {
                            case "男":
                                genderValue = 1;
                                break;
                            case "女":
                                genderValue = 2;
                                break;
                        }
                        tv_gender.setText(choiceText);

                    }
                });
                picker.show();
            }
        });

        // Birthday picks are limited to 1950-01-01 through 2020-12-31 and overwrite the label,
        // which is the only place the birthday is kept until submit reads it.
        rl_shengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(NewEditUserInfoActivity.this);
                picker.setRangeStart(1950, 1, 1);
                picker.setRangeEnd(2020, 12, 31);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The parts are joined with hyphens exactly as the picker passes them, so
                        // year 1990, month 05 and day 12 give 1990-05-12.
                        tv_brithday.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        // The expiry row and the expiry label each open the same 2020 to 2050 date picker, so a
        // tap on either one sets tv_expiry_time.
        rl_expiry_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(NewEditUserInfoActivity.this);
                picker.setRangeStart(2020, 1, 1);
                picker.setRangeEnd(2050, 12, 31);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_expiry_time.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        // Same picker as the row above, attached to the label as well, so tapping the label opens
        // it too.
        tv_expiry_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(NewEditUserInfoActivity.this);
                picker.setRangeStart(2020, 1, 1);
                picker.setRangeEnd(2050, 12, 31);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_expiry_time.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        // Builds the request from the labels, codes and refs lists as they are at tap time, then
        // asks for confirmation before anything is sent.
        rl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the confirm callback below can read it.
                final RequestParams params = new RequestParams();
                // 基本资料
                if (loginUser.getIs_register() == 0||contractModel==null) {
                    params.put("name", et_user_name.getText().toString().trim());
                    params.put("gender", String.valueOf(genderValue));
                    params.put("edu", String.valueOf(educationLevelIndex));
                    params.put("birthday", tv_brithday.getText().toString().trim().equals("请选择") ? "" : tv_brithday.getText().toString().trim());
                    params.put("idcard_number", et_cdcard_number.getText().toString().trim());
                    params.put("idcard_type", String.valueOf(idCardTypeValue));
                    // School teachers (is_school_teacher "1") send bank fields and skip capes and
                    // academic, matching initData, which hides those two rows for them. All other
                    // users send capes and academic but no bank fields.
                    if (teacherInfo.getIs_school_teacher() != null && teacherInfo.getIs_school_teacher().equals("1")) {
                        params.put("bank_account", et_yinhang.getText().toString().trim());
                        params.put("bank_name", et_kaihuhang.getText().toString().trim());
                        params.put("bank_province", teacherInfo.getBank_province());
                        params.put("bank_city", teacherInfo.getBank_city());
                    } else {
                        // Each single-photo field sends its first ref, or an empty string when the
                        // section has none.
                        params.put("capes_photo", capesRefs.size() > 0 ? capesRefs.get(0) : "");
                        params.put("academic_certificate", academicRefs.size() > 0 ? academicRefs.get(0) : "");
                    }
                    params.put("career_photo", careerRefs.size() > 0 ? careerRefs.get(0) : "");
                    params.put("id_card_photo_front_photo", idCardFrontRefs.size() > 0 ? idCardFrontRefs.get(0) : "");
                    params.put("id_card_photo_back_photo", idCardBackRefs.size() > 0 ? idCardBackRefs.get(0) : "");
                    // Multi-photo fields use indexed keys, so three refs give
                    // certificate_photo[0], certificate_photo[1] and certificate_photo[2]. An
                    // empty list sends no key at all.
                    if (certificateRefs.size() > 0) {
                        for (int i = 0; i < certificateRefs.size(); i++) {
                            params.put("certificate_photo["+i+"]",certificateRefs.get(i));
                        }
                    }

                    params.put("teacher_id", teacherInfo.getTeacher_id());
                }
                // 合同资料
                if (loginUser.getIs_register() == 0||contractModel!=null) {
                    params.put("expiry_time", tv_expiry_time.getText().toString().trim().equals("请选择") ? "" : tv_expiry_time.getText().toString().trim());
                if (agreementRefs.size() > 0) {
                    for (int i = 0; i < agreementRefs.size(); i++) {
                        params.put("agreement_photo["+i+"]",agreementRefs.get(i));
                    }
                }
                if (ethicsRefs.size() > 0) {
                    for (int i = 0; i < ethicsRefs.size(); i++) {
                        params.put("ethics_photo["+i+"]",ethicsRefs.get(i));
                    }
                }

                if (otherRefs.size() > 0) {
                    for (int i = 0; i < otherRefs.size(); i++) {
                        params.put("other_photo["+i+"]",otherRefs.get(i));
                    }
                }
                //teacher_id
                params.put("teacher_id", teacherInfo.getTeacher_id());

                params.put("teacher_source_id", teacherInfo.getInstitutions().getTeacher_source_id());
                }
                // Nothing is sent until the user confirms; the cancel button's label comes from
                // string resources.
                new TwoButtonDialog(NewEditUserInfoActivity.this, "提示", "资料修改，将进入审核流程，请确认是否提交！", "确认", getResources().getString(R.string.cancel)).setListener(new TwoButtonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                // Chooses the endpoint. Unregistered users go to submitUserInfo; registered users
                // without a contract go to submitTeacherInfo; registered users with a contract go
                // to submitReviewInfo. All three handle the reply the same way.
                if(loginUser.getIs_register() == 0){
                    ApiClient.submitUserInfo(params, (String) PrefsUtils.getPref(context4, "apitoken", ""), new ApiCallback() {
                        @Override
                        public void onFailure(OkHttpException failuer) {
                            CustomToast.showMessage(failuer.getEmsg());
                        }

                        @Override
                        public void onSuccess(Object userLoginModel) {
                            final UpdateUserInfoModel updateUserInfoModel = (UpdateUserInfoModel) userLoginModel;
                            // Code 200 shows the reply's status text and closes the screen; any
                            // other code shows the reply's message and leaves the form open.
                            if (updateUserInfoModel.getCode() == 200) {
                                CustomToast.showMessage(updateUserInfoModel.getStatus());
                                finish();
                            } else {
                                CustomToast.showMessage(updateUserInfoModel.getMessage());
                            }
                        }
                    });
                }else {
                    if(contractModel==null){
                        ApiClient.submitTeacherInfo(params, (String) PrefsUtils.getPref(context4, "apitoken", ""), new ApiCallback() {
                            @Override
                            public void onFailure(OkHttpException failuer) {
                                CustomToast.showMessage(failuer.getEmsg());
                            }

                            @Override
                            public void onSuccess(Object userLoginModel) {
                                final UpdateUserInfoModel updateUserInfoModel = (UpdateUserInfoModel) userLoginModel;
                                if (updateUserInfoModel.getCode() == 200) {
                                    CustomToast.showMessage(updateUserInfoModel.getStatus());
                                    finish();
                                } else {
                                    CustomToast.showMessage(updateUserInfoModel.getMessage());
                                }
                            }
                        });

                    }else {
                        ApiClient.submitReviewInfo(params, (String) PrefsUtils.getPref(context4, "apitoken", ""), new ApiCallback() {
                            @Override
                            public void onFailure(OkHttpException failuer) {
                                CustomToast.showMessage(failuer.getEmsg());
                            }

                            @Override
                            public void onSuccess(Object userLoginModel) {
                                final UpdateUserInfoModel updateUserInfoModel = (UpdateUserInfoModel) userLoginModel;
                                if (updateUserInfoModel.getCode() == 200) {
                                    CustomToast.showMessage(updateUserInfoModel.getStatus());
                                    finish();
                                } else {
                                    CustomToast.showMessage(updateUserInfoModel.getMessage());
                                }
                            }
                        });

                    }
                    }
            }
                }); }
        });
    }
    /**
     * These three codes start at -1, but fillUserInfo overwrites them from the fetched record
     * before it wires the submit button, so submit sends either the record's code or a picked one.
     */
    public int genderValue = -1;
    public int idCardTypeValue = -1;
    public int educationLevelIndex = -1;
    /**
     * Order matters: the education picker lists these options and maps the chosen text to its
     * position plus one, from 1 for 研究生学历 to 5 for 高中及以下.
     */
    public static final String[] EDUCATION_LEVELS = {"研究生学历","本科学历", "专升本学历", "专科学历", "高中及以下"};
    /**
     * True when the relevant audit status is 3; initData uses it to show or hide the rejection
     * panel.
     */
    public boolean isRejected = false;

    /**
     * Starts the fetch. Everything that needs the record, including refreshUi and so fillUserInfo,
     * runs only inside onSuccess.
     */
    @Override
    public void initData() {
        // An absent extra yields null, which selects the personal profile mode.
        contractModel= (ContractModel) getIntent().getSerializableExtra("ContractModel");
        loginUser = PrefsUtils.getBean(this, "userlogin");
        // With a contract the request carries its teacher_source_id; without one it passes an
        // empty string. The token is read from preferences with an empty default.
        ApiClient.fetchTeacherInfo(new RequestParams(), loginUser.getCid(), contractModel != null ? contractModel.getTeacher_source_id() : "", (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            // On failure the error message is shown and refreshUi never runs, so the form stays
            // empty and EventBus is not registered.
            @Override
            public void onFailure(OkHttpException failuer) {
                CustomToast.showMessage(failuer.getEmsg());
            }

            @Override
            public void onSuccess(Object userLoginModel) {
                // teacherInfo has to be set before refreshUi, because fillUserInfo reads it
                // throughout.
                final TeacherInfoModel teacherInfoModel = (TeacherInfoModel) userLoginModel;
                teacherInfo = teacherInfoModel.getData();
                // School teachers get the school section and lose the capes and academic rows;
                // other users who are unregistered get the contract section.
                if(teacherInfo.getIs_school_teacher()!=null&&teacherInfo.getIs_school_teacher().equals("1")){
                    ll_school.setVisibility(View.VISIBLE);
                    rl_capes_photo.setVisibility(View.GONE);
                    rl_academic_certificate.setVisibility(View.GONE);
                }else {
                    if (loginUser.getIs_register() == 0) {
                        ll_contract.setVisibility(View.VISIBLE);
                    }
                }
                if(loginUser.getIs_register() == 0){
                    setTitleText("上传资料");
                }else {
                    setTitleText("修改资料");
                }
                // The audit state comes from the teacher record in profile mode and from
                // institutions in contract mode. Status 1 hides the submit button and any other
                // status shows it; status 3 marks the entry as rejected, and the reason label is
                // filled either way.
                if (contractModel == null) {

                        if (teacherInfo.getAudit_status() == 1) {
                            rl_submit.setVisibility(View.GONE);
                        } else {
                            rl_submit.setVisibility(View.VISIBLE);

                        }
                        isRejected = teacherInfo.getAudit_status() == 3 ? true : false;
                        tv_reject_reason.setText(teacherInfo.getAudit_fail_reason());

                } else {

                    if (teacherInfo.getInstitutions().getAudit_status() == 1) {
                        rl_submit.setVisibility(View.GONE);
                    } else {
                        rl_submit.setVisibility(View.VISIBLE);

                    }
                    isRejected = teacherInfo.getInstitutions().getAudit_status() == 3 ? true : false;
                    tv_reject_reason.setText(teacherInfo.getInstitutions().getAudit_fail_reason());

                }
                if (isRejected) {
                    ll_reject.setVisibility(View.VISIBLE);

                } else {
                    ll_reject.setVisibility(View.GONE);

                }
                // Kept last because it registers with EventBus and fills the form from the
                // teacherInfo set above.
                refreshUi();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @BindView(R.id.et_user_name)
    public TextView et_user_name;

    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.et_kaihuhang)
    public EditText et_kaihuhang;
    @BindView(R.id.et_yinhang)
    public EditText et_yinhang;
    @BindView(R.id.et_cdcard_number)
    public TextView et_cdcard_number;
    @BindView(R.id.tv_cardtype)
    public TextView tv_cardtype;
    @BindView(R.id.tv_kha)
    public TextView tv_kha;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.et_org)
    public TextView et_org;
    @BindView(R.id.tv_role)
    public TextView tv_role;
    @BindView(R.id.tv_expiry_time)
    public TextView tv_expiry_time;
    /**
     * Set in initData's onSuccess; fillUserInfo and the submit handler both read it, and they only
     * run after that point.
     */
    public TeacherInfoModel.DataBean teacherInfo;
    @BindView(R.id.recycler_career_photo)
    public RecyclerView recycler_career_photo;
    @BindView(R.id.recycler_agreement_photo)
    public RecyclerView recycler_agreement_photo;
    @BindView(R.id.recycler_capes_photo)
    public RecyclerView recycler_capes_photo;
    @BindView(R.id.recycler_id_card_photo_front_photo)
    public RecyclerView recycler_id_card_photo_front_photo;
    @BindView(R.id.recycler_id_card_photo_back_photo)
    public RecyclerView recycler_id_card_photo_back_photo;
    @BindView(R.id.recycler_certificate_photo)
    public RecyclerView recycler_certificate_photo;
    @BindView(R.id.recycler_ethics_photo)
    public RecyclerView recycler_ethics_photo;
    @BindView(R.id.recycler_other_photo)
    public RecyclerView recycler_other_photo;
    @BindView(R.id.recycler_academic_certificate)
    public RecyclerView recycler_academic_certificate;

    @BindView(R.id.rl_zhengjian)
    public RelativeLayout rl_zhengjian;
    @BindView(R.id.rl_shengri)
    public RelativeLayout rl_shengri;
    @BindView(R.id.rl_xingbie)
    public RelativeLayout rl_xingbie;
    @BindView(R.id.rl_khh)
    public RelativeLayout rl_khh;
    @BindView(R.id.rl_yhkh)
    public RelativeLayout rl_yhkh;
    @BindView(R.id.rl_expiry_time)
    public RelativeLayout rl_expiry_time;
    @BindView(R.id.rl_submit)
    public RelativeLayout rl_submit;
    @BindView(R.id.ll_reject)
    public LinearLayout ll_reject;

    @BindView(R.id.ll_school)
    public LinearLayout ll_school;
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;

    @BindView(R.id.ll_contract)
    public LinearLayout ll_contract;

    @BindView(R.id.tv_reject_reason)
    public TextView tv_reject_reason;
    @BindView(R.id.rl_academic_certificate)
    public RelativeLayout rl_academic_certificate;
    @BindView(R.id.rl_capes_photo)
    public RelativeLayout rl_capes_photo;
    @BindView(R.id.rl_xueli)
    public RelativeLayout rl_xueli;

    /**
     * The activity itself, used as the context for adapters and resources and as the EventBus
     * subscriber.
     */
    public Context context4 =this;
    /**
     * Read from preferences in initData; its is_register value decides which sections, params and
     * endpoint are used.
     */
    public LoginModel.DataBean loginUser;
    public List<String> roleTypeIds;
    /**
     * Takes the photo picker's result for request code 44 and hands the chosen file paths to
     * uploadAdapter. Any other request code, or a result other than RESULT_OK, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 && resultCode == RESULT_OK) {
            // The EasyPhotos library returns the chosen Photo objects under this extra key; only
            // each photo's path is passed on, in the order returned.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            final List<String> refres = new ArrayList<>();
            for (final Photo photo : resultPhotos) {
                refres.add(photo.path);
            }
            // uploadAdapter must have been posted on EventBus before this result arrives; the
            // paths go to that section's grid.
            uploadAdapter.addAndUpload(refres);
            uploadAdapter.notifyDataSetChanged();
        }
    }
    // 记录发起选图的适配器，选图结果交给它
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPostUpLoadAdapter(PictureAdapter pictureAdapter) {
        uploadAdapter=pictureAdapter;

    }
    /**
     * Every section listener follows this pattern. onPicturesChanged rebuilds the refs list from
     * each UploadPicture's path, in order, and that list is what submit sends. onPathsChanged
     * swaps in a new photos list.
     */
    public PictureAdapter.PictureListener capesPhotoListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            // Clears in place rather than assigning a new list, so while refs and photos name the
            // same list, both see the change.
            capesRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                capesRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            // Only the field changes; capesRefs keeps pointing at its current list.
            capesPhotos = paths;
        }
    };
    /**
     * Agreement refs feed the indexed agreement_photo keys in the contract block of submit.
     */
    public PictureAdapter.PictureListener agreementPhotoListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            agreementRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                agreementRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            agreementPhotos = paths;
        }
    };
    /**
     * Career refs feed the single career_photo value, which takes the first path or an empty
     * string.
     */
    public PictureAdapter.PictureListener careerPhotoListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            careerRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                careerRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            careerPhotos = paths;
        }
    };
    /**
     * Front ID refs feed id_card_photo_front_photo, using the first path only.
     */
    public PictureAdapter.PictureListener idCardFrontListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            idCardFrontRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                idCardFrontRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            idCardFrontPhotos = paths;
        }
    };
    /**
     * Back ID refs feed id_card_photo_back_photo, using the first path only.
     */
    public PictureAdapter.PictureListener idCardBackListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            idCardBackRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                idCardBackRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            idCardBackPhotos = paths;
        }
    };


    /**
     * Certificate refs feed the indexed certificate_photo keys in the profile block.
     */
    public PictureAdapter.PictureListener certificateListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            certificateRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                certificateRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            certificatePhotos = paths;
        }
    };
    /**
     * Academic refs are sent only for users who are not school teachers, using the first path.
     */
    public PictureAdapter.PictureListener academicListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            academicRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                academicRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            academicPhotos = paths;
        }
    };



    /**
     * Ethics refs feed the indexed ethics_photo keys in the contract block.
     */
    public PictureAdapter.PictureListener ethicsListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            ethicsRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                ethicsRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            ethicsPhotos = paths;
        }
    };
    /**
     * Teaching evidence refs feed the indexed other_photo keys in the contract block.
     */
    public PictureAdapter.PictureListener otherListener = new PictureAdapter.PictureListener() {


        @Override
        public void onPicturesChanged(List<UploadPicture> datas) {
            otherRefs.clear();
            for (int i = 0; i < datas.size(); i++) {
                otherRefs.add(datas.get(i).getPath());
            }
        }

        @Override
        public void onPathsChanged(List<String> paths) {
            otherPhotos = paths;
        }
    };

    /**
     * Registration happens only after a successful fetch, so the check skips unregistering an
     * activity that never registered.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(context4))
            EventBus.getDefault().unregister(context4);
        super.onDestroy();
    }
    /**
     * Called once, from initData's onSuccess. EventBus throws if the same subscriber registers
     * twice, so a second call on the same activity would fail.
     */
    public void refreshUi() {
        EventBus.getDefault().register(context4);

        // Profile mode shows the base section and contract mode shows the contract section;
        // initData may already have shown the contract section for unregistered users.
        if(contractModel==null){
            ll_base.setVisibility(View.VISIBLE);

        } else {
            ll_contract.setVisibility(View.VISIBLE);

        }
        setupBackButton();
        // Runs last, after the back button is set up, and fills the form from the fetched record.
        fillUserInfo();
    }
}
