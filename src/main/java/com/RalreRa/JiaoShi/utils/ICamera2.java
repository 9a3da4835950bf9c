package com.RalreRa.JiaoShi.utils;

/**
 * A camera that previews, and captures into a file: which lens, and what kind of file.
 */
public interface ICamera2 {

    enum CameraType {
        FRONT, BACK
    }

    enum MediaType {
        JPEG
    }

    void openCamera(CameraType cameraType);

    void closeCamera();

    void takePicture(String path, MediaType mediaType);
}
