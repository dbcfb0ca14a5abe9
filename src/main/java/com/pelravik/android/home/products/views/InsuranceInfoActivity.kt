/*
 * Shows the insurance info screen, takes the subscriber number from the launching intent and the
 * shared access token, and asks PaymentViewModel for packages. The next button passes the number
 * on to HomeInsuranceActivity. Injection must run before the view-model lookup.
 */
package com.pelravik.android.home.products.views

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.pelravik.android.home.R
import com.pelravik.android.home.SafaricomHomeApplication
import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel
import com.pelravik.android.home.databinding.ActivityInsuranceInfoBinding
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel
import javax.inject.Inject

class InsuranceInfoActivity : AppCompatActivity() {


    /**
     * Set by the application component's inject call in onCreate. Reading it before that call
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var paymentViewModel: PaymentViewModel
    lateinit var intentPayment: Intent
    lateinit var msisdn: String
    lateinit var accessToken: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SafaricomHomeApplication).applicationComponent.inject(this)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val binding: ActivityInsuranceInfoBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_insurance_info)

        val nextInfo = binding.insuranceInfoNextButton

        msisdn = intent.getStringExtra("msisdn")

        paymentViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel::class.java)


        nextInfo.setOnClickListener {
            // A new intent is built on every click, so intentPayment holds only the latest one.
            intentPayment = Intent(this, HomeInsuranceActivity::class.java)
            intentPayment.putExtra("msisdn",msisdn)
            startActivity(intentPayment)
        }


        // This order matters because requestPackages reads the lateinit accessToken, which only
        // readAccessToken assigns.
        readAccessToken()
        requestPackages()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return run {
            // Returns true for every item, including ones other than the home button.
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            }
            true
        }
    }
    private fun requestPackages() {
        paymentViewModel.getPackages(this, msisdn, accessToken)
    }

    /**
     * Reads the current token once instead of observing it. A null value becomes an empty string.
     */
    private fun readAccessToken() {
        accessToken = if (AuthClientViewModel.accessToken.value == null) {
            ""
        } else {
            AuthClientViewModel.accessToken.value!!
        }
    }

}
