/*
 * Manages a grid of leave photos held as path strings, with a placeholder equal to addPlaceholder
 * kept last while the grid holds fewer than maxCount photos. Tapping the placeholder opens the
 * gallery picker for the remaining slots. compressMedia uploads picked files through OssUploader,
 * and each uploaded path goes in before the placeholder. Tapping a photo opens a viewer with every
 * real photo, and its delete button removes it and restores the placeholder if the grid was full.
 * A maxCount of 0 makes the grid view-only, with no placeholder, no delete buttons and no uploader
 * set up; the context must be an Activity because several methods cast it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import app.net.OssUploader;
import app.ui.helper.CustomToast;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.message.LeaveImgaeActivity;
import com.RalreRa.JiaoShi.model.LeaveinformationModel;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeavePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;
    /**
     * This is the list passed to the constructor. Click positions from the adapter index into it,
     * so both must hold the same items in the same order.
     */
    public List<String> selectedPaths;
    public int maxCount;
    public OssUploader compressor = new OssUploader();
    // 空字符串表示列表末尾的“添加图片”占位项
    public String addPlaceholder="";

    public LeavePhotoAdapter(@Nullable List<String> data,Context context,int maxCount) {
        super(R.layout.item_chat_img, data);
        this.context = context;
        selectedPaths = data;
        this.maxCount = maxCount;

        // A list already holding maxCount or more paths gets no placeholder, and with a maxCount
        // of 0 one is never added.
        if (data.size() < maxCount) {
            selectedPaths.add(addPlaceholder);
            notifyDataOnUiThread();
        }

        if (maxCount > 0) {
            compressor.initOssClient(context);
        }

        setOnItemChildClickListener(itemClickListener);

    }

    public void openPicker() {
        // The placeholder takes a slot but is not a photo, so it is added back: with a maxCount of
        // 9 and three photos plus the placeholder, remain is 9 - 4 + 1 = 6.
        int remain = maxCount - selectedPaths.size();
        if (selectedPaths.contains(addPlaceholder)) {
            remain = remain + 1;
        }
        // Picker results come back to the activity under request code 188.
        PictureSelector.create((Activity)context).openGallery(PictureMimeType.ofImage()).maxSelectNum(remain).forResult(188);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        if (!item.equals(addPlaceholder)) {
            if (maxCount > 0) {
                helper.setVisible(R.id.img_del, true);
            } else {
                helper.setVisible(R.id.img_del, false);
            }
            Glide.with(context).load(item).into((ImageView)helper.getView(R.id.iv_chat));
        } else {
            helper.setVisible(R.id.img_del, false);
            helper.setImageResource(R.id.iv_chat, R.mipmap.addpeople);
        }

        // Both children get listeners on every row; on the placeholder row the delete button is
        // hidden, and any tap there goes to openPicker.
        helper.addOnClickListener(R.id.img_del);
        helper.addOnClickListener(R.id.iv_chat);
    }

    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getData().get(position);
            if (!item.equals(addPlaceholder)) {
                switch (view.getId()) {
                    case R.id.img_del:
                        // When the grid is full, the placeholder is appended before the removal,
                        // so the removed index does not shift: with a maxCount of 3, deleting
                        // position 1 of [a, b, c] gives [a, b, c, add] and then [a, c, add].
                        if (selectedPaths.size() == maxCount && !selectedPaths.contains(addPlaceholder)) {
                            selectedPaths.add(addPlaceholder);
                        }
                        selectedPaths.remove(position);
                        LeavePhotoAdapter.this.notifyDataOnUiThread();
                        break;
                    case R.id.iv_chat:
                        ArrayList<LeaveinformationModel.LeavenImg> models = new ArrayList<>();
                        for (String data: selectedPaths
                        ) {
                            // The placeholder sits last when present, so skipping it leaves
                            // position pointing at the same photo in models.
                            if (!data.equals(addPlaceholder)){
                                LeaveinformationModel.LeavenImg leavenImg = new LeaveinformationModel.LeavenImg(data);
                                models.add(leavenImg);
                            }

                        }
                        Intent intent = new Intent(context,LeaveImgaeActivity.class);
                        intent.putExtra("Photolist",models);
                        intent.putExtra("Photonum",position);
                        context.startActivity(intent);
                        break;
                }
            } else {
                openPicker();
            }
        }
    };

    public final void notifyDataOnUiThread() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        for (String s: selectedPaths) {
            if (s.equals(addPlaceholder)) {
                continue;
            }
            paths.add(s);
        }

        return paths;
    }

    public void compressMedia(List<LocalMedia> medias) {
        for (LocalMedia m: medias) {
            // Each file is uploaded separately, and the order in which uploads finish decides the
            // order in which their paths are added.
            String path = m.getPath();
            compressor.uploadFile(new File(path), compressCallback);
        }
    }

    public OssUploader.UploadCallback compressCallback = new OssUploader.UploadCallback() {
        @Override
        public void onUploaded(String path) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removing and re-adding the placeholder keeps it last: with a maxCount of 3,
                    // [a, add] becomes [a, b, add], and the next upload gives [a, b, c] with no
                    // placeholder.
                    if (selectedPaths.contains(addPlaceholder)) {
                        selectedPaths.remove(addPlaceholder);
                    }
                    selectedPaths.add(path);
                    if (selectedPaths.size() < maxCount) {
                        selectedPaths.add(addPlaceholder);
                    }
                    notifyDataOnUiThread();
                }
            });
        }

        @Override
        public void onFailed() {
            // A failed upload leaves the list unchanged.
            CustomToast.show("图片上传失败，请稍后重试");
        }
    };

    /**
     * Neither this nor appendPaths notifies the view or adjusts the placeholder, so callers
     * refresh afterwards.
     */
    public void replaceAll(List data) {
        selectedPaths.clear();
        appendPaths(data);
    }

    public void appendPaths(List<String> paths) {
        if (selectedPaths == null) {
            // A null list is replaced by the paths list itself.
            selectedPaths = paths;
        } else {
            selectedPaths.addAll(paths);
        }
    }
}
