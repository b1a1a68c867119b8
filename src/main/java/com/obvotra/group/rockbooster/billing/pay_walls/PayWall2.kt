/*
 * Shows a monthly subscription paywall. It logs show events, fills price, title and description
 * from the SKU that BillingFragVM emits, and starts the purchase through that view model when the
 * buy button is pressed. While resumed, it watches the purchase state and turns the buy button
 * into a non-clickable "purchased" label. The discard button opens the store's subscription
 * management page. All view access goes through a binding that exists only between onCreateView
 * and onDestroyView.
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
import com.obvotra.group.rockbooster.databinding.FragmentPayWall2Binding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PayWall2 : Fragment() {
    //----------------------------------------Vars
    private var _bind: FragmentPayWall2Binding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, while
     * _bind is null.
     */
    internal val bind get() = _bind!!
    private val viewModel: BillingFragVM by viewModels()
    private var purchaseJob: Job? = null
    //---------------------------------------Functions


    override fun onCreateView(lif: LayoutInflater, con: ViewGroup?, sis: Bundle?): View? {
        _bind = FragmentPayWall2Binding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Helper.logToFire(BEvents.BIL_SHOW_TOTAL.name)
        Helper.logToFire(BEvents.BIL_SHOW_WALL_2.name)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Cancels the collector from an earlier resume, so each return to the foreground leaves
        // only one purchase-state collector running.
        purchaseJob?.cancel()
        purchaseJob = lifecycleScope.launchWhenResumed {
            viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID).onEach { purch ->
                bind.btnBuySubs.isClickable = !purch
                if (purch) {
                    bind.tvPrice.text = this@PayWall2.getString(R.string.purchased)
                    bind.btnBuySubs.text = this@PayWall2.getString(R.string.purchased)
                }
            }.launchIn(this)
        }
    }
    
    private fun setupUI() {
        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance();
        
         bind.btnBackBilling.setOnClickListener {
             requireActivity().onBackPressed()
         }

        // SUBS 1-M
        lifecycleScope.launchWhenResumed {
            viewModel.getSku(BillConstants.SKU_MONTHLY_ID)
                .onEach { skuMonthly -> setupSubscriptionButton(skuMonthly) }
                .launchIn(this)
        }

        bind.btnBuySubs.setOnClickListener {
            Helper.logToFire(BEvents.BIL_CLICK_BUY.name + getPayWallID())
            viewModel.buySku(requireActivity(), BillConstants.SKU_MONTHLY_ID)
        }

        bind.btnDiscardSubs.setOnClickListener {
            openPlayStoreAccount()
        }
    }

    internal fun setupSubscriptionButton(skuMonthly: SKU) {
        // Accepts optional non-digits, digits, at most one separator, more digits, then
        // non-digits. For example, "9,99 USD" matches, while "1,299.00" has two separators and
        // gets the fixed default.
        val patternToCheckPrice = Pattern.compile("\\D*\\d+\\W?\\d*\\D*")
        val priceToSet: String
        if (patternToCheckPrice.matcher(skuMonthly.price).matches()) {
            priceToSet = skuMonthly.price // Use normal price
            Helper.logToFire(BEvents.BIL_GET_PRICE.name)
        } else {
            Helper.logToFire(BEvents.BIL_ERR_PRICE.name)
            priceToSet = "9,99 USD" // use default
        }
        bind.tvPrice.text = priceToSet
        bind.tvDuration.text = skuMonthly.title
        // The description resource receives the chosen price as its format argument.
        bind.tvDescription.text = getString(R.string.subsDescription, priceToSet)
    }

    override fun onDestroyView() {
        // Cleared before super so the released views are not held; any later bind access throws.
        _bind = null
        super.onDestroyView()
    }

    private fun openPlayStoreAccount() {
        val packageName = requireContext().packageName
        val skuSubscriptionId = getString(R.string.sku_monthly_subscription_id)
        // The query carries the subscription id from resources and this app's package name.
        val subscriptionUrl =
            "https://play.google.com/store/account/subscriptions?" + "sku=" + skuSubscriptionId + "&package=" + packageName

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireActivity(), "Cant open the browser", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
