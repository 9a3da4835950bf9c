/*
 * Shows local pictures in a grid with a trailing add tile, uploads each new file to OSS object
 * storage, and reports the path list and the uploaded pictures to a PictureListener.
 * requestPictures checks permissions and opens the album picker, and addAndUpload takes picked
 * paths, appends the new ones and starts uploadFile for each path that is neither uploaded nor
 * already uploading. Three pieces of state drive each tile: pathList gives the order, pictureMap
 * holds finished uploads, and holderMap holds uploads in flight. SDK callbacks post their map and
 * view changes through the handler. uploadFile needs the uploader client, which tokenLoader builds
 * once a view holder has been created.
 */
package app.photo.upload;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.RalreRa.JiaoShi.model.UploadPicture;
import com.RalreRa.JiaoShi.view.TNinePlaceGridView.TSCallImageView2;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.RalreRa.JiaoShi.R;

import app.config.AppConfig;
import app.ui.helper.DebouncedClickListener;
import app.ui.helper.GlideImageLoader;
import app.ui.helper.LogUtils;
import app.ui.helper.StsCredentialProvider;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each tile's state comes from the maps and not from the holder, so rebinding a recycled holder
 * rebuilds its overlay from pictureMap and holderMap.
 */
public class PictureAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Every map update and view change from the SDK progress, success and failure callbacks is
     * posted through this handler, along with the client build in tokenLoader.
     */
    public Handler handler;
    public PictureAdapter.PictureListener listener;
    public int capacity;
    public int maxCount = 3;
    /**
     * Holds the shown paths in display order; the listener receives this same list object.
     */
    public List<String> pathList;
    /**
     * A key is present once the path counts as uploaded, either from the constructor seed or after
     * a successful upload; onBindViewHolder, addAndUpload and collectPictures test for it. Entries
     * are not removed on delete, and collectPictures filters by pathList instead.
     */
    public Map<String, UploadPicture> pictureMap;
    /**
     * A key is present while an upload for that path is in flight. The value is the holder to
     * update, or null when no visible tile should receive progress.
     */
    public Map<String, PictureViewHolder> holderMap;
    public OSS uploader;
    /**
     * The same list object is handed to every bound image view, so snapshotPaths refills it in
     * place and never replaces it.
     */
    public List<Object> pathSnapshot;
    /**
     * Holds the RecyclerView passed to the latest onCreateViewHolder call, which is then handed to
     * each bound image view.
     */
    public ViewGroup parent;

    /**
     * When true, add and delete buttons are hidden after each bind, but getItemCount still counts
     * the add tile.
     */
    public boolean readOnly = false;

    /**
     * Seeds pictureMap with every input path as an already-uploaded picture whose path and url are
     * the local path. pathList starts empty, so seeded pictures appear only after addPaths or
     * addAndUpload adds them, and addAndUpload will not upload them again.
     */
    public PictureAdapter(Context context, Handler handler, PictureListener listener, int itemSize, int maxCount, List<String> inputPathList) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.capacity = itemSize;
        this.maxCount = maxCount;
        pathList = new ArrayList<>();
        // An empty input list gets a fresh empty map, and a non-empty one builds the map keyed by
        // path. Duplicate input paths collapse to one entry.
        if (inputPathList.size() <= 0) {
            pictureMap = new HashMap<>();
        } else {
            Map<String, UploadPicture> map = new HashMap<>();
            for (String path :
                    inputPathList) {
                UploadPicture picture = new UploadPicture();
                picture.setNative_path(path);
                picture.setPath(path);
                picture.setUrl(path);

                map.put(path, picture);
            }
            pictureMap = map;
        }

        holderMap = new HashMap<>();
        pathSnapshot = new ArrayList<>();
    }

    /**
     * Same as the other constructor, except that it also sets readOnly from isShow.
     */
    public PictureAdapter(Context context, Handler handler, PictureListener listener, int itemSize, int maxCount, List<String> inputPathList, boolean isShow) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.capacity = itemSize;
        this.maxCount = maxCount;
        this.readOnly = isShow;

        pathList = new ArrayList<>();
        if (inputPathList.size() <= 0) {
            pictureMap = new HashMap<>();
        } else {
            Map<String, UploadPicture> map = new HashMap<>();
            for (String path :
                    inputPathList) {
                UploadPicture picture = new UploadPicture();
                picture.setNative_path(path);
                picture.setPath(path);
                picture.setUrl(path);

                map.put(path, picture);
            }
            pictureMap = map;
        }

        holderMap = new HashMap<>();
        pathSnapshot = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile until the limit is reached. With maxCount 3, two paths
        // give 3 items (two pictures plus add), and three paths give 3 with no add tile.
        return pathList.size() >= maxCount ? maxCount : pathList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        this.parent = viewGroup;
        // Each created holder posts tokenLoader again, so the upload client is rebuilt with a
        // fresh credential provider every time.
        handler.post(tokenLoader);
        return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_picture, viewGroup, false));
    }

    /**
     * Built in an instance initializer, so it exists before either constructor body runs. It reads
     * context only when run.
     */
    public Runnable tokenLoader;

    {
        // builds the upload client with an STS token provider
        tokenLoader = new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("msg", AppConfig.baseUrl + "api/stsTokens");
                StsCredentialProvider sts = new StsCredentialProvider(AppConfig.baseUrl + "api/stsTokens", context);

                ClientConfiguration conf = new ClientConfiguration();
                // The client uses 15-second connect and socket timeouts, at most 5 parallel
                // requests, and 2 retries on error.
                conf.setConnectionTimeout(15000);
                conf.setSocketTimeout(15000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                // An IP endpoint (path-style) makes the SDK send this as the Host header.
                conf.setIpWithHeader(java.net.URI.create(AppConfig.ossEndpoint).getAuthority());
                uploader = new OSSClient(context, AppConfig.ossEndpoint, sts, conf);
                OSSLog.enableLog();
            }
        };
    }

    private void onAddClicked(View v) {
        // Shows a toast with the limit once no slot is left; for example, maxCount 3 with 3 paths
        // gives 0.
        if ((maxCount - pathList.size()) < 1) {
            Toast.makeText(context, "上传图片最大数目为" + maxCount, Toast.LENGTH_SHORT).show();
        } else {
            requestPictures(maxCount);
        }
    }

    private void onDeleteClicked(PictureViewHolder holder, View v) {
        // The button is disabled right away so that a second tap cannot remove another position
        // before the rebind.
        PictureViewHolder.getDeleteButton(holder).setClickable(false);
        String path = pathList.remove(holder.getAdapterPosition());
        if (holderMap.containsKey(path)) {
            // An in-flight upload keeps its key but loses its holder, so later callbacks update no
            // view while addAndUpload and onRetryClicked still treat the path as busy.
            holderMap.put(path, null);
        }
        notifyDataSetChanged();
        // The snapshot is refreshed after the list change so that image views see the shortened
        // list.
        snapshotPaths();
        listener.onPathsChanged(pathList);
        listener.onPicturesChanged(collectPictures());
    }

    private void onRetryClicked(PictureViewHolder holder, View v) {
        PictureViewHolder.getRetryText(holder).setClickable(false);
        int position = holder.getAdapterPosition();
        // The position can be stale after a delete; an index at or beyond the list size is
        // ignored.
        if (pathList.size() <= position) {
            return;
        }

        // Starts a new upload only when none is in flight for the path. The retry text stays
        // unclickable until the missing-file or failure path re-enables it.
        if (!holderMap.containsKey(pathList.get(position))) {
            holderMap.put(pathList.get(position), holder);
            uploadFile(pathList.get(position));
        }
    }

    public final void requestPictures(int maxCount) {
        // Both camera and storage must be granted. If either is missing, the dialog only requests
        // permissions with code 1001, and the picker opens on a later tap once they are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("申请权限");
            builder.setMessage("我们需要获取您的相册和拍照权限用于图片上传功能！");
            builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Casting to Activity requires that the adapter was built with an Activity
                    // context.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1001);
                }
            });
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // Subscribers on the default bus receive this adapter before the picker opens. The
            // picker count is the parameter minus current paths; for example, requestPictures(3)
            // with 1 path lets the user pick 2, and the result arrives under request code 44.
            org.greenrobot.eventbus.EventBus.getDefault().post(this);
            // opens the album picker for the remaining number of pictures, request code 44
            com.huantansheng.easyphotos.EasyPhotos.createAlbum((Activity) context, true, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.RalreRa.JiaoShi.fileprovider")
                    .setCount(maxCount - pathList.size())
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(44);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        final PictureViewHolder holder = (PictureViewHolder) vh;
        // The position equal to the list size is the add tile, which only exists while
        // getItemCount added the extra slot.
        if (i == pathList.size()) {
            PictureViewHolder.getDoneIcon(holder).setVisibility(View.GONE);
            PictureViewHolder.getRetryText(holder).setVisibility(View.GONE);
            PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
            PictureViewHolder.getDeleteButton(holder).setVisibility(View.GONE);
            PictureViewHolder.getAddButton(holder).setVisibility(View.VISIBLE);
            PictureViewHolder.getImage(holder).setVisibility(View.GONE);
            // Clicks on the add tile are debounced, and onAddClicked checks the limit again.
            PictureViewHolder.getAddButton(holder).setOnClickListener(new DebouncedClickListener(v -> onAddClicked(v)));
        } else {
            String path = pathList.get(i);

            PictureViewHolder.getAddButton(holder).setVisibility(View.GONE);
            PictureViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
            PictureViewHolder.getImage(holder).setVisibility(View.VISIBLE);
            PictureViewHolder.getImage(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
            PictureViewHolder.getImage(holder).e = path;
            PictureViewHolder.getImage(holder).g = i;
            // All image views share the one snapshot list object, so later snapshotPaths calls
            // reach them without a rebind.
            PictureViewHolder.getImage(holder).f = pathSnapshot;
            PictureViewHolder.getImage(holder).b = parent;
            PictureViewHolder.getImage(holder).setBackgroundColor(Color.parseColor("#f5f5f5"));

            Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(PictureViewHolder.getImage(holder));
            PictureViewHolder.getDeleteButton(holder).setOnClickListener(v -> onDeleteClicked(holder, v));
            PictureViewHolder.getRetryText(holder).setOnClickListener(new DebouncedClickListener(v -> onRetryClicked(holder, v)));

            // An uploaded path shows the bare picture with no overlay.
            if (pictureMap.containsKey(path)) {
                PictureViewHolder.getDoneIcon(holder).setVisibility(View.GONE);
                PictureViewHolder.getRetryText(holder).setVisibility(View.GONE);
                PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
            } else if (holderMap.containsKey(path)) {
                holderMap.put(path, holder);
                PictureViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
                PictureViewHolder.getRetryText(holder).setVisibility(View.GONE);
                PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
            } else {
                PictureViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
                PictureViewHolder.getRetryText(holder).setVisibility(View.VISIBLE);
                PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
            }


        }
        // Applied after both branches so that read-only mode overrides the visibility set above.
        if(readOnly){
            PictureViewHolder.getAddButton(holder).setVisibility(View.GONE);
            PictureViewHolder.getDeleteButton(holder).setVisibility(View.GONE);
        }
    }

    public void addAndUpload(List<String> inputPathList) {
        // The listener and snapshot see every new path before any upload starts, and each new tile
        // shows retry until a rebind finds its holderMap entry.
        List<String> paths = addPaths(inputPathList);

        snapshotPaths();

        listener.onPathsChanged(pathList);
        listener.onPicturesChanged(collectPictures());
        for (String path : paths) {
            // Paths seeded as uploaded, or already uploading, are skipped so the same file is not
            // sent twice.
            if (pictureMap.containsKey(path) || holderMap.containsKey(path)) {
                continue;
            }

            // Marks the path as in flight with no holder yet. onBindViewHolder fills in the holder
            // when the tile is bound.
            holderMap.put(path, null);
            uploadFile(path);
        }
    }

    public final void snapshotPaths() {
        // The list is refilled in place because image views hold a reference to this exact list.
        pathSnapshot.clear();
        pathSnapshot.addAll(pathList);
    }

    public final List<String> addPaths(List<String> inputPathList) {
        // Removes only entries already in pathList; duplicates inside the input itself are kept.
        // For example, pathList [a] with input [a, b] returns [b] and leaves pathList as [a, b].
        List<String> paths = new ArrayList<>(inputPathList);
        paths.removeAll(pathList);
        pathList.addAll(paths);
        return paths;
    }

    public final void uploadFile(String path) {
        Random random = new Random();
        StringBuilder rand = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int r = random.nextInt(10);
            rand.append(r);
        }
        String filePath = "parent/leaveimg/";
        // The object key is a fixed folder plus current milliseconds plus six random digits; for
        // example, time 123456789 with digits 042917 gives parent/leaveimg/123456789042917.png.
        String fileName = filePath + System.currentTimeMillis() + rand + ".png";
        final long start = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // A missing local file ends the attempt at once. Removing the holderMap entry makes later
        // binds show retry, and the retry text is re-enabled.
        if (!new File(path).exists()) {
            LogUtils.debug("msg", "FileNotExist: " + path);
            PictureViewHolder holder = holderMap.remove(path);
            if (holder != null) {
                PictureViewHolder.getRetryText(holder).setClickable(true);
            }
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", fileName, path);
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // 设置上传进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            onProgress(path, request, currentSize, totalSize);
        });
        OSSLog.logDebug(" asyncPutObject ");
        uploader.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.debug("msg", "UploadSuccess");
                LogUtils.debug("msg", "成功");
                LogUtils.debug("msg", result.getETag());
                LogUtils.debug("msg", result.getRequestId());
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - start) / 1000f);
                LogUtils.debug("msg", AppConfig.baseUrl + fileName);

                // The stored path is baseUrl joined with the object key, while native_path keeps
                // the local file so collectPictures can report both.
                UploadPicture picture = new UploadPicture();
                picture.setNative_path(path);
                picture.setPath(AppConfig.baseUrl + fileName);
                // Callbacks may come off the UI thread, so map and view changes go through the
                // handler.
                handler.post(() -> {
                    pictureMap.put(path, picture);
                    PictureViewHolder holder = holderMap.remove(path);
                    if (holder != null) {
                        PictureViewHolder.getDoneIcon(holder).setVisibility(View.GONE);
                        PictureViewHolder.getRetryText(holder).setVisibility(View.GONE);
                        PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
                        PictureViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
                    }
                    listener.onPicturesChanged(collectPictures());
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
                // 请求异常
                String exception = "";
                if (clientException != null) {
                    // 客户端异常，例如网络异常等
                    clientException.printStackTrace();
                    exception = clientException.toString();
                }
                // When both exceptions are present, the service exception text overwrites the
                // client one in the logged message.
                if (serviceException != null) {
                    // 服务端异常
                    LogUtils.error("msg", serviceException.getErrorCode());
                    LogUtils.error("msg", serviceException.getRequestId());
                    LogUtils.error("msg", serviceException.getHostId());
                    LogUtils.error("msg", serviceException.getRawMessage());
                    exception = serviceException.toString();
                }
                LogUtils.debug("msg", "失败: " + exception);
                // Removing the entry marks the path as not in flight, so a later bind shows retry
                // and onRetryClicked can start a new upload.
                handler.post(() -> {
                    PictureViewHolder holder = holderMap.remove(path);
                    if (holder != null) {
                        PictureViewHolder.getProgressText(holder).setVisibility(View.GONE);
                        PictureViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
                        PictureViewHolder.getRetryText(holder).setVisibility(View.VISIBLE);
                        PictureViewHolder.getRetryText(holder).setClickable(true);
                    }
                });
            }
        });
    }

    private void onProgress(String path, PutObjectRequest request, long currentSize, long totalSize) {
        LogUtils.debug("msg", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // The multiplication is done in long before the cast, so large files do not overflow; for
        // example, 512 of 2048 bytes gives 25.
        final int percent = (int) (100 * currentSize / totalSize);

        LogUtils.debug("msg", "上传进度: " + percent + "%");
        handler.post(() -> {
            // The entry is looked up but not removed, so later progress and the final result still
            // find the holder.
            PictureViewHolder holder = holderMap.get(path);
            if (holder != null) {
                PictureViewHolder.getRetryText(holder).setVisibility(View.GONE);
                PictureViewHolder.getDoneIcon(holder).setVisibility(View.VISIBLE);
                PictureViewHolder.getProgressText(holder).setVisibility(View.VISIBLE);
                PictureViewHolder.getProgressText(holder).setText(percent + "%");
            }
        });
    }

    public final List<UploadPicture> collectPictures() {
        List<UploadPicture> list = new ArrayList<>();
        // Follows pathList order and skips paths not yet uploaded; for example, paths [a, b] with
        // only b finished give [b].
        for (String path : pathList
                ) {
            if (pictureMap.containsKey(path)) {
                list.add(pictureMap.get(path));
            }
        }
        return list;
    }


    /**
     * onPathsChanged receives the adapter's own pathList, and onPicturesChanged receives a new
     * list built by collectPictures.
     */
    public interface PictureListener {
        void onPathsChanged(List<String> path);

        void onPicturesChanged(List<UploadPicture> pictures);
    }

    /**
     * Holds the tile views found by id. The adapter reaches them only through the static accessors
     * below.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public TSCallImageView2 doneIcon;
        public ImageView addButton;
        public ImageView deleteButton;
        public ImageView retryIcon;
        public TextView progressText;
        public TextView retryText;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            doneIcon = itemView.findViewById(R.id.icon);
            addButton = itemView.findViewById(R.id.add);
            deleteButton = itemView.findViewById(R.id.delete);
            retryIcon = itemView.findViewById(R.id.bg_upload);
            progressText = itemView.findViewById(R.id.progress_text);
            retryText = itemView.findViewById(R.id.upload_retry);
        }

        /**
         * Returns the view bound to bg_upload, which the adapter uses as the overlay shown during
         * upload or retry. getImage returns the TSCallImageView2 bound to icon, which shows the
         * picture.
         */
        public static ImageView getDoneIcon(PictureViewHolder holder) {
            return holder.retryIcon;
        }

        public static TextView getRetryText(PictureViewHolder holder) {
            return holder.retryText;
        }

        public static TextView getProgressText(PictureViewHolder holder) {
            return holder.progressText;
        }

        public static ImageView getDeleteButton(PictureViewHolder holder) {
            return holder.deleteButton;
        }

        public static ImageView getAddButton(PictureViewHolder holder) {
            return holder.addButton;
        }

        public static TSCallImageView2 getImage(PictureViewHolder holder) {
            return holder.doneIcon;
        }
    }
}
