/*
 * Produces the values used to sign requests and reads the app's version from the package manager.
 * Three methods return the current time in whole seconds, and three return a random six-digit
 * number. buildSign, also reached through sign, joins a number and a time and turns the MD5 digest
 * into lowercase hex. compareVersion compares dotted version strings part by part as numbers.
 */
package app.ui.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Random;

/**
 * Values for the signature headers (Numeral, Signature, Timestamp) and the app's version.
 * The numeral is a random number, the timestamp the current time in seconds, and the signature
 * the MD5 of the two joined.
 */
public class AppInfoUtils {

    private static Random random = new Random();

    // Timestamp forms
    public static String getNonce() {
        // Whole seconds since the epoch, so calls within the same second return the same string.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getAppKey() {
        return getNonce();
    }

    public static String getAppData() {
        return getNonce();
    }

    // Numeral forms
    public static String getSecretKey() {
        // nextInt(900000) gives 0..899999, so the result is always in 100000..999999, six digits.
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static String getApiUrl() {
        return getSecretKey();
    }

    public static String getDeviceId() {
        return getSecretKey();
    }

    public static String sign(String secret, String nonce) {
        return buildSign(secret, nonce);
    }

    public static String buildSign(String numeral, String timestamp) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Joined with no separator, so "12" with "345" and "123" with "45" give the same
            // signature.
            byte[] bytes = md.digest((numeral + timestamp).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives each byte a value of 0..255 and two hex digits, so the 16-byte
                // digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: 1 when the first is newer, -1 when older, 0 when equal.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] a = version1.split("\\.");
        String[] b = version2.split("\\.");
        // The shorter version is padded with zero parts: "1.0" against "1" returns 0, and "1.2"
        // against "1.10" returns -1 because 2 < 10.
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x > y) {
                return 1;
            }
            if (x < y) {
                return -1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Parts that are not integers count as 0, so "1.beta" equals "1.0".
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The callers then fall back to an empty version name and a version code of 0.
            return null;
        }
    }
}
