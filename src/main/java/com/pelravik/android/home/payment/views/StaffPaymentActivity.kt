/*
 * Lets a staff user pay for the plan passed in the launching intent, either by M-Pesa STK push or
 * through a check-off option chosen in a dialog. onCreate binds the views, reads the account,
 * MSISDN, plan and amount extras, gets a PaymentViewModel, then starts listening for staff
 * packages and reads the current access token. Package updates fill maps keyed by amount, and both
 * payment paths find the product ID by looking up the amount text shown on screen. Each request
 * goes to the view model with the token captured at startup.
 */
package com.pelravik.android.home.payment.views

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.pelravik.android.home.R
import com.pelravik.android.home.SafaricomHomeApplication
import com.pelravik.android.home.databinding.ActivityStaffPaymentBinding
import com.pelravik.android.home.landingpage.views.HomeFragment
import com.pelravik.android.home.payment.models.Packages
import com.pelravik.android.home.payment.models.STKRequest
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel
import com.pelravik.android.home.utils.ViewModelFactory
import com.pelravik.android.home.utils.dialogs.DialogToaster
import com.pelravik.android.home.utils.dialogs.StaffPaymentDialog
import javax.inject.Inject

class StaffPaymentActivity : AppCompatActivity() {

    /**
     * Only the staff-packages observer fills these maps. The two maps are keyed by package amount,
     * while staffProductPrices is keyed by service plan name across both kinds.
     */
    lateinit var staffOneOffMap: HashMap<String, Packages>
    lateinit var staffAutoRenewMap: HashMap<String, Packages>
    lateinit var staffProductPrices: HashMap<String, Packages>

    @Inject lateinit var viewModelFactory: ViewModelFactory
    lateinit var paymentViewModel: PaymentViewModel

    lateinit var staffPaymentAccount: TextView
    lateinit var staffPaymentPlan: TextView
    lateinit var staffPaymentAmount: TextView
    lateinit var staffPaymentButton: Button
    private lateinit var staffPaymentMpesaCheckButton: RadioButton
    lateinit var staffPaymentCreditLimitButton: RadioButton

    lateinit var msisdn: String
    lateinit var account: String
    lateinit var productId: String
    lateinit var accountBalance: String
    lateinit var prorationAmount: String
    lateinit var numberOfMonths: String
    /**
     * Taken once in onCreate from the shared token observable's current value. It stays null if no
     * token was present then, and later token changes are not seen here.
     */
    var accessToken: String? = null
    lateinit var staffPackages: List<Packages>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_payment)
        (application as SafaricomHomeApplication).applicationComponent.inject(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val binding = DataBindingUtil.setContentView<ActivityStaffPaymentBinding>(this, R.layout.activity_staff_payment)

        staffPaymentAccount = binding.staffPaymentInsuranceAccountContent
        staffPaymentPlan = binding.staffPaymentInsuranceStaffPlanContent
        staffPaymentAmount = binding.staffPaymentInsuranceTotalContent
        staffPaymentButton = binding.staffPaymentPayButton
        staffPaymentCreditLimitButton = binding.staffPaymentCreditLimitOption
        staffPaymentMpesaCheckButton = binding.staffPaymentMpesaOption

        // The maps are created before the observer is registered, so onChanged always finds them
        // initialized.
        staffAutoRenewMap = HashMap()
        staffOneOffMap = HashMap()
        staffProductPrices = HashMap()

        // These extras are assigned to non-null properties, so a missing extra fails here rather
        // than later in a request.
        msisdn = intent.getStringExtra("msisdn")
        account = intent.getStringExtra("Account")
        // Every request built in this activity covers a single month.
        numberOfMonths = "1"

        paymentViewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel::class.java)


        staffPaymentAccount.text = intent.getStringExtra("Account")
        staffPaymentPlan.text = intent.getStringExtra("Plan")
        staffPaymentAmount.text = intent.getStringExtra("Amount")

        // If neither option is checked, a tap does nothing.
        staffPaymentButton.setOnClickListener {
            if(staffPaymentCreditLimitButton.isChecked){
                creditLimitJourney()
            } else if(staffPaymentMpesaCheckButton.isChecked){
                mpesaJourney()
            }
        }

        observeStaffPackages()
        observeAccessToken()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so no selection reaches the superclass handler.
        return true
    }

    private fun creditLimitJourney() {
        // No payment starts here; this only shows the check-off dialog.
        val payWithCreditLimitDialog = StaffPaymentDialog.newInstance("Select a Check-Off Option", "Select an option")
        DialogToaster.toastMyDialog(supportFragmentManager, payWithCreditLimitDialog, "Staff Payment")
    }

    private fun mpesaJourney() {
        val stkRequest = STKRequest()
        stkRequest.app = resources.getString(R.string.home_android_app_designation)
        stkRequest.ci = account
        stkRequest.msisdn = msisdn
        stkRequest.months = numberOfMonths
        stkRequest.amount = staffPaymentAmount.text.toString()
        // The displayed amount is the key, so "1500" finds the one-off package whose amount is
        // "1500". If packages have not arrived yet or none matches, productId is sent as null.
        val packages = staffOneOffMap[staffPaymentAmount.text.toString()]
        stkRequest.productId = packages?.productID

        paymentViewModel.makeSTKCall(this, stkRequest, accessToken)
    }

    private fun observeAccessToken() {
        accessToken = HomeFragment.accessTokenObservable.value
    }

    // Plans whose name mentions "auto" are auto-renewing; all others are one-off.
    private fun observeStaffPackages() {
        paymentViewModel.staffPackages.observe(this, object : Observer<List<Packages>> {
            override fun onChanged(t: List<Packages>?) {
                if (t != null) {
                    staffPackages = t.toList()
                    for (packages in staffPackages) {
                        val packageName: String = packages.servicePlanName.toLowerCase()
                        // For example, "Staff AUTO Plan" lowercases to "staff auto plan" and goes
                        // to the auto-renew map. If two packages in one group share an amount,
                        // only the later one is kept, and staffProductPrices likewise keeps the
                        // last package for each name.
                        if (packageName.contains("auto")) {
                            staffAutoRenewMap[packages.amount] = packages
                            staffProductPrices[packages.servicePlanName] = packages
                            continue
                        } else {
                            staffOneOffMap[packages.amount] = packages
                            staffProductPrices[packages.servicePlanName] = packages
                        }
                    }
                }
            }
        })
    }

    /**
     * Public entry point for the check-off payment. It builds the same request as mpesaJourney but
     * sends it through the view model's makeStaffPaymentCall.
     */
    fun makeStaffPaymentCall(whichPackage: String) {
        val stkRequest = STKRequest()
        stkRequest.app = resources.getString(R.string.home_android_app_designation)
        stkRequest.ci = account
        stkRequest.msisdn = msisdn
        stkRequest.months = numberOfMonths
        stkRequest.amount = staffPaymentAmount.text.toString()
        // Only the exact string "oneoff" selects the one-off map; any other value looks up the
        // auto-renew map by the same displayed amount.
        if (whichPackage == "oneoff") {
            val packages = staffOneOffMap[staffPaymentAmount.text.toString()]
            stkRequest.productId = packages?.productID
        } else {
            val packages = staffAutoRenewMap[staffPaymentAmount.text.toString()]
            stkRequest.productId = packages?.productID
        }

        paymentViewModel.makeStaffPaymentCall(this, stkRequest, accessToken)
    }
}
