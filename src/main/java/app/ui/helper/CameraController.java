/*
 * Drives a Camera2 device for a preview on a texture view and for JPEG stills. openCamera, which
 * start and resume also reach, picks a lens, sizes the preview and a JPEG ImageReader, and opens
 * the device on a background handler thread. Once the device is open, a session holding both
 * surfaces is built, and restartPreview runs a repeating preview and tells the state callback on
 * the UI thread. takePicture records a path and sends one still request to the reader, whose
 * listener writes the file and calls the capture callback. close releases everything and stops the
 * thread.
 */
package app.ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.FileProvider;
import android.util.Size;
import android.view.Surface;

import com.RalreRa.JiaoShi.utils.ICamera2;
import com.RalreRa.JiaoShi.view.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 preview on a texture view and still capture into a JPEG file. The state callback is
 * told when the preview runs (the screen may shoot again); the capture callback gets the written
 * file.
 */
public class CameraController implements ICamera2 {

    private static final String TAG = "CameraController";

    private final Activity activity;
    private FileListener captureCallback;
    private Task stateCallback;
    private AutoFitTextureView textureView;

    /**
     * Camera callbacks, reader images and capture requests all run on this thread's handler; the
     * thread and the handler stay null until startBackgroundThread.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private Size previewSize;
    private int sensorOrientation;
    private boolean frontFacing;
    private int displayRotation;
    /**
     * openCamera records it even when it returns early, so resume reopens the same lens; it is
     * front until first set.
     */
    private CameraType currentType = CameraType.FRONT;

    /**
     * Set by takePicture and cleared by saveImage; a JPEG that arrives while it is null is
     * dropped.
     */
    private String pendingPath;

    public CameraController(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureCallback(FileListener captureCallback) {
        this.captureCallback = captureCallback;
    }

    public void setStateCallback(Task stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void setTextureView(AutoFitTextureView textureView) {
        this.textureView = textureView;
    }

    /**
     * Expects a Surface.ROTATION_ constant, and only affects the JPEG orientation of later shots.
     */
    public void setRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    public Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // The file lies outside the provider's paths: a file uri serves the image view as well.
            return Uri.fromFile(file);
        }
    }

    /**
     * A new file path in the app's picture folder for the next shot.
     */
    public String createImagePath() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External app storage can be unavailable, and then the pictures folder under internal
        // files is used.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current millisecond, so two calls in the same millisecond get the same
        // path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public void startBackgroundThread() {
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets queued work finish, and join waits for the thread to end before the
        // fields are cleared for a later start.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void openCamera(CameraType cameraType) {
        currentType = cameraType;
        // If there is no texture or it isn't ready, nothing opens; the caller must call again once
        // the surface is available.
        if (textureView == null || !textureView.isAvailable()) {
            return;
        }
        // The handler must exist before the reader listener and the device callbacks are
        // registered on it.
        startBackgroundThread();
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            String cameraId = findCamera(manager, cameraType);
            if (cameraId == null) {
                LogUtils.error(TAG, "no camera for " + cameraType);
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 0 : orientation;
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            frontFacing = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size pictureSize = new Size(1280, 960);
            previewSize = new Size(1280, 960);
            if (map != null) {
                Size[] jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
                if (jpegSizes != null && jpegSizes.length > 0) {
                    pictureSize = largest(jpegSizes);
                }
                Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);
                if (previewSizes != null && previewSizes.length > 0) {
                    previewSize = choosePreviewSize(previewSizes, pictureSize);
                }
            }
            // The sensor is landscape; the screen is portrait, so the ratio is turned round.
            textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());

            if (imageReader != null) {
                imageReader.close();
            }
            // Holds at most two JPEGs at once; each must be closed after use or the reader stops
            // delivering.
            imageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
            // Ties this open request to the reader it made, for the check in onOpened.
            final ImageReader openedReader = imageReader;
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    saveImage(reader.acquireNextImage());
                }
            }, backgroundHandler);

            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // If openCamera ran again, or closeCamera cleared the reader, before this
                    // device opened, the reader no longer matches, so the late device is closed
                    // instead of kept.
                    if (imageReader != openedReader) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Both a disconnect and an error leave cameraDevice null, so resume reopens
                    // the lens instead of restarting a dead preview.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    LogUtils.error(TAG, "camera error " + error);
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            // SecurityException comes when camera permission is missing; like access errors it is
            // only printed, and no preview starts.
            e.printStackTrace();
        }
    }

    /**
     * Returns the first camera facing the requested way, else the first camera of any facing, else
     * null when there is none; asking for FRONT on a device with only a back camera gives the back
     * one.
     */
    private String findCamera(CameraManager manager, CameraType cameraType) throws CameraAccessException {
        int wanted = cameraType == CameraType.FRONT ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK;
        String[] ids = manager.getCameraIdList();
        for (String id : ids) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == wanted) {
                return id;
            }
        }
        return ids.length > 0 ? ids[0] : null;
    }

    private static Size largest(Size[] sizes) {
        Size best = sizes[0];
        for (Size s : sizes) {
            // Areas are compared as long to avoid int overflow, and on equal areas the earlier
            // size stays; 4032x3024 beats 1920x1080 by 12192768 to 2073600.
            if ((long) s.getWidth() * s.getHeight() > (long) best.getWidth() * best.getHeight()) {
                best = s;
            }
        }
        return best;
    }

    /**
     * The largest size of the picture's aspect ratio no wider than 1920, else the first size.
     */
    private static Size choosePreviewSize(Size[] sizes, Size picture) {
        Size best = null;
        for (Size s : sizes) {
            // Cross-multiplying tests the aspect ratio without floating point: against a 4000x3000
            // picture, 1440x1080 matches because both products are 4320000, while 1920x1080 gives
            // 5760000 and does not.
            if (s.getWidth() <= 1920 && (long) s.getWidth() * picture.getHeight() == (long) s.getHeight() * picture.getWidth()) {
                if (best == null || s.getWidth() > best.getWidth()) {
                    best = s;
                }
            }
        }
        // When nothing matches, the first reported size is used whatever its ratio.
        return best != null ? best : sizes[0];
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null || cameraDevice == null) {
                return;
            }
            // Sets the texture's buffers to the chosen preview size, which is the size the camera
            // streams into it.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            // Every surface a later request targets must belong to the session, so the reader's
            // surface is added here for takePicture.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The device may have closed or been lost while the session was being
                            // configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            restartPreview();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            // After a failure there is no preview and the state callback is never
                            // called.
                            LogUtils.error(TAG, "preview session failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the preview again (after a shot or a stop) and tells the screen it may shoot.
     */
    public void restartPreview() {
        // Does nothing until a session is configured, so calls made before the camera opens are
        // ignored.
        if (captureSession == null || previewBuilder == null) {
            return;
        }
        try {
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
            if (stateCallback != null) {
                // This runs on the background thread when called from onConfigured, so the
                // callback is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stateCallback.execute();
                    }
                });
            }
        } catch (CameraAccessException | IllegalStateException e) {
            // IllegalStateException comes when the session has already been closed.
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (captureSession == null) {
            return;
        }
        try {
            captureSession.stopRepeating();
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePicture(String path, MediaType mediaType) {
        // Before the session is ready the shot is dropped and pendingPath stays as it was.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        // Stored before the request so the reader listener finds it when the JPEG arrives.
        pendingPath = path;
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader is targeted, so this frame goes to the JPEG and not to the preview.
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation());
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sensor orientation corrected by the display rotation (the other way round for the front lens).
     */
    private int jpegOrientation() {
        // Surface.ROTATION_0..ROTATION_270 are 0..3.
        int degrees = displayRotation * 90;
        // A back sensor at 90 with rotation 1 gives (90-90+360)%360 = 0; a front sensor at 270
        // with rotation 1 gives (270+90)%360 = 0.
        if (frontFacing) {
            return (sensorOrientation + degrees) % 360;
        }
        // Adding 360 keeps the result non-negative: sensor 90 with rotation 3 gives 90-270+360 =
        // 180.
        return (sensorOrientation - degrees + 360) % 360;
    }

    private void saveImage(Image image) {
        if (image == null) {
            // acquireNextImage can return null when no image is queued.
            return;
        }
        String path = pendingPath;
        if (path == null) {
            // An image with no waiting path is closed so it doesn't hold one of the reader's two
            // slots.
            image.close();
            return;
        }
        // Cleared first so a second frame can't overwrite this file.
        pendingPath = null;
        File file = new File(path);
        // The size is read now because the image is closed in finally, before the callback runs.
        int width = image.getWidth();
        int height = image.getHeight();
        FileOutputStream out = null;
        try {
            // A JPEG image carries the whole compressed file in its single plane.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed write the preview runs again and the capture callback is not called.
            restartPreview();
            return;
        } finally {
            image.close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (captureCallback != null) {
            // Runs on the camera's background thread, so any UI work in the callback must be moved
            // to the main thread.
            captureCallback.onFileProcessed(file, 0, width, height);
        }
    }

    @Override
    public void closeCamera() {
        // Releases the session, then the device, then the reader; the background thread keeps
        // running for a later openCamera.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void close() {
        closeCamera();
        stopBackgroundThread();
    }

    public void start(CameraType cameraType) {
        startBackgroundThread();
        openCamera(cameraType);
    }

    /**
     * Opens the last lens again when it was closed, else runs the preview again.
     */
    public void resume() {
        // cameraDevice is null before the first open and after closeCamera, a disconnect or an
        // error; in those cases the last requested lens, front by default, is reopened.
        if (cameraDevice == null) {
            start(currentType);
        } else {
            restartPreview();
        }
    }
}
