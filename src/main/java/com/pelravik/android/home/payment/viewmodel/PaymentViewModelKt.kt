/*
 * Connects payment screens to two repositories and keeps no state of its own. Data and payment
 * calls are passed straight to PackagesRepository or PaymentRepository. The click handlers choose
 * the next screen from the product name or the plan state and start it with an Intent. That Intent
 * carries string extras such as msisdn and ci. Where a ci extra is added, it is read from the
 * spinner's current selection, so the spinner needs a selected item before those handlers run.
 */
package com.pelravik.android.home.payment.viewmodel

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.widget.ProgressBar
import android.widget.Spinner

import com.pelravik.android.home.R
import com.pelravik.android.home.authorization.models.ApigeeInternetPlusRequest
import com.pelravik.android.home.payment.data.PackagesRepository
import com.pelravik.android.home.payment.data.PaymentRepository
import com.pelravik.android.home.payment.models.CIRequest
import com.pelravik.android.home.payment.models.JubileeBuyMpesaRequest
import com.pelravik.android.home.payment.models.OptOUTRequest
import com.pelravik.android.home.payment.models.Packages
import com.pelravik.android.home.payment.models.STKRequest
import com.pelravik.android.home.payment.views.InternetPlusPaymentActivity
import com.pelravik.android.home.payment.views.PaymentActivity
import com.pelravik.android.home.payment.views.StaffPaymentActivity
import com.pelravik.android.home.products.views.SelectAccountActivity

/**
 * Both repositories come in through the constructor, so whoever creates this ViewModel must supply
 * them.
 */
class PaymentViewModelKt(private val packagesRepository: PackagesRepository,
                         private val paymentRepository: PaymentRepository): ViewModel(){

    /**
     * Returns nothing, so results from this call do not come back through this method.
     */
    fun getPackages(activity: Activity, msisdn: String, accessToken: String){
        packagesRepository.getPackages(activity, msisdn, accessToken)
    }

    /**
     * Uses the repository's no-argument getPackages overload, unlike the three-argument one above,
     * and hands its LiveData to the caller unchanged.
     */
    fun getPackagesFromDB(): LiveData<List<Packages>> {
        return packagesRepository.getPackages()
    }

    fun makeSTKCall(activity: Activity, stkRequest: STKRequest, accessToken: String){
        paymentRepository.makeSTKCall(activity, stkRequest, accessToken)
    }

    /**
     * Takes the same STKRequest type as makeSTKCall; only the repository method called is
     * different.
     */
    fun makeChangePlanCall(activity: Activity, stkRequest: STKRequest, accessToken: String){
        paymentRepository.makeChangePlanCall(activity, stkRequest, accessToken)
    }

    fun makeInsuranceStandAloneCall(activity: Activity,
                                    jubileeBuyMpesaRequest: JubileeBuyMpesaRequest, accessToken: String){
        paymentRepository.makeInsuranceStandAloneCall(activity, jubileeBuyMpesaRequest, accessToken)
    }

    fun getCIDetails(activity: Activity, ciRequest: CIRequest, accessToken: String){
        paymentRepository.getCIDetails(activity, ciRequest,accessToken)
    }

    /**
     * The ProgressBar is passed on to the repository, so the caller keeps the view and the
     * repository receives it.
     */
    fun makeInternetPlusCall (activity: Activity, apigeeInternetPlusRequest: ApigeeInternetPlusRequest,
                              accessToken: String, progressBar: ProgressBar){
        paymentRepository.makeInternetPlusCall(activity, apigeeInternetPlusRequest, accessToken, progressBar)
    }

    /**
     * The branches are tested in order and the first match wins, so the order of the checks
     * matters. For example, "Auto Plus" lowercases to "auto plus", which matches "plus" first and
     * opens InternetPlusPaymentActivity.
     */
    fun onPaymentClicked( userProduct: String, activity: AppCompatActivity, ciSpinner: Spinner, msisdn: String){

        when {
            userProduct.toLowerCase().contains("plus") -> {
                val internetPlusintent = Intent(activity, InternetPlusPaymentActivity::class.java)
                internetPlusintent.putExtra("msisdn", msisdn)
                internetPlusintent.putExtra("product_name", userProduct)
                // selectedItem is turned into a string with toString(), so the ci extra is the
                // text form of whatever object the spinner holds.
                internetPlusintent.putExtra("ci", ciSpinner.selectedItem.toString())
                activity.startActivity(internetPlusintent)
            }
            userProduct.toLowerCase().contains("auto") -> {
                // A missing "Activity" key reads as true, so this branch does nothing until false
                // has been stored under that key.
                var isButtonAllowed = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Activity", true)


                if (!isButtonAllowed){
                    // The opt-out request is only built here; it is not sent
                    val optOutRequest: OptOUTRequest = OptOUTRequest(activity.resources.getString(R.string.home_android_app_designation),
                            ciSpinner.selectedItem.toString()
                    )
                }
            }
            // Only reached when the name contains neither "plus" nor "auto".
            userProduct.toLowerCase().contains("oneoff") -> {
                var isButtonAllowed = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Activity", true)
                // As in the auto branch, StaffPaymentActivity opens only when "Activity" is stored
                // as false. Its Intent carries msisdn but no ci.
                if (!isButtonAllowed){
                    val staffPaymentintent = Intent(activity, StaffPaymentActivity::class.java)
                    staffPaymentintent.putExtra("msisdn", msisdn)
                    activity.startActivity(staffPaymentintent)
                }
            }
            else -> {
                // Any product name that matches none of the three substrings opens PaymentActivity
                // with just msisdn.
                val intent = Intent(activity, PaymentActivity::class.java)
                intent.putExtra("msisdn", msisdn)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Opens SelectAccountActivity in change-plan mode. The current plan is passed only when a
     * package type is known.
     */
    fun onChangePlanClicked(activity: AppCompatActivity, packageType: String, userProduct: String, ciSpinner: Spinner, msisdn: String) {

        val changePlanIntent = Intent(activity, SelectAccountActivity::class.java)
        // When packageType is "--", neither current_plan nor choose_plan is added, so the Intent
        // holds only ci and msisdn.
        if (packageType != "--") {
            changePlanIntent.putExtra("current_plan", userProduct)
            // choose_plan is the string "false", not a boolean, matching the string "true" sent by
            // onChoosePlanClicked.
            changePlanIntent.putExtra("choose_plan", "false")
        }
        changePlanIntent.putExtra("ci", ciSpinner.selectedItem.toString())
        changePlanIntent.putExtra("msisdn", msisdn)
        activity.startActivity(changePlanIntent)
    }

    /**
     * Opens the same SelectAccountActivity as a change of plan, but always with current_plan "N/A"
     * and choose_plan "true" as strings.
     */
    fun onChoosePlanClicked(activity: AppCompatActivity, ciSpinner: Spinner, msisdn: String) {

        val choosePlanIntent = Intent(activity, SelectAccountActivity::class.java)
        choosePlanIntent.putExtra("current_plan", "N/A")
        choosePlanIntent.putExtra("choose_plan", "true")
        choosePlanIntent.putExtra("ci", ciSpinner.selectedItem.toString())
        choosePlanIntent.putExtra("msisdn", msisdn)
        activity.startActivity(choosePlanIntent)
    }
}
