/*
 * Runs a teacher check-in screen that ties a live camera preview, periodic location fixes and a
 * photo upload into one flow. A tap on the record button checks GPS and location permission and,
 * for fixed-site classes, the distance to the school, then takes a picture. The controller's
 * capture callback lands in onFileProcessed, which rotates and mirrors the image, saves a copy and
 * passes it to uploadPhoto; a successful upload calls submitAttendance with the object URL and the
 * schedule id from the launching intent. State shared across these steps lives in fields: the
 * location listener writes latitude, longitude and address, imagePath names the next capture file,
 * and isVerifying blocks a second capture until an attempt fails. Lifecycle methods stop the
 * camera and location client and start them again as the screen is paused and resumed.
 */
package com.RalreRa.JiaoShi.activity;

import app.config.AppConfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.ComprisonModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.RefreshCourseListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.utils.ICamera2.CameraType;
import com.RalreRa.JiaoShi.utils.ICamera2.MediaType;
import com.RalreRa.JiaoShi.view.AutoFitTextureView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import app.config.AppConfig;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.permissions.AttendancePermissions;
import app.ui.helper.CameraController;
import app.ui.helper.CustomToast;
import app.ui.helper.FileListener;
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
 * Implements the controller's capture and state callbacks (FileListener and Task) so the
 * controller can report a saved file and re-enable the record button.
 */
@RequiresApi(api =
        Build.VERSION_CODES.LOLLIPOP)
public class AttendanceCardingActivity extends BasicActivity implements FileListener, Task, SensorEventListener {

    public String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * A value of 0 means the camera may be opened. onResume opens it only at 0, and
     * deleteVideoOrPicture and resetRecording set it back to 0.
     */
    public int cameraState = 0;
    /**
     * Set in initPermissionsAndCamera when audio, camera or read-storage access is missing;
     * onPause clears it.
     */
    public boolean needPermission;
    /**
     * onActivityResult compares against this value and refreshes the GPS prompt only when a result
     * arrives under it.
     */
    public final int requestCode = 1315;

    @BindView(R.id.tv_rest_loaction)
    public TextView tv_rest_loaction;
    /**
     * ly_gps is the prompt panel. updateGpsState shows it in place of ly_loaction and ly_carmer
     * whenever GPS is off or location permission is missing, so the three are always toggled
     * together.
     */
    @BindView(R.id.ly_gps)
    public LinearLayout ly_gps;
    @BindView(R.id.btn_gps)
    public Button btn_gps;
    @BindView(R.id.tv_gpsmes)
    public TextView tv_gpsmes;
    @BindView(R.id.ly_loaction)
    public LinearLayout ly_loaction;
    @BindView(R.id.ly_carmer)
    public RelativeLayout ly_carmer;

    @BindView(R.id.video_texture)
    public AutoFitTextureView videoTexture;//相机预览界面
    @BindView(R.id.tv_nyr)
    public TextView tv_nyr;
    @BindView(R.id.tv_sf)
    public TextView tv_sf;
    /**
     * Status line, set to a success text when the server accepts the check-in and back to a prompt
     * string when it rejects it.
     */
    @BindView(R.id.tv_duizhun)
    public TextView tv_duizhun;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    /**
     * Result icon, hidden in initData and shown only after the server answers, with a tick or a
     * failure image.
     */
    @BindView(R.id.iv_label)
    public ImageView iv_label;
    @BindView(R.id.video_photo)
    public ImageView videoPhoto;//拍摄的图片显示
    @BindView(R.id.video_record)
    public Button videoRecord;//拍摄或再来一次
    @BindView(R.id.btn_delete)
    public ImageButton videoDelete;//删除图片
    /**
     * Shows the concatenated address from the latest fix; initData makes it scrollable.
     */
    @BindView(R.id.result_location)
    public TextView LocationResult;

    /**
     * The rotated copy that was uploaded; set back to null whenever the server rejects the
     * check-in.
     */
    public File photoFile;

    //百度定位sdk
    public LocationClient locationClient;
    //定位手机经纬度
    public Double latitude = 0.0;
    /**
     * Both start at 0.0, so the record button's positivity check treats a value not yet above zero
     * as no fix.
     */
    public Double longitude = 0.0;
    //定位回调得到的地址
    public String address;
    //定位时间间隔
    public int scanSpan = 1000;
    /**
     * Strings from the launching intent. They are parsed with Double.parseDouble only at tap time,
     * and only when both are non-null.
     */
    public String schoolLatitude;
    public String schoolLongitude;
    /**
     * When false, the record button captures with no location check. When true, the address, the
     * coordinates and the distance to the school are checked first.
     */
    public boolean isFixed = false;
    /**
     * Sent with the photo URL in submitAttendance.
     */
    public String scheduleId;
    /**
     * Set when a capture starts and cleared only by an upload failure or resetRecording, so it
     * stays set after a successful check-in.
     */
    public boolean isVerifying = false;
    /**
     * Saved login bean, used only to show the teacher's name.
     */
    public LoginModel.DataBean userInfo;
    //阿里云oss
    public OSS ossClient;
    /**
     * Allowed radius as a string, parsed with Integer.parseInt at tap time; the range toast
     * reports it in meters.
     */
    public String distance;
    /**
     * Prefix joined with the object key to form the URL sent to the server.
     */
    public String ossBaseUrl = AppConfig.filesUrl;//阿里云oss桶

    //拍摄信息
    public String imagePath;
    /**
     * Front by default; onFileProcessed shows the preview image only for this type.
     */
    public CameraType cameraType = CameraType.FRONT;//前后摄像头
    /**
     * Created in initPermissionsAndCamera. Capturing, preview restarts and image paths all go
     * through it.
     */
    public CameraController cameraController;
    /**
     * The last uploaded object URL, written in the upload's success callback.
     */
    public String uploadedUrl;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acteacher_carding;
    }


    @Override
    public void initData() {
        setupBackButton();
        setTitleText("教师打卡");

        //获取学校经纬度
        schoolLatitude = getIntent().getStringExtra("school_latiude");
        schoolLongitude = getIntent().getStringExtra("school_lontitude");
        isFixed = getIntent().getBooleanExtra("is_fixed", false);
        distance = getIntent().getStringExtra("distance");
        scheduleId = getIntent().getStringExtra("schedule_id");

        //获取老师名字
        userInfo = PrefsUtils.getBean(this, "userlogin");
        if (userInfo != null) {
            tv_name.setText(userInfo.getUsername());
        }

        //初始化阿里云文件上传
        initOss();
        //隐藏对准图标
        iv_label.setVisibility(View.GONE);
        //权限请求
        AttendancePermissions.requestLocationCameraStoragePermission(this);
        // Must run before refreshImagePath, which asks the controller created here for a new file
        // path.
        initPermissionsAndCamera();//检查权限并初始化相机
        // Gives imagePath its first value, so a tap can capture before any delete or reset.
        refreshImagePath();

        //拍摄年月日，时分
        if (tv_nyr != null || tv_sf != null) {
            // A timer fills in the date and time views; onDestroy stops it through the static
            // stopTimer.
            NetworkTimeUpdater time = new NetworkTimeUpdater(this, tv_nyr, tv_sf);
            time.startTimer();
        }

        // Colors the fixed character range from index 11 up to 16 of the GPS-off prompt. The
        // string must be at least 16 characters long, or setSpan throws.
        SpannableString stemp10 = new SpannableString(getResources().getString(R.string.gps_false));
        stemp10.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c1bc461)), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_gpsmes.setText(stemp10);

        LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        //初始化百度定位sdk
        initLocation();//初始化百度定位
    }


    /**
     * The controller calls back here to make the record button clickable again.
     */
    @Override
    public void execute() {
        videoRecord.setClickable(true);
    }

    /**
     * Records whether audio, camera or read-storage access is missing. It then builds the
     * controller and registers this activity for both its capture and state callbacks, which
     * onFileProcessed and execute depend on.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initPermissionsAndCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission
                (this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            needPermission = true;
        }
        cameraController = new CameraController(this);
        cameraController.setCaptureCallback(this);
        cameraController.setStateCallback(this);
    }

    /**
     * The controller calls this once a capture is written. Its work is posted to the UI thread
     * because it changes views.
     */
    @Override
    public void onFileProcessed(File originFile, int duration, int width, int height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoTexture.setVisibility(View.GONE);
                // Decodes the file at imagePath, not the originFile argument. A null bitmap ends
                // the step with no upload.
                Bitmap bitmap = ImageUtils.decodeFile(imagePath);
                String msg = "";
                if (bitmap != null) {
                    // Reads the EXIF orientation before any change. For example,
                    // ORIENTATION_ROTATE_90 gives 90, and the bitmap is then rotated 90 degrees
                    // and flipped horizontally.
                    int degree = readImageRotation(imagePath);
                    bitmap = rotateAndMirrorBitmap(degree, bitmap);
                    // The string saveBitmap returns is used as the path of the saved copy.
                    msg = ImageUtils.saveBitmap(bitmap, AttendanceCardingActivity.this);
                    File mPhotoFile = new File(msg);

                    videoPhoto.setVisibility(View.VISIBLE);
                    videoPhoto.setVisibility(View.VISIBLE);
                    photoFile = mPhotoFile;

                    // Only the front camera sets the preview image; the photo is uploaded for
                    // either type.
                    if (cameraType == CameraType.FRONT) {
                        videoPhoto.setImageURI(cameraController.getUriForFile(AttendanceCardingActivity.this, mPhotoFile));
                    }

                    uploadPhoto(photoFile);
                }
            }
        });
    }

    /**
     * Sets the privacy consent before building the client, then asks for GPS, bd09ll coordinates,
     * one fix every scanSpan milliseconds and a street address. The client is not started here;
     * onResume starts it. Any exception is printed and not rethrown.
     */
    public final void initLocation() {
        try {
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();//获取坐标
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(scanSpan);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);//注册位置监听函数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each periodic fix. Null locations and fixes of type TypeServerError are ignored;
     * every other fix, of any type, passes through the block below.
     */
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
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
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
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

                // The fields are overwritten on every accepted fix, so the record button always
                // reads the latest one.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Java string concatenation turns each null part into the text "null". A fix with
                // none of the four parts gives "nullnullnullnull", which both this listener and
                // onClickView read as no address yet.
                address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();
                //地址各部分都为空时不显示
                if (!address.equals("nullnullnullnull")) {
                    LocationResult.setText(address);
                }
                // Logs the device and school coordinates together so a failed range check can be
                // traced.
                LogUtils.info("LocationResult", "latitude :" + latitude + "lontitude :" + longitude + location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + schoolLatitude + schoolLongitude);
            }
        }

    };

    /**
     * Credentials come from the app's STS token endpoint through StsCredentialProvider. Connect
     * and socket timeouts are 15 seconds each (15 * 1000 ms), with at most 5 concurrent requests
     * and 2 retries.
     */
    public void initOss() {
        StsCredentialProvider stsCredentialProvider = new StsCredentialProvider(AppConfig.baseUrl + "api/stsTokens", AttendanceCardingActivity.this);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // An IP endpoint is reached path-style, and the SDK then sends this as the Host header.
        conf.setIpWithHeader(java.net.URI.create(AppConfig.ossEndpoint).getAuthority());
        // Must run after conf is complete, because the client takes the configuration as it stands
        // at construction.
        ossClient = new OSSClient(this, AppConfig.ossEndpoint, stsCredentialProvider, conf);
        OSSLog.enableLog();
    }

    //更新定位是否开启的提示
    public void updateGpsState() {
        // Three outcomes follow. With GPS off, the off prompt appears. With GPS on but coarse
        // location missing, the prompt panel shows the success text and the camera stays hidden.
        // Otherwise the location and camera panels appear.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            boolean ls = PermissionUtils.lacksPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (ls) {
                tv_gpsmes.setText(R.string.gps_scceess);
                ly_gps.setVisibility(View.VISIBLE);
                ly_loaction.setVisibility(View.GONE);
                ly_carmer.setVisibility(View.GONE);
            } else {
                ly_carmer.setVisibility(View.VISIBLE);
                ly_loaction.setVisibility(View.VISIBLE);
                ly_gps.setVisibility(View.GONE);
            }
        } else {
            tv_gpsmes.setText(R.string.gps_false);
            ly_gps.setVisibility(View.VISIBLE);
            ly_loaction.setVisibility(View.GONE);
            ly_carmer.setVisibility(View.GONE);
        }
    }

    //请求码匹配时刷新定位提示
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The superclass call runs before the request-code check, so results under other codes
        // still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode is 1315. The prompt is refreshed when
        // the location settings screen opened under 1315 returns.
        if (requestCode == this.requestCode) {
            updateGpsState();
        }
    }

    /**
     * Only the GPS button and the record button have a case; taps on the other two bound ids fall
     * through and do nothing.
     */
    @OnClick({R.id.tv_gpsmes, R.id.video_record, R.id.tv_rest_loaction, R.id.btn_gps})
    public void onClickView(View view) {
        switch (view.getId()) {
            // When GPS is already on, this asks for location permission only if coarse location is
            // missing.
            case R.id.btn_gps://打开gps 权限
                if (PermissionUtils.ensureGpsEnabled(this)) {
                    boolean ls1 = PermissionUtils.lacksPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (ls1) {
                        AttendancePermissions.requestLocationPermission(this);
                    }
                }
                break;
            case R.id.video_record:
                // ensureGpsEnabled gates the whole capture path; when it returns false, nothing
                // else happens on this tap.
                if (PermissionUtils.ensureGpsEnabled(this)) {
                    if (PermissionUtils.lacksPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        AttendancePermissions.requestLocationPermission(this);
                    } else if (!isFixed) {
                        if (startVerify()) {
                            return;
                        }
                    } else {
                        // Without an address yet, the tap ends with a waiting toast and no
                        // capture.
                        if (address == null || address.equals("nullnullnullnull")) {
                            showIconToast("获取定位中...\n如果一直处于获取状态，建议返回重新进入！", R.mipmap.dinwei);
                            return;
                        }
                        // Both coordinates must be above zero; the 0.0 start values fail here.
                        if (latitude <= 0 || longitude <= 0) {
                            showIconToast("获取定位失败，请稍候再尝试！", R.drawable.ic_notice_fail);
                            return;
                        }

                        if (schoolLatitude != null && schoolLongitude != null) {
                            // Worked example: with distance "200", a getDistance result of 150.0
                            // passes (150 <= 200) and starts a capture, while 250.0 shows the
                            // range toast instead.
                            Double lo = GeoUtil.getDistance(latitude, longitude, Double.parseDouble(schoolLatitude), Double.parseDouble(schoolLongitude));
                            if (lo <= Integer.parseInt(distance)) {
                                if (startVerify()) {
                                    return;
                                }
                            } else {
                                showIconToast("打卡范围不能大于 " + distance + " 米", R.drawable.ic_notice_fail);
                            }

                        } else {
                            showIconToast("学校定位信息错误！", R.drawable.ic_notice_fail);
                            return;
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a ClassSchedulModel event so its subscribers can refresh once this screen is gone.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClassSchedulModel());
        // stopTimer is static, so it stops the updater started in initData without a reference to
        // it.
        NetworkTimeUpdater.stopTimer();
        releaseCamera();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
    }

    /**
     * Each pause releases the camera and stops location updates; onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
        locationClient.stop();
        if (needPermission) {
            needPermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to AttendancePermissions, which routes it by request code.
        AttendancePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the panels first, since GPS or permission may have changed while the screen
        // was away.
        updateGpsState();
        // onStop unregisters the listener, so it is registered again before the client restarts.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        // The controller's background thread starts before the camera opens, because releaseCamera
        // stopped it.
        if (cameraController != null) {
            cameraController.startBackgroundThread();
        }

        // If the surface already exists, the camera opens now. Otherwise the listener below opens
        // it when the surface becomes available, in either case only while cameraState is 0.
        if (videoTexture.isAvailable()) {
            if (cameraState == 0) {
                startCamera(cameraType);
            }
        } else {
            videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (cameraState == 0) {
                        startCamera(cameraType);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Releases the camera and location before the superclass call; onResume opens both again.
     */
    @Override
    public void onStop() {
        releaseCamera();
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        super.onStop();
    }


    /**
     * Returns without doing anything when there is no controller or no camera permission. The
     * texture view is attached before openCamera so the preview has a target.
     */
    public final void startCamera(CameraType cameraType) {
        if (cameraController == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED) {
            return;
        }
        cameraController.setTextureView(videoTexture);
        cameraController.openCamera(cameraType);
    }

    /**
     * Closes the camera before stopping the background thread; onResume starts the thread again.
     */
    public final void releaseCamera() {
        if (cameraController != null) {
            cameraController.closeCamera();
            cameraController.stopBackgroundThread();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    /**
     * Deletes the file at imagePath, if present, and brings back the live preview. It then takes a
     * fresh imagePath and sets cameraState to 0 so the next capture writes a new file.
     */
    @OnClick(R.id.btn_delete)
    public void deleteVideoOrPicture() {
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        cameraController.restartPreview();
        videoTexture.setVisibility(View.VISIBLE);
        videoPhoto.setVisibility(View.GONE);
        refreshImagePath();
        cameraState = 0;
        videoRecord.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the object key from "parent/tst/", the current time in milliseconds, six random
     * digits and ".png". For example, 123 ms and digits 045201 give parent/tst/123045201.png. The
     * time keeps keys distinct, and the digits separate captures in the same millisecond.
     */
    public final void uploadPhoto(File file) {
        String serial6 = "";//6位随机数
        Random mRandom = new Random();
        for (int i = 0; i < 6; i++) {
            serial6 += mRandom.nextInt(10);
        }
        final String key = "parent/tst/" + System.currentTimeMillis() + serial6 + ".png";//唯一key

        LogUtils.debug("msg", key);
        final long uploadStartTime = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // A missing file only logs and returns, so no request is created.
        if (!file.exists()) {
            LogUtils.debug("msg", "裁剪后的文件路径不存在");
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");

        final PutObjectRequest request = new PutObjectRequest("example-bucket", key, file.getPath());
        // Asks the SDK to check the upload with a CRC64 checksum.
        request.setCRC64(OSSRequest.CRC64Config.YES);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                          long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = currentSize * 100 / totalSize;
            }
        });
        OSSLog.logDebug(" asyncPutObject ");
        // The upload runs asynchronously. Only a success continues to submitAttendance; a failure
        // clears isVerifying so the next tap can retry.
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() -
                        uploadStartTime) / 1000.0f);
                LogUtils.debug("msg1", ossBaseUrl + key);
                // The URL is the bucket base plus the same key that was uploaded.
                uploadedUrl = ossBaseUrl + key;
                submitAttendance(uploadedUrl, scheduleId);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                          ServiceException serviceException) {
                dismissLoading();
                // The upload failed, so the next tap may try again.
                isVerifying = false;
                String info = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                // A service error's text replaces any client error text, since both write info.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    info = serviceException.toString();
                }
                CustomToast.show("打卡请求异常");
                LogUtils.debug("msg", info);
            }
        });
    }

    /**
     * Posts the photo URL and schedule id using the stored apitoken, or an empty string when none
     * is saved. Only a response code of 200 counts as success. A network failure and any other
     * code both clear photoFile, show the failure icon and call resetRecording.
     */
    public void submitAttendance(String image_url, String scheduleId) {
        RequestParams params = new RequestParams();
        params.put("image_url_1", image_url);
        params.put("schedule_id", scheduleId);
        ApiClient.postTeacherAttendance(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException okHttpException) {
                dismissLoading();
                photoFile = null;
                showIconToast(okHttpException.getEmsg(), R.drawable.ic_notice_fail);
                tv_duizhun.setText(R.string.text_caunt);
                videoRecord.setText(R.string.text_record1);
                videoPhoto.setVisibility(View.GONE);
                iv_label.setVisibility(View.VISIBLE);
                iv_label.setImageResource(R.drawable.ic_notice_fail);
                resetRecording();
            }

            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                // The response object is cast to ComprisonModel.
                ComprisonModel model = (ComprisonModel) responseObj;
                if (model.getCode() == 200) {
                    iv_label.setVisibility(View.VISIBLE);
                    // On success the record button is disabled and then hidden, and a
                    // RefreshCourseListModel event asks listeners to reload the course list.
                    videoRecord.setEnabled(false);
                    iv_label.setImageResource(R.drawable.ic_notice_right);
                    videoPhoto.setVisibility(View.VISIBLE);
                    tv_duizhun.setText("验证通过打卡成功");
                    videoRecord.setVisibility(View.GONE);
                    showIconToast(getResources().getString(R.string.dk_seccess), R.drawable.ic_notice_right);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshCourseListModel());
                } else {
                    photoFile = null;
                    showIconToast(model.getMsg(), R.drawable.ic_notice_fail);
                    tv_duizhun.setText(R.string.text_caunt);
                    videoRecord.setText(R.string.text_record1);
                    videoPhoto.setVisibility(View.GONE);
                    iv_label.setVisibility(View.VISIBLE);
                    iv_label.setImageResource(R.drawable.ic_notice_fail);
                    resetRecording();
                }

            }
        });
    }

    /**
     * Proceeds with the request at once, without showing any explanation.
     */
    public void showPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        request.proceed();
    }

    /**
     * Builds a custom toast from the icon layout, with the given image and message.
     */
    @Override
    public void showIconToast(String message, int resId) {
        View root = getLayoutInflater().inflate(R.layout.app_toast_with_icon, null);
        ((ImageView) root.findViewById(R.id.iv_icon)).setImageResource(resId);
        ((TextView) root.findViewById(R.id.tv_msg)).setText(message);
        new ToastBuilder(this, root, 3, 17, 0, 0).show();
    }

    /**
     * Returns true only when a capture is already in progress. Every other path, including a
     * camera-permission request, returns false. The retry label is reset first, so the button
     * reads the verify text again.
     */
    public final boolean startVerify() {
        if (videoRecord.getText().toString().equals("再来一次")) {
            videoRecord.setText("验证打卡");
        }
        if (isVerifying) return true;
        if (PermissionUtils.lacksPermission(this, Manifest.permission.CAMERA)) {
            AttendancePermissions.requestCameraPermission(this);
        } else {
            // isVerifying is set before the capture so that repeated taps return early while the
            // photo is taken and uploaded.
            isVerifying = true;
            if (imagePath != null) {
                showLoading("打卡中...");
                // Passes the display rotation to the controller before takePicture, so the capture
                // uses the current orientation.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                cameraController.setRotation(rotation);
                cameraController.takePicture(imagePath, MediaType.JPEG);
            }
        }
        return false;
    }

    /**
     * Brings back the live preview and takes a fresh imagePath for the next try. Callers hide the
     * photo view themselves.
     */
    public void resetRecording() {
        // The failed attempt is over, so the retry button may start a new capture.
        isVerifying = false;
        cameraController.restartPreview();
        videoTexture.setVisibility(View.VISIBLE);
        refreshImagePath();
        cameraState = 0;
    }

    /**
     * Opens the camera again with the current cameraType.
     */
    public void restartCamera() {
        startCamera(cameraType);
    }

    /**
     * Shows the same panel arrangement that updateGpsState uses when GPS and location permission
     * are available.
     */
    public void showLocationView() {
        ly_gps.setVisibility(View.GONE);
        ly_loaction.setVisibility(View.VISIBLE);
        ly_carmer.setVisibility(View.VISIBLE);
    }

    /**
     * Needs cameraController to exist; initData creates it before the first call.
     */
    public void refreshImagePath() {
        imagePath = cameraController.createImagePath();
    }

    /**
     * The denial callbacks leave the screen as it is.
     */
    public void onCameraPermissionDenied() {
    }

    public void onCameraNeverAskAgain() {
    }

    public void onLocationPermissionDenied() {
    }

    public void onLocationNeverAskAgain() {
    }

    public void onStoragePermissionDenied() {
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and
     * 270. Every other value, flipped orientations included, and any read failure give 0.
     */
    public static int readImageRotation(String path) {
        int rotation = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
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

    /**
     * Rotates by degree and then flips horizontally with a scale of (-1, 1). On OutOfMemoryError
     * the original bitmap comes back unchanged. When a new bitmap is made, the input is recycled,
     * so callers must use only the returned bitmap.
     */
    public static Bitmap rotateAndMirrorBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        matrix.postScale(-1, 1);
        Bitmap rotateBitmap = null;
        try {
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // 内存不足时使用原图
        }
        if (rotateBitmap == null) {
            rotateBitmap = bitmap;
        }
        if (bitmap != rotateBitmap) {
            bitmap.recycle();
        }
        return rotateBitmap;
    }

}
