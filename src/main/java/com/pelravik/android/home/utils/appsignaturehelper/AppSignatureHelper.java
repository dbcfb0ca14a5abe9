/*
 * Produces the SMS Retriever hashes for the running app from its PackageManager signatures.
 * getAppSignatures passes the character form of each certificate, with the package name, to hash.
 * hash joins the two with one space, digests the result and trims it, and any certificate whose
 * hash comes back null is skipped.
 */
package com.pelravik.android.home.utils.appsignaturehelper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the 11-character app hash the SMS Retriever API expects at the end of an OTP message:
 * the package name and a signing certificate, SHA-256, first 9 bytes, Base64 without padding.
 */
public class AppSignatureHelper extends ContextWrapper {
    private static final String TAG = AppSignatureHelper.class.getSimpleName();
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * One hash per signing certificate of this app; empty when the package has none.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // When the package info carries no signature array, the empty list is returned instead
            // of failing in the loop.
            if (signatures == null) {
                return appCodes;
            }
            for (Signature signature : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    appCodes.add(hash);
                    Log.d(TAG, "App hash for SMS retriever: " + hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Even a failed lookup of the app's own package yields a list, empty, so callers never
            // get null.
            Log.e(TAG, "Package not found", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashed = Arrays.copyOfRange(digest, 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashed, Base64.NO_PADDING | Base64.NO_WRAP);
            // Nine bytes are 72 bits, which Base64 writes as exactly 12 characters with nothing to
            // pad; keeping 11 drops the last character and keeps the first 66 bits.
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "SHA-256 not available", e);
            // A null here tells getAppSignatures to leave this certificate out.
            return null;
        }
    }
}
