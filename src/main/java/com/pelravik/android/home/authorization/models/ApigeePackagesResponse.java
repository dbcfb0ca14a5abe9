/*
 * Gson model for the package list reply: the caller unwraps getPackagesResponse() and then reads
 * its response code, customer type and package list.
 */
package com.pelravik.android.home.authorization.models;

import com.google.gson.annotations.SerializedName;
import com.pelravik.android.home.payment.models.Packages;

import java.util.List;

/**
 * Reply to the "GetPackages" request: the package catalogue and the caller's customer type
 * ("staff" or "customer").
 */
public class ApigeePackagesResponse {
    /**
     * Null when the reply lacks the "GetPackagesResponse" key, because Gson leaves fields with no
     * matching key at their default.
     */
    @SerializedName("GetPackagesResponse")
    private PackagesResponse packagesResponse;

    public PackagesResponse getPackagesResponse() {
        return packagesResponse;
    }

    public static class PackagesResponse {
        @SerializedName("responseCode")
        private String responseCode;
        @SerializedName("customerType")
        private String customerType;
        @SerializedName("packages")
        private List<Packages> packagesList;

        public String getResponseCode() {
            return responseCode;
        }

        public String getCustomerType() {
            return customerType;
        }

        /**
         * Returns the list Gson built, or null when "packages" is absent; no empty-list default is
         * applied.
         */
        public List<Packages> getPackagesList() {
            return packagesList;
        }
    }
}
