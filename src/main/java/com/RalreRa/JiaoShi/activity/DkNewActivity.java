/*
 * Runs a teacher check-in screen with two submission paths. A location client reports about once a
 * second, storing coordinates and a street address. On the first nonzero position it fetches
 * check-in settings that decide whether tapping the background image may post a location-only
 * check-in. The check-in button instead needs a photo from the system camera: the file is uploaded
 * to object storage under a random key, and the resulting URL is posted with class id, date and
 * the displayed address. State passes between these steps through public fields such as latitude,
 * longitude, address, checkInData, photoFile and checkedIn.
 */
package com.RalreRa.JiaoShi.activity;

import app.config.AppConfig;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.Application;
import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.CheckInModel;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.utils.ICamera2;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import app.permissions.CheckInPermissions;
import app.config.AppConfig;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.CameraController;
import app.ui.helper.CustomToast;
import app.ui.helper.FileListener;
import app.base.common.helper.FileUtils;
import app.ui.helper.GeoUtil;
import app.ui.helper.ImageUtils;
import app.ui.helper.LogUtils;
import app.ui.helper.NetworkTimeUpdater;
import app.ui.helper.PermissionUtils;
import app.ui.helper.PrefsUtils;
import app.ui.helper.StsCredentialProvider;
import app.ui.helper.Task;
import app.ui.helper.ToastBuilder;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * Needs API 21. The Task and sensor callbacks have empty bodies, so the file callback, location
 * listener and click handlers carry the behaviour.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DkNewActivity extends BasicActivity implements FileListener, Task, SensorEventListener {

    /**
     * Created in initOss during initData; uploadPhoto dereferences it, so uploads rely on initData
     * having run first.
     */
    public OSS ossClient;
@BindView(R.id.btn_dk)
public Button btnDk;
@BindView(R.id.Location_result)
public TextView LocationResult;
@BindView(R.id.ly_carmer)
public RelativeLayout ly_carmer;
    public String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
@BindView(R.id.iv_del)
public ImageView ivDel;
@BindView(R.id.tv_name)
public TextView tv_name;
@BindView(R.id.iv_dk_bg)
public ImageView ivDkBg;
@BindView(R.id.tv_nyr)
public TextView tv_nyr;
@BindView(R.id.tv_sf)
public TextView tv_sf;
@BindView(R.id.tv_failure)
public TextView tvFailure;
@BindView(R.id.iv_result)
public ImageView ivResult;
    /**
     * Read from the "userlogin" preference; when it is absent, the name label keeps its layout
     * text.
     */
    public LoginModel.DataBean userInfo;
    public CameraController camera;

    public int attempts = 0;

    /**
     * onActivityResult compares against this code to refresh the GPS and address label visibility.
     */
    public final int gpsRequestCode = 1315;

    /**
     * imagePath and photoPath receive the same absolute path when a capture starts;
     * onFileProcessed decodes photoPath.
     */
    public String imagePath;
    /**
     * Target file of the current capture, or null after a cancelled capture or a delete; the
     * check-in button refuses to submit while it is null.
     */
    public File photoFile;

    /**
     * Set by onFileProcessed to the rotated, re-saved image and cleared when the photo record post
     * fails.
     */
    public File compressedFile;
    /**
     * Full public URL of the last upload, built as ossBaseUrl plus the object key.
     */
    public String uploadUrl;
    public String ossBaseUrl = AppConfig.filesUrl;
    public int scanInterval = 1000;
    public String selectedDate;
    public String classId;

    public boolean permissionGranted = false;
    public ICamera2.CameraType cameraType = ICamera2.CameraType.FRONT;

    /**
     * Becomes true only after the photo record post succeeds; later button taps then just show a
     * toast.
     */
    public boolean checkedIn = false;

    public boolean locationPending;
    /**
     * Both start at 0.0, and the listener fetches check-in settings only once both are nonzero;
     * loadCheckInInfo measures distance from their values when the response arrives.
     */
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    /**
     * Null until the settings fetch succeeds; bindCheckInListener reads the school id from it, so
     * the click listener is attached only after it is set.
     */
    public CheckInModel checkInData;
    public Boolean clickEnabled;
    /**
     * Cleared after the first settings request, so later location results never request again,
     * even if that request failed.
     */
    public Boolean autoCheckIn = true;
    /**
     * Holds a placeholder until the first usable address arrives; it is sent as checkin_address
     * and restored to the label by the rl_guad click.
     */
    public String address;
    public String photoPath;
    /**
     * Content URI on Android 7.0 and later, file URI before; onActivityResult shows this image
     * after a successful capture.
     */
    public Uri imageUri;

    // 绑定打卡点击事件
    public final void bindCheckInListener() {
            // Reached when the distance check passes, or directly when is_fixed is not 1; until
            // then the background image has no click listener.
            clickEnabled=true;
            // Each tap sends its own request with the address at that moment and the school id
            // from checkInData; success closes the screen.
            ivDkBg.setOnClickListener(v -> {
                RequestParams paramsPost = new RequestParams();
                paramsPost.put("checkin_address", address);
                paramsPost.put("school_id", checkInData.getData().getSchool_id());
                // The API token comes from preferences with an empty-string default.
                ApiClient.postCheckIn(paramsPost, (String) PrefsUtils.getPref(DkNewActivity.this, "apitoken", ""), new ApiCallback() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        CustomToast.showMessage(e.getEmsg());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        CustomToast.showMessage("打卡成功！");
                        finish();
                    }
                });
            });
    }

    // 加载打卡信息
    public final void loadCheckInInfo() {
        // Sends a request with no parameters; the callbacks decide whether location check-in
        // becomes available.
        RequestParams paramsGet = new RequestParams();
        ApiClient.fetchCheckInInfo(paramsGet, (String) PrefsUtils.getPref(DkNewActivity.this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                // A failure shows the message twice, as a toast and in the failure label, and
                // swaps in the disabled background; no listener is attached.
                CustomToast.showMessage(e.getEmsg());
                tvFailure.setVisibility(View.VISIBLE);
                tvFailure.setText(e.getEmsg());
                ivDkBg.setImageResource(R.mipmap.dk_no_bg);
            }

            @Override
            public void onSuccess(Object data) {
                CheckInModel checkInModel = (CheckInModel) data;
                checkInData=checkInModel;
                // With is_fixed equal to 1, the device must be within the configured distance of
                // the stored point. For example, a limit of 200 and a measured 150 binds the
                // listener, while 250 shows the limit message.
                if (checkInModel.getData().getIs_fixed() == 1) {

                    // The stored coordinates arrive as strings; Double.parseDouble throws
                    // NumberFormatException if either is not numeric.
                    double distance =GeoUtil.getDistance(latitude,longitude,Double.parseDouble(checkInModel.getData().getLatitude()),Double.parseDouble(checkInModel.getData().getLongitude()));
                    if (distance <= checkInModel.getData().getDistance()) {
                        bindCheckInListener();
                    } else {
                        tvFailure.setVisibility(View.VISIBLE);
                        tvFailure.setText("打卡范围不能大于 " + checkInModel.getData().getDistance() + " 米");
                        ivDkBg.setImageResource(R.mipmap.dk_no_bg);
                    }
                } else {
                    bindCheckInListener();
                }
            }
        });
    }
    /**
     * Sets up in order: back button, the address view handed to Application, user name, intent
     * extras, storage client, time labels, then the location client. onResume calls locationClient
     * directly, so initLocation must have created it.
     */
    @Override
    public void initData() {
        setupBackButton();
        Application.getInstance().setAddressView(LocationResult);
        setTitleText("教师打卡");
        userInfo = PrefsUtils.getBean(this, "userlogin");
        if (userInfo != null) {
            tv_name.setText(userInfo.getUsername());
        }
        
        // Get arguments from intent
        selectedDate = getIntent().getStringExtra("selected_date");
        classId = getIntent().getStringExtra("ph_class_id");

        initOss();


        // The network-time timer starts when at least one of the two date labels is bound;
        // onDestroy stops it.
        if (tv_nyr != null || tv_sf != null) {
            NetworkTimeUpdater timeUpdater = new NetworkTimeUpdater(this, tv_nyr, tv_sf);
            timeUpdater.startTimer();
        }

        LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Placeholder shown until a location result carries address parts.
        address = "获取定位中...";

        initLocation();

    }

    /**
     * Stops the preview before closing; does nothing when no camera controller exists. Pause, stop
     * and destroy all call it.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.close();
        }
    }

    /**
     * Returns silently without asking for permission when there is no controller or CAMERA is not
     * granted.
     */
    public final void startCamera(ICamera2.CameraType type) {
        if (camera == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted
            return;
        }
        // Permission granted, proceed with camera operation
        camera.start(type);
    }


    /**
     * Created in initLocation, started in onResume and stopped in onStop.
     */
    public LocationClient locationClient;

    /**
     * 初始化定位相关代码
     */
    public final void initLocation() {
        try {
            // Privacy consent is set before the client is constructed; any exception here is only
            // printed, leaving locationClient null.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(this);

            //通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Requests a new position every 1000 ms, so onReceiveLocation runs repeatedly while
            // the client is started.
            option.setScanSpan(1000);
            option.setIsNeedAddress(true); // 需要地址信息
            locationClient.setLocOption(option); //设置locationClientOption
            // Also registered again in onResume, because onStop unregisters it.
            locationClient.registerLocationListener(locationListener); //注册LocationListener监听器

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实现定位回调
     */
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        // Ignores null results and server errors. Every other result, including network or
        // criteria failures, updates the coordinates below.
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                //解析定位结果
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                // POI names are appended with a trailing semicolon each.
                if (location.getPoiList()!= null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                 // Overwritten on every accepted result, so later distance checks and the button
                 // gate see the newest position.
                 latitude = location.getLatitude();
                 longitude = location.getLongitude();
                // String concatenation turns each null part into the text "null"; when all four
                // parts are null the result is exactly "nullnullnullnull", and the previous
                // address is kept.
                String addressNew = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();
                if (!addressNew.equals("nullnullnullnull")){
                    // The label is rewritten only when the address changes, not on every
                    // once-a-second report.
                    if (!addressNew.equals(DkNewActivity.this.address)){
                        address=addressNew;
                        LocationResult.setText(address);
                    }
                }


                // Example: a first result of 0,0 is skipped; a later 31.2, 121.4 with no settings
                // yet triggers the fetch and clears autoCheckIn, so the fetch happens once.
                if (latitude != 0 && longitude != 0 && checkInData==null && autoCheckIn) {
                        loadCheckInInfo();
                    autoCheckIn= false;
                }
            }
        }
    };

    /**
     * Credentials come from an STS provider pointed at the app's stsTokens endpoint; the client it
     * builds serves every upload.
     */
    public void initOss(){
        StsCredentialProvider stsCredentialProvider = new StsCredentialProvider(AppConfig.baseUrl + "api/stsTokens", this);

        // 客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries on
        // error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        String endpoint =  AppConfig.ossEndpoint;
        // An IP endpoint is reached path-style, and the SDK then sends this as the Host header.
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());

        ossClient = new OSSClient(this,endpoint,stsCredentialProvider,conf);
        OSSLog.enableLog();
    }

    /**
     * Builds a unique object key, uploads the file asynchronously, then chains into
     * submitCheckInRecord on success.
     */
    public final void uploadPhoto(File file) {
        // 填充 请求相关信息
        Random random = new Random();

        // Six random digits, each 0 to 9, for example "048193".
        String randData = "";
        for (int i = 0; i < 6; i++) {
            randData = randData + random.nextInt(10);
        }

        // Example key: parent/tst/1234567890123048193.png; the .png suffix is used whatever the
        // file's real format.
        String objectKey = "parent" + "/" + "tst" + "/" + System.currentTimeMillis() + randData + ".png";

        LogUtils.log("msg", objectKey);

        long startTime = System.currentTimeMillis();
        String bucket = "upload-bucket";

        OSSLog.logDebug("upload start");
        // A missing file is logged and the method returns without contacting storage.
        if (!file.exists()){
            LogUtils.log("msg","裁剪后的文件路径不存在");
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");

        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, file.getPath());

        /**
         * 设置上传进度回调
         */
        request.setCRC64(OSSRequest.CRC64Config.YES);
        // Progress is only logged.
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = 100 * currentSize / totalSize;

            }
        });

        /**
         * 发送上传请求
         */
        OSSLog.logDebug(" asyncPutObject ");
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                long endTime = System.currentTimeMillis();
                OSSLog.logDebug("upload cost: " + (endTime - startTime) / 1000f);
                LogUtils.log("msg1",ossBaseUrl + objectKey);
                // The stored URL is what the photo record post receives.
                uploadUrl=ossBaseUrl + objectKey;
                submitCheckInRecord(uploadUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // When both exceptions are present, the service exception's text overwrites the
                // client one, because it is assigned second.
                dismissLoading();
                String info ="";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    info = clientException.toString();
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                CustomToast.showMessage("打卡请求异常");
                LogUtils.log("msg",info);
                // Re-enables the button that btn_dk disabled before uploading, so the user can
                // retry.
                btnDk.setEnabled(true);
            }
        });
    }

    /**
     * The address is taken from the label's current text, not the address field, so it sends
     * whatever the label shows.
     */
    public void submitCheckInRecord(String photoUrl) {
        RequestParams paramsPost = new RequestParams();
        paramsPost.put("ph_class_id", classId);
        paramsPost.put("select_date", selectedDate);
        paramsPost.put("address", LocationResult.getText().toString());
        paramsPost.put("photo", photoUrl);

        ApiClient.postPhotoRecord(paramsPost, (String) PrefsUtils.getPref(DkNewActivity.this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                // Failure clears compressedFile and re-enables the button; checkedIn stays false,
                // so another attempt is allowed.
                dismissLoading();
                compressedFile=null;
                showIconToast(e.getEmsg(), R.mipmap.warn);
                btnDk.setEnabled(true);
            }

            @Override
            public void onSuccess(Object data) {
                // Success restyles the button and sets checkedIn; the button stays enabled, but
                // later taps stop at the checkedIn guard.
                dismissLoading();
                showIconToast(getResources().getString(R.string.business_signed), R.mipmap.success);
                btnDk.setBackgroundResource(R.drawable.dk_btn_bg);
                btnDk.setTextColor(Color.parseColor("#FFFFFF"));
                checkedIn = true;
                btnDk.setEnabled(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dk_new;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Only the GPS provider is checked, so GPS turned off hides the address even when network
     * positioning works. The failure label then shows whatever text it last held.
     */
    public void updateGpsState() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isGpsEnabled) {
            // GPS已开启，显示获取到的地址
            LocationResult.setVisibility(View.VISIBLE);
            tvFailure.setVisibility(View.GONE);
        } else {
            // GPS未开启，显示提示信息
            LocationResult.setVisibility(View.GONE);
            tvFailure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles two request codes: gpsRequestCode refreshes GPS visibility, and 1 is the camera
     * capture started from iv_gps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == gpsRequestCode) {
            updateGpsState();
        }
            if (requestCode == 1){
                // A cancelled capture leaves no picture, so there is nothing to submit.
                if (resultCode != RESULT_OK) {
                    photoFile = null;
                    return;
                }
                // Uses the imageUri field stored when the capture was launched, not the returned
                // intent, since EXTRA_OUTPUT captures usually return no data.
                ivResult.setImageURI(imageUri);
                ivDel.setVisibility(View.VISIBLE);
            }
    }

    /**
     * One handler for the bound click ids; each case returns early on a failed precondition.
     */
    @OnClick({R.id.iv_gps, R.id.iv_del, R.id.btn_dk, R.id.rl_guad})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_gps:
                // When the GPS check passes, coarse location permission is checked next.
                if (PermissionUtils.ensureGpsEnabled(this)) {
                    PermissionUtils.lacksPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                break;
            case R.id.iv_gps:
                // Without CAMERA permission, a request is made and the user has to tap again after
                // granting.
                if(PermissionUtils.lacksPermission(this, Manifest.permission.CAMERA)){
                    CheckInPermissions.requestCameraPermission(this);
                    return;
                }

                    File path = FileUtils.getDir("Pictures");

                    // Each capture gets a fresh file named from the current time in milliseconds,
                    // so an earlier photo is never overwritten.
                    File file = new File(path, "IMG_"+System.currentTimeMillis()+".jpg");
                    imagePath =  file.getAbsolutePath();
                    photoPath = imagePath;

                    Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE); //拍照动作
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果在Android7.0以上,使用FileProvider获取Uri
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    } else {
                        //否则使用Uri.fromFile(file)方法获取Uri
                        imageUri = Uri.fromFile(file);
                    }
                    // Both fields are set before launch so onActivityResult can show the image or
                    // clear the file on cancel.
                    this.imageUri = imageUri;
                    this.photoFile = file;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1);

                break;
            case R.id.iv_del:
                // Clears the file reference as well as the preview, so the button again demands a
                // new photo.
                imageUri = null;
                photoFile = null;
                ivResult.setBackground( null);
                ivResult.setImageURI(null);
                ivDel.setVisibility(View.GONE);
                ivResult.invalidate();

                break;
            case R.id.btn_dk:

                    if(checkedIn){
                        CustomToast.showMessage("已打卡");
                        return;
                    }
                    if(photoFile==null){
                        CustomToast.showMessage("请拍照上传图片");
                        return;
                    }
                    // Checks the latitude held by Application, not this activity's field; a zero
                    // value asks for location and camera permission instead of submitting.
                    if( Application.getInstance().latitude==0){
                        CheckInPermissions.requestLocationCameraPermission(this);
                        return;
                    }

                    // Disabled until an upload or record callback re-enables it, preventing
                    // duplicate submissions while a request is pending.
                    btnDk.setEnabled(false);

                    // Uploads the original capture; rotation and re-encoding happen only on the
                    // onFileProcessed path.
                    uploadPhoto(photoFile);
                break;
            case R.id.rl_guad:
                // Restores the label from the stored address.
                LocationResult.setText(address);
                break;
            default:
                break;
        }
    }

    @Override
    public void execute() {

    }

    /**
     * Inflates a custom icon-and-text view and shows it centred with zero offsets through
     * ToastBuilder.
     */
    @Override
    public void showIconToast(String message, int iconResId) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_with_icon, null);
        ImageView icon =  (view.findViewById(R.id.icon));
        icon.setImageResource(iconResId);
        TextView text =  (view.findViewById(R.id.message));
        text.setText(message);
        ToastBuilder builder = new ToastBuilder(this,
                view,
                3,
                Gravity.CENTER, 0, 0);
        builder.show();
    }

    @Override
    public void onFileProcessed(File file, int uploadStatus, int recordStatus, int addressUpdateStatus) {
        // Ignores all its parameters and works from photoPath. A null decode uploads nothing;
        // otherwise the image is rotated by its EXIF tag, mirrored, re-saved and uploaded.
        runOnUiThread(() -> {
            //根据路径取到图片的 Bitmap
            Bitmap bitmap = ImageUtils.decodeBitmap(photoPath);

            if (bitmap != null) {
                bitmap = rotateBitmap(readExifRotation(photoPath), bitmap);
                String compressedPath = ImageUtils.saveBitmap(bitmap,this);
                this.compressedFile = new File(compressedPath);
                uploadPhoto(compressedFile);
            }
        });

    }

    /**
     * Rotates by the given degrees and then mirrors horizontally, so 0 degrees still flips the
     * image. If the source is recycled, the caller must not use it afterwards.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
            // 旋转并水平翻转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            matrix.postScale(-1, 1);
            // 如果使用matrix旋转失败，则使用原图
            Bitmap bitmapNew = null;
            try {
                // On OutOfMemoryError the original bitmap is returned unchanged, and it is
                // recycled only when a new bitmap was made.
                bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {

            }
            if (bitmapNew == null) {
                bitmapNew = bitmap;
            }
            if (bitmap != bitmapNew) {
                bitmap.recycle();
            }
        return bitmapNew;
    }

    /**
     * Maps only the three plain rotation tags to 90, 180 or 270; every other value, including
     * mirrored orientations, and any read failure return 0.
     */
    public static int readExifRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop unregisters the listener, so it is registered again before the client restarts.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

        // GPS may have been toggled while the screen was hidden, so visibility is recomputed on
        // each resume.
        updateGpsState();

        if (camera != null ) {
            camera.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();

        // Clears the pending-location flag whenever the screen pauses.
        if (locationPending) {
            locationPending = false;
        }
    }

    @Override
    public void onStop() {
        releaseCamera();
        // The client stops before its listener is removed, and super.onStop runs last.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a new ClassSchedulModel on the default EventBus as the screen is destroyed, for
        // any subscriber listening for schedule updates.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClassSchedulModel());
        // Stops the timer started in initData through a static call.
        NetworkTimeUpdater.stopTimer();
        releaseCamera();
    }

    public void startCurrentCamera() {
        startCamera(cameraType);
    }

    /**
     * Proceeds with the given permission request at once; proceedNextRequest does the same.
     */
    public void proceedRequest(permissions.dispatcher.PermissionRequest request) {
        request.proceed();
    }

    public void proceedNextRequest(permissions.dispatcher.PermissionRequest request) {
        request.proceed();
    }

    /**
     * The sensor callbacks required by SensorEventListener do nothing.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * Empty by design of its body; it has no effect when called.
     */
    public void doNothing() {

    }
}
