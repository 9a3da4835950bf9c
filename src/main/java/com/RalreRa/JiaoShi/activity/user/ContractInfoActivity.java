/*
 * Shows a teacher's contract details: name, id type, an id number masked until the eye icon is
 * tapped, and a list with one row per contract. Each onResume posts the saved api token through
 * ApiClient. On success, loadTeacherInfo rebuilds the contracts list, padding it with placeholder
 * rows so full-time and part-time both appear, and updateView fills the header and installs a
 * fresh adapter. Real contract rows can open the check or edit screens with the contract attached,
 * and coming back from them runs onResume and a reload.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ContractModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.photo.upload.BaseListAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.CommonViewHolder;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractInfoActivity extends BasicActivity {
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_idcard)
    public TextView tv_idcard;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.lv_contract)
    public ListView lv_contract;
    @BindView(R.id.tv_id_type)
    public TextView tv_id_type;

    /**
     * Null until the first successful load; updateView and the eye toggle both read it.
     */
    public TeacherInfoModel.DataBean teacherInfo;

    public BaseListAdapter<ContractModel> adapter;
    /**
     * Boxed Boolean that starts false, so the id number is first shown masked.
     */
    public Boolean idVisible = false;
    /**
     * Backing list handed to each new adapter; loadTeacherInfo clears and refills it in place.
     */
    public List<ContractModel> contracts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_info;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        // The dialog shown here is dismissed by either callback of loadTeacherInfo.
        showLoading("加数据中...");
    }

    public void loadTeacherInfo() {
        // The token saved under apitoken, or an empty string if none is saved, is sent with empty
        // request params. The callback receives the parsed model as an Object and casts it to
        // TeacherInfoModel.
        ApiClient.post(new RequestParams(), (String) PrefsUtils.getPref(ContractInfoActivity.this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onSuccess(Object Model2) {
                dismissLoading();
                TeacherInfoModel model2 = (TeacherInfoModel) Model2;
                teacherInfo = model2.getData();
                // If the response carries no data, the old list and views are left untouched.
                if (teacherInfo != null) {
                    contracts.clear();
                    // No institutions gives two placeholder rows, full-time (job type 1) and then
                    // part-time (job type 2), each marked by the placeholder source id that
                    // bindItem checks for.
                    if (teacherInfo.getInstitution_list().size() == 0) {
                        ContractModel fullTime = new ContractModel();
                        fullTime.setSource_id("暂无信息");
                        fullTime.setJob_type(1);
                        ContractModel partTime = new ContractModel();
                        partTime.setSource_id("暂无信息");
                        partTime.setJob_type(2);
                        contracts.add(fullTime);
                        contracts.add(partTime);
                    } else if (teacherInfo.getInstitution_list().size() == 1) {
                        //只有一条数据，判断全职和兼职
                        ContractModel existing= teacherInfo.getInstitution_list().get(0);
                        contracts.add(existing);
                        // One institution is kept and paired with a placeholder of the other job
                        // type. For example, a single row with job type 2 yields [that row,
                        // placeholder type 1]. Any type other than 1 is treated as part-time.
                        if (existing.getJob_type()==1){
                            //全职
                            ContractModel placeholder = new ContractModel();
                            placeholder.setJob_type(2);
                            placeholder.setSource_id("暂无信息");
                            contracts.add(placeholder);
                        }else{
                            //兼职
                            ContractModel placeholder = new ContractModel();
                            placeholder.setJob_type(1);
                            placeholder.setSource_id("暂无信息");
                            contracts.add(placeholder);
                        }

                    } else {
                        // Two or more rows are used as they are, with no placeholder added.
                        contracts.addAll(teacherInfo.getInstitution_list());
                    }
                    updateView();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                CustomToast.showStringRes(R.string.nonet);
            }
        });
    }

    public void updateView() {
        setTitleText("合约资料");
        setupBackButton();
        tv_user.setText(teacherInfo.getName());
        // Id types 1 and 2 get their own labels; any other value, including 0, falls to the last
        // label.
        tv_id_type.setText(teacherInfo.getIdcard_type() == 1 ? "身份证" : teacherInfo.getIdcard_type() == 2 ? "护照" : "港澳通行证/回乡证");
        tv_idcard.setText(maskIdNumber(teacherInfo.getIdcard_number(), 1, 1));
        // A new adapter is built on every load over the shared contracts list and replaces the
        // previous one on the ListView.
        adapter = new BaseListAdapter<ContractModel>(ContractInfoActivity.this, contracts, R.layout.item_contract) {
            @Override
            public void bindItem(CommonViewHolder holder, final ContractModel item) {
                holder.setText2(R.id.tv_type, item.getJob_type() == 1 ? "全职" : "兼职");
                holder.setImageRes(R.id.iv_tupian, item.getJob_type() == 1 ? R.drawable.quanzhi : R.drawable.jianzhi);
                // Placeholder rows are told apart only by this source id string, so each real row
                // needs a non-null source id that differs from it.
                if (item.getSource_id().equals("暂无信息")) {
                    holder.setText2(R.id.tv_bumen, item.getSource_id());
                    // Both branches set the visibility of the detail views because ListView reuses
                    // row views, and a row last used for the other kind would otherwise keep that
                    // row's state.
                    holder.setVisible(R.id.tv_status, false);
                    holder.setVisible(R.id.btn_ensure, false);
                    holder.setVisible(R.id.tv_term, false);
                    holder.setVisible(R.id.tv_banji, false);
                    holder.setVisible(R.id.tv_subject, false);
                    holder.setVisible(R.id.tv_classify, false);
                    holder.setVisible(R.id.tv_department, false);
                } else {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setVisible(R.id.tv_term, true);
                    holder.setVisible(R.id.tv_banji, true);
                    holder.setVisible(R.id.tv_subject, true);
                    holder.setVisible(R.id.tv_classify, true);
                    holder.setVisible(R.id.tv_department, true);
                    // Audit statuses 0, 1 and 2 each map to a label and a color, in the same order
                    // in both lines; any other value gets the last label and redc.
                    holder.setText2(R.id.tv_status, item.getAudit_status() == 0 ? "待补资料" : item.getAudit_status() == 1 ? "正在审核" : item.getAudit_status() == 2 ? "审核通过" : "审核失败");
                    holder.setTextColor2(R.id.tv_status, item.getAudit_status() == 0 ? getResources().getColor(R.color.blue3) : item.getAudit_status() == 1 ? getResources().getColor(R.color.blue5) : item.getAudit_status() == 2 ? getResources().getColor(R.color.selected) : getResources().getColor(R.color.redc));
                    holder.setText2(R.id.tv_bumen, item.getSource_name());
                    holder.setText2(R.id.tv_xueqi, item.getExpiry_time());
                    holder.setText2(R.id.tv_role_type, item.getRole_type_format());

                    // Several classes are joined with a newline after each one, so classes A and B
                    // become A, newline, B, newline. A single class is shown with no newline, and
                    // a null or empty list clears the text.
                    if (item.getClasses() != null && item.getClasses().size() > 0) {
                        StringBuffer sf = new StringBuffer();
                        if (item.getClasses().size() > 1) {
                            for (int i = 0; i < item.getClasses().size(); i++) {
                                sf.append(item.getClasses().get(i) + "\n");
                            }
                        } else {
                            sf.append(item.getClasses().get(0));
                        }
                        holder.setText2(R.id.tv_classes, sf.toString());
                    } else {
                        holder.setText2(R.id.tv_classes, "");
                    }

                    // Category names are joined by the same rule as the classes above.
                    if (item.getCategory_format() != null && item.getCategory_format().size() > 0) {
                        StringBuffer sf1 = new StringBuffer();
                        if (item.getCategory_format().size() > 1) {
                            for (int i = 0; i < item.getCategory_format().size(); i++) {
                                sf1.append(item.getCategory_format().get(i) + "\n");
                            }
                        } else {
                            sf1.append(item.getCategory_format().get(0));
                        }
                        holder.setText2(R.id.tv_clssify, sf1.toString());
                    } else {
                        holder.setText2(R.id.tv_clssify, "");
                    }
                    // Rows with source type 2 hide the edit button and get no new listeners; all
                    // other rows show it and wire both buttons.
                    if (item.getSource_type_id() == 2) {
                        holder.setVisible(R.id.btn_ensure, false);
                    } else {
                        holder.setVisible(R.id.btn_ensure, true);
                        // Both listeners capture this row's item, which putExtra stores under the
                        // ContractModel key, so ContractModel must be Serializable or Parcelable.
                        holder.setOnClickListener2(R.id.iv_gou, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(ContractInfoActivity.this, NewCheckUserInfoActivity.class);
                                intent.putExtra("ContractModel", item);
                                startActivity(intent);
                            }
                        });
                        holder.setOnClickListener2(R.id.btn_ensure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(ContractInfoActivity.this, NewEditUserInfoActivity.class);
                                intent.putExtra("ContractModel", item);
                                startActivity(intent);
                            }
                        });

                    }
                }
            }
        };
        lv_contract.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first start and last end characters and replaces the middle with one asterisk per
     * hidden character. For example, A1234567B with 1 and 1 gives seven asterisks, so the result
     * is A*******B. The pattern uses \w, so only runs of letters, digits and underscore are
     * matched.
     */
    public static String maskIdNumber(String idNumber, int start, int end) {
        if (idNumber == null || idNumber.length() <= 0) {
            return idNumber;
        }
        // 如果要求的前start位数字和后end位数字超过idNumber长度，则直接返回原字符串
        if (start+end > idNumber.length()) {
            return idNumber;
        }
        // 如果要求的前start位数字和后end位数字小于0，则直接返回原字符串
        if (start<0|| end<0) {
            return idNumber;
        }
        // 中间*的长度
        int length = idNumber.length()-(start+end);
        StringBuilder pattern= new StringBuilder();
        for (int i = 0; i < length; i++) {
            pattern.append("*");
        }
        String regex = "(\\w{" + start + "})(\\w+)(\\w{" + end + "})";
        String replacement = "$1" + pattern + "$3";
        idNumber = idNumber.replaceAll(regex, replacement);
        return idNumber;
    }

    /**
     * idVisible tracks whether the full number is shown. Taps are ignored until teacherInfo is set
     * by a successful load.
     */
    @OnClick({R.id.iv_eye})
    public void onClickView(View v) {
        switch (v.getId()) {

            case R.id.iv_eye:
                if (teacherInfo == null) {
                    break;
                }
                // Hiding re-applies the same one-and-one mask that updateView uses.
                if (idVisible) {
                    idVisible = false;
                    iv_eye.setImageResource(R.drawable.eye_off);
                    tv_idcard.setText(maskIdNumber(teacherInfo.getIdcard_number(), 1, 1));
                } else {
                    idVisible = true;
                    iv_eye.setImageResource(R.drawable.eye_on);
                    tv_idcard.setText(teacherInfo.getIdcard_number());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the data each time the screen comes back to the front, for
        // example after the check or edit screens close.
        loadTeacherInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only delegates to the superclass; no request codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
