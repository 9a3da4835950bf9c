package app.ui.helper;

import java.io.File;

/**
 * Told by CameraController when a captured file has been written.
 */
public interface FileListener {
    void onFileProcessed(File file, int duration, int width, int height);
}
