/*
 * Receives SMS Retriever broadcasts, pulls the first four-digit run out of a retrieved message and
 * hands it to one listener shared by all instances. bindListener must be called before the message
 * arrives, and unbindListener stops delivery. Any exception inside onReceive is caught and
 * dropped.
 */
package com.pelravik.android.home.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS Receiver to listen to all the messages and get the otp
 *
 */

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance reports to the same listener; while it is null, messages
     * are still read but nothing is delivered.
     */
    private static SmsListener mListener;
    //regex for otp
    private Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status)extras.get(SmsRetriever.EXTRA_STATUS);
                // Only a successful status is handled; any other status code leaves the broadcast
                // without a callback.
                switch(status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        //retrieve text message from the intent
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // The pattern has no digit boundary, so for a message "code 123456" find
                        // matches at the first digit and yields "1234".
                        Matcher matcher = otpPattern.matcher(message);
                        if (mListener != null && matcher.find()) {
                            // group(0) is the whole match, always exactly four digits.
                            mListener.onMessage(matcher.group(0));
                        }
                        break;
                }
            }
        } catch(Exception e) {}
    }

    /**
     * initiate the listener
     *
     */
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
    /**
     * After this, later OTP messages are matched but dropped.
     */
    public static void unbindListener() {
        mListener = null;
    }
}
