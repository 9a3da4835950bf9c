/*
 * Shows comment tags as a checkable list of maps, each holding a "name" and an optional "selected"
 * flag. In editable mode, the constructor registers the click handler and loadTags fetches the
 * good and bad tag lists from the server. It appends an add item whose name equals addTagLabel to
 * each list and shows the one matching isGood. Tapping a tag's check toggles it, tapping the add
 * item opens a dialog, and addTag posts the new name and inserts it just before the add item.
 * getSelectedNames reads the toggles back, and setTagNames replaces the data with plain name maps
 * for display.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;

import app.ui.helper.PrefsUtils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.net.OkHttpException;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentTagAdapter extends BaseQuickAdapter<Map,BaseViewHolder> {

    public Context context;
    /**
     * When false, no click listener is set and no tags are loaded, so the data comes only from the
     * constructor list or setTagNames.
     */
    public boolean editable;
    public boolean isGood;
    // 名称为空字符串的项是“添加标签”按钮
    public String addTagLabel = "";

    /**
     * addTag inserts into these lists, so it relies on loadTags having succeeded first.
     */
    public List goodTags;
    public List badTags;

    public CommentTagAdapter(@Nullable List<Map> data, Context context, boolean editable, boolean isGood) {
        super(R.layout.commenttag_item, data);

        this.context = context;
        this.editable = editable;
        this.isGood = isGood;

        if (editable) {
            setOnItemChildClickListener(tagClickListener);
            loadTags();
        }
    }

    public OnItemChildClickListener tagClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Map m = (Map) adapter.getData().get(position);
            if (view.getId() == R.id.img_check) {
                if (!addTagLabel.equals(m.get("name"))) {
                    // A missing or non-true "selected" counts as unselected, so the first tap on a
                    // tag sets it to true.
                    if (m.get("selected") != null && m.get("selected").equals(true)) {
                        m.put("selected", false);
                    } else {
                        m.put("selected", true);
                    }
                } else {
                    // The add item never gets a "selected" value; tapping it only opens the
                    // dialog.
                    showAddDialog();
                }

                // Refreshes the row so convert redraws its check icon.
                notifyItemChanged(position);
            }

        }
    };

    @Override
    public void convert(BaseViewHolder helper, Map item) {
        helper.setText(R.id.tv_name, item.get("name").toString());
        if (editable) {
            if (item.get("selected") != null && item.get("selected").equals(true)) {
                helper.setBackgroundRes(R.id.img_check, R.drawable.spinner_check_sel);
            } else {
                helper.setBackgroundRes(R.id.img_check, R.drawable.spinner_check);
            }
            // The add item gets the add icon as its name background; 0 clears that background on
            // reused rows that show ordinary tags.
            if (addTagLabel.equals(item.get("name").toString())) {
                helper.setBackgroundRes(R.id.tv_name, R.mipmap.icon_add);
            } else {
                helper.setBackgroundRes(R.id.tv_name, 0);
            }
            helper.addOnClickListener(R.id.img_check);
        } else {
            // Read-only lists show every tag as checked, whatever "selected" holds.
            helper.setBackgroundRes(R.id.img_check, R.drawable.spinner_check_sel);
        }

    }

    public void loadTags() {

        RequestParams params = new RequestParams();
        ApiClient.getCommentTags(params, (String) PrefsUtils.getPref(context, "apitoken", ""), new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                HashMap responseMap = (HashMap) response;
                // Expects the response map to hold "data" with "good" and "bad" lists.
                Map data = (Map) responseMap.get("data");
                goodTags = (List) data.get("good");
                badTags = (List) data.get("bad");

                // This is always true when called from the constructor; the add item goes last in
                // both lists so that addTag can insert before it.
                if (editable) {
                    goodTags.add(new HashMap() {
                        {
                            put("name", addTagLabel);
                        }
                    });

                    badTags.add(new HashMap() {
                        {
                            put("name", addTagLabel);
                        }
                    });
                }

                if (isGood) {
                    setNewData(goodTags);
                } else {
                    setNewData(badTags);
                }
                CommentTagAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException error) {

            }
        });

    }

    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (Map  m: getData()) {
            // The add item is excluded so that only real tag names are returned.
            if (!addTagLabel.equals(m.get("name"))) {
                if (m.get("selected") != null && m.get("selected").equals(true)) {
                    names.add(m.get("name").toString());
                }
            }
        }
        return names;
    }

    public void setTagNames(List<String> names) {
        List<Map> data = new ArrayList<>();
        for (String n: names
             ) {
            // These maps carry no "selected" key, so in editable mode they render unchecked and
            // getSelectedNames returns none of them until they are toggled.
            Map m = new HashMap();
            m.put("name", n);
            data.add(m);
        }

        setNewData(data);
        notifyDataSetChanged();
    }

    public final void showAddDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this.context).create();
        View view = View.inflate(context, R.layout.addtag_dialog, null);
        Button btn_cancel = (Button)view.findViewById(R.id.cancel);
        Button btn_ok = (Button)view.findViewById(R.id.ok);
        EditText input = (EditText)view.findViewById(R.id.edit_name);

        // 取消按钮点击事件
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
                dialog.dismiss();
            }
        });
        // 确认按钮点击事件
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the server accepts the tag, because addTag dismisses
                // it only on success.
                addTag(input, dialog);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.positivebuttonbackground);
        dialog.setView(view);
        dialog.show();
    }

    public final void addTag(EditText input, AlertDialog dialog) {
        String name = input.getText().toString();
        // A blank name would become a second "add" item (the add item is the one named "").
        if (name.trim().isEmpty()) {
            // Returning here leaves the dialog open with nothing sent.
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", name);
        // Type "1" marks a good tag and "2" a bad one, matching the list the new tag joins on
        // success.
        if (isGood) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        ApiClient.addCommentTag(params, (String) PrefsUtils.getPref(context, "apitoken", ""), new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                HashMap responseMap = (HashMap) response;
                // Dismissing and clearing happen only on success, so after a failure the typed
                // name stays in the field for a retry.
                dialog.dismiss();
                input.setText("");
                if (isGood) {
                    // Inserting at size() - 1 keeps the add item last: [A, B, add], with size 3,
                    // becomes [A, B, new, add].
                    goodTags.add(goodTags.size() - 1, new  HashMap() {
                        {
                            put("name",name);
                        }
                    });
                } else {
                    badTags.add(badTags.size() - 1, new  HashMap() {
                        {
                            put("name",name);
                        }
                    });
                }
                CommentTagAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException error) {
                // The dialog stays open after this toast.
                Toast.makeText(context, "添加标签失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
