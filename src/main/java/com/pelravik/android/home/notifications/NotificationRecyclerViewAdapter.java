/*
 * Declares the public class NotificationRecyclerViewAdapter, which holds no fields or methods.
 */
package com.pelravik.android.home.notifications;

public class NotificationRecyclerViewAdapter {
}
