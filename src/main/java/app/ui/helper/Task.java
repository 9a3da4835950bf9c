package app.ui.helper;

/**
 * Told by CameraController when the camera is ready again.
 */
public interface Task {
    void execute();
}
