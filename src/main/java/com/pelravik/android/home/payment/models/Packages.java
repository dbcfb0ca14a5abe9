package com.pelravik.android.home.payment.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Room table "packages" that also doubles as a Gson model, so each field has a column and a JSON
 * key.
 */
@Entity(tableName = "packages")
public class Packages implements Comparator<Packages> {

    /**
     * The primary key is read from JSON "productid" in lower case, unlike "productId" in the
     * request classes.
     */
    @PrimaryKey
    @SerializedName("productid")
    @NonNull String productID;
    /**
     * ChangePlanActivity sorts and binary-searches on this name, so its ordering matters there.
     */
    @SerializedName("serviceplanname")
    private String servicePlanName;
    @SerializedName("amount")
    private String amount;
    @SerializedName("productSpeed")
    private String productSpeed;
    @SerializedName("productType")
    private String productType;

    /**
     * @return product ID of each plan
     */
    public String getProductID() {
        return productID;
    }

    /**
     * @param productID sets the ID of each plan
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * @return service name of the product
     */
    public String getServicePlanName() {
        return servicePlanName;
    }

    /**
     * @param servicePlanName sets the service name
     */
    public void setServicePlanName(String servicePlanName) {
        this.servicePlanName = servicePlanName;
    }

    /**
     * @return amount of the product
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount sets the amount of the product
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return product speed
     */
    public String getProductSpeed() {
        return productSpeed;
    }

    /**
     * @param productSpeed sets the product speed
     */
    public void setProductSpeed(String productSpeed) {
        this.productSpeed = productSpeed;
    }

    /**
     * @return product type
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param productType set the product type
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }


    /**
     * Orders by product ID string, lexically: "1275404" sorts before "2086263". Throws if either
     * ID is null.
     */
    @Override
    public int compare(Packages packages, Packages t1) {
        return packages.getProductID().compareTo(t1.getProductID());
    }
}
