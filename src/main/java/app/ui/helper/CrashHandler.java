/*
 * Handles uncaught exceptions by writing a crash report on a separate thread, waiting two seconds,
 * finishing all activities, and then passing the crash to the previously installed handler or
 * killing the process. The report thread collects the package version, crash time and Build fields
 * into deviceInfo. It formats these with the stack trace and cause chain and hands the text to
 * writeCrashLog. writeCrashLog sends the text to the analytics library and appends it to a
 * size-capped file on external storage.
 */
package app.ui.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.RalreRa.JiaoShi.Application;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Captures whichever default handler exists at construction and delegates to it once the log
 * thread has had time to run.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was the default when this object was built; null if none was set.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Application application;
    /**
     * Filled by collectDeviceInfo and read by buildCrashReport on the log thread.
     */
    public Map<String, String> deviceInfo;

    public CrashHandler(Application application){
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    //====================public area===============
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        // startCrashLogThread is false only for a null throwable. Any real crash is logged before
        // reaching the default handler.
        if (!startCrashLogThread(throwable) && defaultHandler != null) {
            //not self-handling, using system handler
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // The log thread is not joined; this fixed two-second sleep is all the time it gets
            // before activities are finished and the crash is passed on.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.w("Ovrelin", e.getMessage());
            }
            ActivityCollector.finishAll();
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }
    }

    public final void onPrepareCrashLog(){

    }

    public final void collectDeviceInfo(Context context){
        PackageManager pm = context.getPackageManager();
        // A new map is created per call, so values from an earlier crash do not carry over.
        deviceInfo = new HashMap<>();
        try{
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if(pi != null){
                // A missing versionName is stored as the text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date());
                deviceInfo.put("crashTime", date);
            }
        }catch (PackageManager.NameNotFoundException e){
            Log.e("Ovrelin", e.getMessage());
        }
        // get(null) reads each field as a static value; an IllegalAccessException stops the loop
        // but keeps the fields already read.
        Field[] fields = Build.class.getDeclaredFields();
        try{
            for(Field f : fields){
                f.setAccessible(true);
                deviceInfo.put(f.getName(), f.get(null).toString());
            }
        }catch(IllegalAccessException e){
            Log.e("Ovrelin", e.getMessage());
        }
    }

    public final boolean startCrashLogThread(final Throwable throwable){
        if(throwable == null)
            return false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this thread a message queue, and Looper.loop then blocks,
                // so the thread stays alive until the process is torn down.
                Looper.prepare();
                Log.i("Ovrelin", "崩溃正在写入日志");
                onPrepareCrashLog();
                collectDeviceInfo(application.getApplicationContext());
                buildCrashReport(throwable);
                Looper.loop();
            }

        }).start();
        return true;
    }

    public final void buildCrashReport(Throwable throwable){
        StringBuffer sb = new StringBuffer();
        sb.append("------------------" + "crash" + "----------------------");
        sb.append("\r\n");
        for(Map.Entry<String, String> entry : deviceInfo.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // Each cause is printed on its own after the top-level trace.
        while(cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        sb.append("\r\n");
        sb.append("-------------------end-----------------------");
        sb.append("\r\n");
        String path;
        // With no mounted external storage nothing is written, and since writeCrashLog also does
        // the analytics report, nothing is reported either.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            path = Environment.getExternalStorageDirectory().getPath() + "//Ovrelin/crash/";
            writeCrashLog(sb.toString(), path);
        }
    }

    public final String writeCrashLog(String message, String path) {
        // The report goes to the analytics library before any file work, so it is sent even if
        // writing fails.
        MobclickAgent.reportError(application.getApplicationContext(), message);
        String fileName = "mycrash.log";
        path = path + fileName;
        File log = new File(path);
        if(!log.getParentFile().exists()){
            Log.i("Ovrelin", "新建文件");
            log.getParentFile().mkdirs();
        }
        // If the log file size would reach 64 KB, deleting previous
        if (log.exists() && (log.length() + message.length()) >= 64 * 1024){
            log.delete();
        }

        try {
            log.createNewFile();
            // true opens the file for appending, so reports accumulate until the size cap deletes
            // the file.
            FileWriter fw = new FileWriter(log, true);
            BufferedWriter writer = new BufferedWriter(fw);
            try {
                writer.write(message);
                writer.newLine();
            } finally {
                writer.close();
            }
            fw.close();
            // Returns the full file path on success and null after an IOException.
            return path;
        } catch (IOException e) {
            Log.w("Ovrelin", e.getMessage());
        }
        return null;
    }
}
