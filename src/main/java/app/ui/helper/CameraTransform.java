/*
 * Builds a matrix that maps a preview rectangle onto the camera sensor's active array. It mirrors
 * the preview for a front lens, undoes the sensor orientation, and then scales the result to fill
 * the sensor rectangle.
 */
package app.ui.helper;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraTransform {
    public final Matrix transformMatrix;
    public RectF sensorRect;

    public CameraTransform(CameraCharacteristics cameraCharacteristics, RectF previewRect) {
        if (!isValidRect(previewRect)) {
            throw new IllegalArgumentException("previewRect");
        }
        Rect sensorHint = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Integer I = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing orientation defaults to 90 degrees.
        Integer sensorOrientation = 90;
        if (I != null) {
            sensorOrientation = I.intValue();
        }
        // sensorRect must be set before buildTransformMatrix runs, because that method fits the
        // rotated preview to it.
        sensorRect = new RectF(sensorHint);
        Integer num = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        transformMatrix = buildTransformMatrix(num != null && num == CameraCharacteristics.LENS_FACING_FRONT, sensorOrientation.intValue(), previewRect);
    }

    public final boolean isValidRect(RectF rectF) {
        return rectF.width() != 0.0f && rectF.height() != 0.0f;
    }


    public final Matrix buildTransformMatrix(boolean isFrontFacing, int sensorOrientation, RectF previewRect) {
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setScale(isFrontFacing ? -1 : 1, 1.0f);
        rotationMatrix.postRotate(-sensorOrientation);
        // mapRect rewrites previewRect in place with its rotated bounds; with orientation 90, the
        // rectangle 0,0,1080,1920 becomes 0,-1080,1920,0.
        rotationMatrix.mapRect(previewRect);

        Matrix fitMatrix = new Matrix();
        fitMatrix.setRectToRect(previewRect, sensorRect, Matrix.ScaleToFit.FILL);
        // setConcat puts fitMatrix after the mirror and rotation, so points are rotated first and
        // then stretched with FILL, which can scale x and y unevenly.
        rotationMatrix.setConcat(fitMatrix, rotationMatrix);
        return rotationMatrix;
    }
}
