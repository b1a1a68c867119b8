/*
 * Shows a paywall for the monthly subscription. It logs that the wall was shown, fills a four-card
 * carousel that slides by itself, and fills in the price, title and description from the SKU flow
 * of BillingFragVM. The buy button hands the purchase to the view model along with the hosting
 * activity, and the discard button opens the store's subscription page. A purchase-state flow,
 * collected while the fragment is resumed, makes the buy button unclickable and swaps in the
 * purchased text once the SKU is owned. The view binding exists only from onCreateView to
 * onDestroyView, so every bind access must fall within that span.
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
import com.obvotra.group.rockbooster.billing.getPayWallID
import com.obvotra.group.rockbooster.databinding.FragmentPayWall3Binding
import com.obvotra.group.rockbooster.databinding.ItemCarouselWhiteBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import com.github.islamkhsh.CardSliderAdapter
import com.github.islamkhsh.CardSliderViewPager
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PayWall3: Fragment() {
    private val viewModel by viewModels<BillingFragVM>()
    private var purchaseJob: Job? = null

    private var _bind: FragmentPayWall3Binding? = null
    /**
     * This getter throws if it is read before onCreateView or after onDestroyView, because _bind
     * is null outside that span.
     */
    private val bind get() = _bind!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with the fragment's own layoutInflater and no parent, so the
        // container argument is not used.
        _bind = FragmentPayWall3Binding.inflate(layoutInflater)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Helper.logToFire(BEvents.BIL_SHOW_TOTAL.name)
        Helper.logToFire(BEvents.BIL_SHOW_WALL_3.name)

        setupUI()
    }

    override fun onResume() {
        super.onResume()

        // The previous collector is cancelled before a new one starts, so repeated resumes keep
        // one purchase-state collection instead of stacking them.
        purchaseJob?.cancel()
        purchaseJob = lifecycleScope.launchWhenResumed {
            viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID).onEach { purchased ->
                bind.btnBuySubs.isClickable = !purchased
                // When not purchased, the price and button texts are left as the SKU flow set
                // them.
                if (purchased) {
                    bind.tvPrice.text = getString(R.string.purchased)
                    bind.btnBuySubs.text = getString(R.string.purchased)
                }
            }.launchIn(this)
        }
    }

    private fun setupUI() {
        bind.apply {
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

            setupCarousel(cardSlider)

            btnBackBilling.setOnClickListener {
                requireActivity().onBackPressed()
            }
            // This collection is tied to the fragment's lifecycleScope and starts once per view
            // creation. Each SKU it emits rewrites the price, title and description.
            lifecycleScope.launchWhenResumed {
                viewModel.getSku(BillConstants.SKU_MONTHLY_ID).onEach { sku ->
                    setupSubscriptionButton(sku)
                }.launchIn(this)
            }

            btnBuySubs.setOnClickListener {
                // The event name gets the paywall ID appended so clicks can be told apart per
                // wall.
                Helper.logToFire(BEvents.BIL_CLICK_BUY.name + getPayWallID())
                viewModel.buySku(requireActivity(), BillConstants.SKU_MONTHLY_ID)
            }

            btnDiscardSubs.setOnClickListener {
                openPlayStoreAccount()
            }
        }
    }

    fun setupSubscriptionButton(sku: SKU) {
        var skuPrice = sku.price
        // Fall back to a default price when the SKU price is not in a recognizable format
        if (!(Pattern.compile("\\D*\\d+\\W?\\d*\\D*").matcher(skuPrice).matches())) {
            // The fallback string also feeds the description below, so both views stay the same.
            skuPrice = "9,99 USD"
            Helper.logToFire(BEvents.BIL_ERR_PRICE.name)
        } else {
            Helper.logToFire(BEvents.BIL_GET_PRICE.name)
        }
        bind.tvPrice.text = skuPrice
        bind.tvDuration.text = sku.title
        bind.tvDescription.text =
            getString(R.string.subsDescription, skuPrice)
    }

    private fun setupCarousel(carousel: CardSliderViewPager) {
        // Each item holds a foreground image, a card background and a text resource. The array
        // order sets the slide order.
        val images = arrayOf(
            CarouselItem(
                R.drawable.group_sub_1,
                R.drawable.ic_img_white_1,
                R.string.advantage_text_1
            ),
            CarouselItem(
                R.drawable.group_sub_2,
                R.drawable.ic_img_white_2,
                R.string.advantage_text_2
            ),
            CarouselItem(
                R.drawable.group_sub_3,
                R.drawable.ic_img_white_3,
                R.string.advantage_text_3
            ),
            CarouselItem(
                R.drawable.group_sub_4,
                R.drawable.ic_img_white_4,
                R.string.advantage_text_4
            )
        )
        val adapter = CarouselAdapter(images)
        carousel.adapter = adapter
        carousel.autoSlideTime = 4
    }

    override fun onDestroyView() {
        // After this, bind throws. The flow collectors only touch it while the fragment is
        // resumed.
        _bind = null
        super.onDestroyView()
    }

    private fun openPlayStoreAccount() {
        val packageName = requireContext().packageName
        // The SKU ID here comes from a string resource, not from BillConstants. Both it and the
        // package name go into the query string.
        val skuId = getString(R.string.sku_monthly_subscription_id)
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions" +
                                "?sku=$skuId&package=$packageName"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            // This runs when no installed app can handle the VIEW intent. The exception is
            // printed, not rethrown.
            Toast.makeText(requireActivity(), "Cant open the browser", Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }

    }

    /**
     * Holds the three resource IDs for one carousel card.
     */
    data class CarouselItem(
        val image: Int,
        val backgroundImage: Int,
        val text: Int
    )

    class CarouselAdapter(
        private val images: Array<CarouselItem>
    ) : CardSliderAdapter<CarouselAdapter.CarouselAdapterVH>() {

        class CarouselAdapterVH(val binding: ItemCarouselWhiteBinding) :
                RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapterVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCarouselWhiteBinding.inflate(inflater, parent, false)
            return CarouselAdapterVH(binding)
        }

        override fun bindVH(holder: CarouselAdapterVH, position: Int) {

            holder.binding.apply {
                ivImage.setImageResource(images[position].image)
                // The position is kept within the array because getItemCount reports images.size.
                tvHelpText.setText(images[position].text)
                this.constraintLayout.setBackgroundResource(images[position].backgroundImage)
            }
        }
    }
}
