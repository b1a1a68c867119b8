/*
 * Shows a paywall for the monthly subscription SKU and lets the user buy it or manage it on Google
 * Play. When the view is created, the fragment logs show events, wires the buttons and collects
 * the SKU flow from BillingFragVM to fill in the price, title and description. Each resume
 * restarts a collector of the purchase state, which makes the buy button unclickable once the SKU
 * is owned. All view access goes through bind, so these collectors and listeners need the view to
 * still exist.
 */
package com.obvotra.group.rockbooster.billing.pay_walls

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.billing.BillConstants
import com.obvotra.group.rockbooster.billing.BillingFragVM
import com.obvotra.group.rockbooster.billing.SKU
import com.obvotra.group.rockbooster.billing.getPayWallID
import com.obvotra.group.rockbooster.databinding.FragmentPayWall4Binding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PayWall4 : Fragment() {

    private var _bind: FragmentPayWall4Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val bind: FragmentPayWall4Binding get() = _bind!!

    private val viewModel by viewModels<BillingFragVM>()
    private var purchaseJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentPayWall4Binding.inflate(layoutInflater).also { _bind = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Helper.logToFire(BEvents.BIL_SHOW_TOTAL.name)
        Helper.logToFire(BEvents.BIL_SHOW_WALL_4.name)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Cancelling the previous job keeps a single purchase-state collector, so repeated resumes
        // don't stack duplicates.
        purchaseJob?.cancel()
        purchaseJob = lifecycleScope.launchWhenResumed {
            viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID).onEach { purchased ->
                bind.btnBuySubs.isClickable = !purchased
                // Nothing restores the price or button text if a later emission is false; only
                // clickability follows the flag.
                if (purchased) {
                    bind.tvPrice.text = getString(R.string.purchased)
                    bind.btnBuySubs.text = getString(R.string.purchased)
                }
            }.launchIn(this)
        }
    }

    private fun setupUI() {
        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        bind.btnBackBilling.setOnClickListener { requireActivity().onBackPressed() }
        lifecycleScope.launchWhenResumed {
            viewModel.getSku(BillConstants.SKU_MONTHLY_ID).onEach { setupSubscriptionButton(it) }.launchIn(this)
        }
        bind.btnBuySubs.setOnClickListener {
            // The event name is the buy event name with the paywall ID appended.
            Helper.logToFire(BEvents.BIL_CLICK_BUY.name + getPayWallID())
            viewModel.buySku(requireActivity(), BillConstants.SKU_MONTHLY_ID)
        }
        bind.btnDiscardSubs.setOnClickListener { openPlayStoreAccount() }
    }

    internal fun setupSubscriptionButton(sku: SKU) {
        // A price matches when it is non-digits, digits, at most one non-word separator, digits,
        // then non-digits; for example "$4.99" is "$", "4", ".", "99". Any other shape gets the
        // hardcoded fallback.
        val price = when (Pattern.compile("\\D*\\d+\\W?\\d*\\D*")
            .matcher(sku.price).matches()) {
            true -> {
                Helper.logToFire(BEvents.BIL_GET_PRICE.name)
                sku.price
            }
            else -> {
                Helper.logToFire(BEvents.BIL_ERR_PRICE.name)
                "9,99 USD" // Default Value
            }
        }
        bind.tvPrice.text = price
        bind.tvDuration.text = sku.title
        // The description uses the same chosen price, so the fallback shows there too.
        bind.tvDescription.text = getString(R.string.subsDescription, price)
    }

    override fun onDestroyView() {
        // Dropping the binding here releases the view hierarchy while the fragment itself lives
        // on.
        _bind = null
        super.onDestroyView()
    }

    private fun openPlayStoreAccount() {
        val appPackageName = requireContext().packageName
        val tempSubsName = getString(R.string.sku_monthly_subscription_id)
        try {
            // Opens the Play subscriptions page for this SKU and package. If nothing can handle
            // the intent, a toast is shown instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=$tempSubsName&package=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireActivity(), "Cant open the browser", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

}
