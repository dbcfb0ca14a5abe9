/*
 * Fragment for the manage screen that opens LinkUtilizationActivity when the bandwidth control is
 * tapped. Callers create it with newInstance, which stores the msisdn in its arguments. onCreate
 * injects dependencies from the application component, and onCreateView then inflates the layout
 * and wires the click.
 */
package com.pelravik.android.home.landingpage.views

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelravik.android.home.R
import com.pelravik.android.home.SafaricomHomeApplication
import com.pelravik.android.home.databinding.FragmentManageBinding
import com.pelravik.android.home.linkutilization.views.LinkUtilizationActivity
import java.util.Objects

class ManageFragment : Fragment() {

    companion object {
        /**
         * Puts the msisdn in the arguments Bundle under the key "msisdn", so the framework
         * restores it when it recreates the fragment.
         */
        fun newInstance(msisdn: String): ManageFragment {
            val manageFragment = ManageFragment()
            val args = Bundle()
            args.putString("msisdn", msisdn)
            manageFragment.arguments = args
            return manageFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Objects.requireNonNull(activity).application as SafaricomHomeApplication).getApplicationComponent().inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manage, container, false)
        val binding: FragmentManageBinding = FragmentManageBinding.bind(view)
        binding.manageBandwidth.setOnClickListener {
            startActivity(Intent(activity!!, LinkUtilizationActivity::class.java))
        }
       return view
    }
}
