/*
 * Stores primitive preferences and a serialized login bean in the private "share_data"
 * SharedPreferences file. getPref and putPref pick the typed getter or putter from the runtime
 * type of the value. removePref and putPref write through EditorCompat, which prefers apply and
 * falls back to commit. putBean and getBean keep the bean as Base64 text of its Java
 * serialization.
 */
package app.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.RalreRa.JiaoShi.model.LoginModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    public static Object getPref(Context context, String key, Object defValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The type of defValue picks the getter. A null or other-typed default returns null, and a
        // key stored with a different type makes SharedPreferences throw ClassCastException.
        if(defValue instanceof String){
            return sharedPreferences.getString(key, (String)defValue);
        }else if(defValue instanceof Integer){
            return sharedPreferences.getInt(key, (Integer)defValue);
        }else if(defValue instanceof Boolean ){
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        }else if(defValue instanceof Float){
            return sharedPreferences.getFloat(key, (Float)defValue);
        }else if(defValue instanceof Long){
            return sharedPreferences.getLong(key, (Long)defValue);
        }
        return null;
    }

    public static void putPref(Context context,String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so getPref must read it back with a
            // String default; a null value throws here.
            editor.putString(key, value.toString());
        }
        EditorCompat.applyOrCommit(editor);
    }

    public static class EditorCompat {
        /**
         * Looks up apply through reflection; null means the Editor has no such method.
         */
        public static Method findApplyMethod() {
            try {
                Class cls = Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }
        /**
         * Resolved once when EditorCompat is loaded, so each save reuses it.
         */
        public static final Method applyMethod = findApplyMethod();
        public static void applyOrCommit(Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply saves asynchronously and returns at once.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // ignore
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
            // Reached when apply is missing or its reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }
    }

    public static void removePref(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }


    public static void putBean(Context context, String key, LoginModel.DataBean sharedUser) throws Exception{
        // A null bean fails instanceof and also throws.
        if(!(sharedUser instanceof Serializable))
            throw new Exception("User must implements Serializable");
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;

        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(sharedUser);
            // The serialized bytes are Base64-encoded so they fit in a String preference.
            String strsharedUser = new String(Base64.encode(byteArrayOutputStream.toByteArray(),Base64.DEFAULT));
            editor.putString(key, strsharedUser);
            // commit writes synchronously; after an IOException nothing is stored.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    public static LoginModel.DataBean getBean(Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // A missing key gives "", which decodes to no bytes; ObjectInputStream then fails reading
        // the stream header, and null is returned.
        String strsharedUser = sharedPreferences.getString(key, "");
        byte[] base64Bytes = Base64.decode(strsharedUser.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream objectInputStream = null;
        LoginModel.DataBean sharedUser = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Any IOException or ClassNotFoundException leaves the result null, so callers must
            // check for null.
            sharedUser = (LoginModel.DataBean) objectInputStream.readObject();
        } catch (IOException e) {
            // ignore
        } catch (ClassNotFoundException e) {
            // ignore
        }
        return sharedUser;
    }
}
