/*
 * Shows a paywall for one monthly subscription: a four-card auto-sliding carousel, a price view, a
 * buy button and a button that opens the store's subscription management page. The SKU details and
 * purchase state come as flows from BillingFragVM and are collected in lifecycleScope, and each
 * emission is written into the view binding. The store price is checked against a regex before it
 * is shown. Analytics events go through Helper.logToFire when the screen is shown, when buy is
 * clicked and when the price is checked. Views are reached through bind, which only works after
 * onCreateView has set _bind.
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
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.billing.BillConstants
import com.obvotra.group.rockbooster.billing.BillingFragVM
import com.obvotra.group.rockbooster.billing.SKU
import com.obvotra.group.rockbooster.billing.log
import com.obvotra.group.rockbooster.billing.getPayWallID
import com.obvotra.group.rockbooster.databinding.FragmentPayWall1Binding
import com.obvotra.group.rockbooster.databinding.ItemCarouselBinding
import com.obvotra.group.rockbooster.databinding.ItemSubscriptionBtnBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import com.github.islamkhsh.CardSliderAdapter
import com.github.islamkhsh.CardSliderViewPager
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PayWall1 : Fragment() {

    private var _bind: FragmentPayWall1Binding? = null
    /**
     * Throws if read before onCreateView assigns _bind.
     */
    private val bind get() = _bind!!

    private val viewModel: BillingFragVM by viewModels()
    private var purchaseJob: Job? = null


    override fun onCreateView(lif: LayoutInflater, con: ViewGroup?, sis: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than lif, and does not attach to con,
        // because the framework attaches the returned root.
        _bind = FragmentPayWall1Binding.inflate(layoutInflater)
        return bind.root
    }

    /**
     * Drawable and string resource IDs for one carousel card: the foreground image, the card
     * background and the caption.
     */
    data class CarouselItem(
        val image: Int,
        val backgroundImage: Int,
        val text: Int,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Each show logs two events: a shared total and one for this wall.
         */
        Helper.logToFire(BEvents.BIL_SHOW_TOTAL.name)
        Helper.logToFire(BEvents.BIL_SHOW_WALL_1.name)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Cancels the previous collector first, so repeated resumes do not stack duplicate
        // collectors that all write to the buttons.
        purchaseJob?.cancel()
        purchaseJob = lifecycleScope.launchWhenResumed {
            viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID)
                .onEach {
                    log("isPurchased(BillConstants.SKU_MONTHLY_ID) = $it")
                    // A true value disables clicks and sets both labels to the purchased string. A
                    // false value only restores clickability and leaves the texts as they were.
                    bind.btnBuySubs.isClickable = !it
                    if (it) {
                        bind.viewMonthly.tvPrice.text = getString(R.string.purchased)
                        bind.btnBuySubs.text = getString(R.string.purchased)
                    }
                }.launchIn(this)
        }
    }

    private fun setupUI() {
        bind.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        setupCarousel(bind.cardSlider)

        bind.btnBackBilling.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Every emitted SKU redraws the monthly view, so a later price replaces an earlier one.
        lifecycleScope.launchWhenResumed {
            viewModel.getSku(BillConstants.SKU_MONTHLY_ID)
                .onEach { setupSubscriptionButton(bind.viewMonthly, it) }.launchIn(this)
        }

        bind.btnBuySubs.setOnClickListener {
            // The event name is BIL_CLICK_BUY with the paywall ID appended directly.
            Helper.logToFire( "${BEvents.BIL_CLICK_BUY.name}${getPayWallID()}")
            viewModel.buySku(requireActivity(), BillConstants.SKU_MONTHLY_ID)
        }


        bind.btnDiscardSubs.setOnClickListener {
            openPlayStoreAccount()
        }

    }

    fun setupSubscriptionButton(binding: ItemSubscriptionBtnBinding, sku: SKU) {
        val price: String
        // Turns the price into an event-name token, e.g. "$4.99" becomes "d4_99".
        val debugTag = sku.price
            .replace('.', '_')
            .replace(',', '_')
            .replace(' ', '_')
            .replace('$', 'd')
        // Expects optional non-digits, digits, at most one separator character, digits, then
        // optional non-digits. "4,99 USD" matches. "1 234,56 USD" fails because a second separator
        // is left over.
        val priceRegex = "\\D*\\d+\\W?\\d*\\D*"
        val p = Pattern.compile(priceRegex)
        // Fall back to a fixed price when the store price has an unexpected format
        price = if (p.matcher(sku.price).matches()) {
            Helper.logToFire(BEvents.BIL_GET_PRICE.name)
            Helper.logToFire("debug_ok_$debugTag")
            sku.price
        } else {
            Helper.logToFire(BEvents.BIL_ERR_PRICE.name)
            Helper.logToFire("debug_er_$debugTag")
            "9,99 USD"
        }
        binding.apply {
            tvPrice.text = price
            tvDuration.text = sku.title
            // The description is formatted with the same price shown above, including the
            // fallback.
            tvDescription.text = getString(R.string.subsDescription, price)
        }
    }

    private fun setupCarousel(carousel: CardSliderViewPager) {
        carousel.adapter = CarouselAdapter(
            arrayOf(
                CarouselItem(R.drawable.group_sub_1, R.drawable.ic_bg_subs_carousel_item, R.string.advantage_text_1),
                CarouselItem(R.drawable.group_sub_2, R.drawable.ic_bg_subs_carousel_item_2, R.string.advantage_text_2),
                CarouselItem(R.drawable.group_sub_3, R.drawable.ic_bg_subs_carousel_item_3, R.string.advantage_text_3),
                CarouselItem(R.drawable.group_sub_4, R.drawable.ic_bg_subs_carousel_item_4, R.string.advantage_text_4),
            )
        )
        carousel.setAutoSlideTime(4)
    }

    class CarouselAdapter(private val images: Array<CarouselItem>) :
        CardSliderAdapter<CarouselAdapter.CarouselAdapterVH>() {
        /**
         * The count equals the array length, which is four as built in setupCarousel.
         */
        override fun getItemCount(): Int = images.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapterVH {
            val inf = ItemCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CarouselAdapterVH(inf)
        }

        /**
         * position indexes the array directly, so it must stay below getItemCount.
         */
        override fun bindVH(holder: CarouselAdapterVH, position: Int) {
            val bind = holder.binding
            bind.ivImage.setImageResource(images[position].image)
            bind.tvHelpText.setText(images[position].text)
            bind.constraintLayout.setBackgroundResource(images[position].backgroundImage)
        }

        class CarouselAdapterVH(val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private fun openPlayStoreAccount() {
        val packageName = requireContext().packageName
        // The SKU comes from a string resource, not from BillConstants.SKU_MONTHLY_ID. It is sent
        // as a query parameter together with the package name.
        val sku = getString(R.string.sku_monthly_subscription_id)
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            // If no app can handle the VIEW intent, a short toast is shown and the trace is
            // printed, and the screen stays open.
            Toast.makeText(requireActivity(), "Cant open the browser", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }


}
