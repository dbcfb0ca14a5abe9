package com.pelravik.android.home.utils;

/**
 * provides user interface to integrate the receiver with the application
 *
 */
public interface SmsListener {

    /**
     * sends user interface objects once a text is received
     *
     */
    public void onMessage(String message);
}
