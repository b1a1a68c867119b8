/*
 * Shows one of five paywall fragments chosen by a stored id and, while resumed, watches the
 * monthly subscription's details and purchase state. When that state differs from the stored one
 * it is saved, and a change to purchased sends a subscription event with the parsed price and
 * currency to AppsFlyer.
 */
package com.obvotra.group.rockbooster.billing

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING_DEFAULT_ID
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING_ID_KEY
import com.obvotra.group.rockbooster.billing.BillConstants.SKU_MONTHLY_ID
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall1
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall2
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall3
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall4
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall5
import com.obvotra.group.rockbooster.databinding.FragmentBillingContainerBinding
import com.obvotra.group.rockbooster.functions.SaveLoadData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.HashMap
import java.util.regex.Pattern

class BillingContainerFrag : Fragment(R.layout.fragment_billing_container) {
    private var _bind: FragmentBillingContainerBinding? = null
    private val bind get() = _bind!!

    private val viewModel: BillingFragVM by viewModels()

    /**
     * Holds the last purchase state seen, so the event is sent once per change rather than on
     * every emission.
     */
    private val isSubsPurchasedKey = "IS_SUBS_PURCHASED_KEY"

    companion object {
        var bNavigateBackToResult = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentBillingContainerBinding.inflate(inflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launchWhenResumed {
            // Each emitted SKU starts a new collector of the purchase state in the same scope, and
            // that collector uses this SKU's price and currency.
            viewModel.getSku(SKU_MONTHLY_ID).onEach { sku ->
                viewModel.isPurchased(SKU_MONTHLY_ID).onEach { isPurchased ->
                    // extract price
                    var price = 0f
                    val priceString = sku.price
                    // Keeps the last numeric run found in the localized price string; for example
                    // "$4.99" gives 4.99, and a string with no digits leaves the price at 0.
                    val matcher = Pattern.compile("[-]?[0-9]*\\.?[0-9]+").matcher(priceString)
                    while (matcher.find())
                        price = matcher.group().toFloat()

                    // save IS_SUBS_PURCHASED
                    with(SaveLoadData(requireContext())) {
                        val isSubsPurchased = loadBoolean(isSubsPurchasedKey)
                        if (isSubsPurchased != isPurchased) {
                            // send event monthly subs if user just now purchased
                            if (isPurchased) {
                                val currency = sku.currency
                                val contentID = getString(R.string.sku_monthly_subscription_id)
                                sendSubsEvent(price, currency, contentID)
                            }
                            saveBoolean(isSubsPurchasedKey, isPurchased)
                        }
                    }
                }.launchIn(this)
            }.launchIn(this)
        }

        // Runs on every view creation and swaps in a fresh paywall chosen by getFragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.billingContainer, getFragment())
            .commit()
    }

    private fun sendSubsEvent(price: Float, currency: String, contentId: String) {
        Log.d("SUBS_INFO", "PRICE: $price, CURRENCY: $currency, CONTENT_ID: $contentId")
        val properties = HashMap<String, Any>()
        // Renewal is always false here, because the event is only sent on the change to purchased.
        properties["af_revenue"] = price
        properties["af_currency"] = currency
        properties["af_content_id"] = contentId
        properties["renewal"] = false
        AppsFlyerLib.getInstance()
            .logEvent(AppRobust.instance, "af_subscribe", properties)
    }

    private fun getFragment(): Fragment {
        // Reads the paywall id from the BILLING preferences file, defaulting to 1; ids outside 1
        // to 5 fall back to PayWall1, so a stored 7 shows PayWall1.
        val id = requireActivity().getSharedPreferences(BILLING, MODE_PRIVATE)
            .getLong(BILLING_ID_KEY, BILLING_DEFAULT_ID)

        val fragment: Fragment = when (id) {
            1L -> PayWall1()
            2L -> PayWall2()
            3L -> PayWall3()
            4L -> PayWall4()
            5L -> PayWall5()
            else -> PayWall1()
        }
        return fragment
    }

    override fun onDestroyView() {
        // Drops the binding so the view can be released while the fragment instance lives on.
        _bind = null
        super.onDestroyView()
    }
}

/**
 * Reads the same stored paywall id through the application context and returns it with an
 * underscore prefix, so 3 gives "_3" and the default gives "_1"; unlike getFragment, it does not
 * map unknown ids to 1.
 */
fun getPayWallID(): String{
    val id = AppRobust.instance.getSharedPreferences(BILLING, MODE_PRIVATE)
        .getLong(BILLING_ID_KEY, BILLING_DEFAULT_ID)

    return "_$id"
}
