package com.pelravik.android.home.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Looks for the usual signs of a rooted device: a build signed with test keys, an su binary or the
 * Superuser app in the places root tools install them, or an su that the device's which finds.
 */
public class RootUtil {

    private static final String[] ROOT_FILES = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    private RootUtil() { }

    public static boolean isDeviceRooted() {
        return hasTestKeys() || hasRootFiles() || whichFindsSu();
    }

    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasRootFiles() {
        for (String path : ROOT_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the device's own which (an Android path) for su on its PATH; where that tool is absent
     * the exec fails and the answer is false.
     */
    private static boolean whichFindsSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
