package app.base.common.helper;

import com.RalreRa.JiaoShi.Application;

import java.io.File;

/**
 * The app's own folder of the given name on external storage (for example "Pictures" for camera
 * output), created when missing; internal storage when external storage is not there.
 */
public class FileUtils {

    public static File getDir(String name) {
        File dir = Application.appContext.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(Application.appContext.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
