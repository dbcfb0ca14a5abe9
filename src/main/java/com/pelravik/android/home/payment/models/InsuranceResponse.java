/*
 * Declares no fields, so any response parsed into it keeps no data.
 */
package com.pelravik.android.home.payment.models;

public class InsuranceResponse {
}
