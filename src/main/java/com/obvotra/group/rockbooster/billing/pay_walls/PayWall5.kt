/*
 * Shows a subscription paywall for one monthly product as a swipeable card carousel with one
 * action button under it. The fragment collects the product's price and purchase state from its
 * billing view model. An accepted price updates priceMLD, whose observer rebuilds the carousel,
 * and the page-change callback then decides whether the button steps through the cards or starts
 * the purchase. While the product is not bought the carousel has four cards and the button
 * continues until the last one; once bought it holds a single card and the button shows the
 * purchased text.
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.billing.BillConstants
import com.obvotra.group.rockbooster.billing.BillingFragVM
import com.obvotra.group.rockbooster.billing.SKU
import com.obvotra.group.rockbooster.billing.getPayWallID
import com.obvotra.group.rockbooster.databinding.FragmentPayWall5Binding
import com.obvotra.group.rockbooster.databinding.ItemCarouselfpwBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.utils.Helper
import com.github.islamkhsh.CardSliderAdapter
import com.github.islamkhsh.CardSliderViewPager
import com.github.islamkhsh.viewpager2.ViewPager2
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PayWall5 : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView; bind
     * asserts non-null, so reading it outside that window throws.
     */
    private var _bind: FragmentPayWall5Binding? = null
    private val bind get() = _bind!!

    /**
     * Scoped to this fragment, so the price and purchase flows come from a view model that lives
     * as long as the fragment.
     */
    internal val viewModel by viewModels<BillingFragVM>()
    /**
     * Keeps the button's purchase-state collector so a later call can cancel it before starting
     * another; otherwise each resume or page change would add one more collector rewiring the same
     * button.
     */
    private var purchaseJob: Job? = null

    internal val priceMLD = MutableLiveData("9,99 USD") // placeholder until the SKU price arrives

    // =========================================================================================== //
    // ====================================== Create fragment ==================================== //
    override fun onCreateView(
        lif: LayoutInflater, con: ViewGroup?, sis: Bundle?
    ): View {
        _bind = FragmentPayWall5Binding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a generic paywall-shown event and one specific to this wall.
        Helper.logToFire(BEvents.BIL_SHOW_TOTAL.name)
        Helper.logToFire(BEvents.BIL_SHOW_WALL_5.name)

        setupUI()
    }
    // ====================================== Create fragment ==================================== //
    // =========================================================================================== //


    // =========================================================================================== //
    // ======================================= Main configure ======================================= //
    private fun setupUI() = with(bind) {
        arrowBack.setOnClickListener { requireActivity().onBackPressed() }

        // Makes the links inside the privacy text clickable.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // Collects the monthly product's details only while the fragment is resumed; each emission
        // goes through setupPrice, which may update priceMLD.
        lifecycleScope.launchWhenResumed {
            viewModel.getSku(BillConstants.SKU_MONTHLY_ID)
                .onEach {
                    setupPrice(it)
                }.launchIn(this)
        }

        // Every accepted price, and the initial value once the view is started, rebuilds the
        // carousel so the last card carries the current price.
        priceMLD.observe(viewLifecycleOwner) {
            setupCarousel(cardSlider)
        }

        // Chooses the button's role per page: with four cards, positions 0 to 2 take the else
        // branch and position 3 the first one; with the single purchased card (item count 1) every
        // position takes the first branch.
        cardSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first three pages of the four-page carousel only advance to the next page
                if (position >= 3
                    || cardSlider.adapter?.itemCount != 4
                ) {
                    btn.background =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.btn_blue_ripple_effect
                        )
                    subsDescription.visibility = View.VISIBLE
                    tvPrivacy.visibility = View.VISIBLE
                    // Hands the button to setBtnDependOnSKUBought, which replaces the continue
                    // listener with the buy action or the purchased state.
                    setBtnDependOnSKUBought()
                } else {
                    btn.background =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.btn_green_ripple_effect
                        )
                    subsDescription.visibility = View.GONE
                    tvPrivacy.visibility = View.INVISIBLE
                    btn.text = getString(R.string.pay_wall5_text_continue)
                    // Each tap moves one card forward, which fires onPageSelected again for the
                    // new position.
                    btn.setOnClickListener { cardSlider.currentItem += 1 }
                }
            }
        })

        // Starts on the first card.
        cardSlider.currentItem = 0

        // Sends the user to the store's subscription management page, where the subscription can
        // be cancelled.
        btnDiscardSubs.setOnClickListener {
            openPlayStoreAccount()
        }

    }

    override fun onResume() {
        super.onResume()
        // Rewires the button on each resume, such as after returning from the purchase flow or the
        // store page.
        setBtnDependOnSKUBought()
    }

    /**
     * Acts only on the last page or when the carousel is not the four-card one, the same test as
     * onPageSelected, so the continue listener on earlier pages stays. It cancels the previous
     * collector and, while resumed, follows the purchase state: when not bought, a click logs the
     * event with the wall id and starts the purchase; in both cases the text shows the state.
     */
    internal fun setBtnDependOnSKUBought() = with(bind) {
        if (bind.cardSlider.currentItem >= 3 || bind.cardSlider.adapter?.itemCount != 4) {
            purchaseJob?.cancel()
            purchaseJob = lifecycleScope.launchWhenResumed {
                viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID)
                    .onEach { isPurchased ->

                        if (isPurchased) btn.isClickable = !isPurchased
                        else btn.setOnClickListener {
                            Helper.logToFire(BEvents.BIL_CLICK_BUY.name + getPayWallID())
                            viewModel.buySku(requireActivity(), BillConstants.SKU_MONTHLY_ID)
                        }

                        btn.text = getString(
                            if (isPurchased) R.string.purchased
                            else R.string.byItNow
                        )

                    }.launchIn(this)
            }
        }
    }

    /**
     * Accepts the price only if it reads as optional non-digits, digits, one optional separator,
     * optional digits, then optional non-digits. "9,99 USD" passes as empty prefix, "9", ",",
     * "99", " USD"; "1 234,56 USD" fails because after "1", " " and "234" another digit run
     * follows. A rejected price keeps the previous value and logs an error event.
     */
    internal fun setupPrice(sku: SKU) {
        if (Pattern.compile("\\D*\\d+\\W?\\d*\\D*").matcher(sku.price).matches()) {
            priceMLD.value = sku.price
            Helper.logToFire(BEvents.BIL_GET_PRICE.name)
        } else Helper.logToFire(BEvents.BIL_ERR_PRICE.name)
    }

    /**
     * Starts a collector of the purchase state while resumed and replaces the adapter on every
     * emission, reading the price from priceMLD at that moment.
     */
    private fun setupCarousel(carousel: CardSliderViewPager): Unit = with(bind) {
        lifecycleScope.launchWhenResumed {
            viewModel.isPurchased(BillConstants.SKU_MONTHLY_ID)
                .onEach { isPurchased ->
                    if (isPurchased) {
                        // A single card needs no page indicator.
                        cardSliderIndicator.visibility = View.INVISIBLE
                        val text1 = getString(R.string.pay_wall5_text_4_1, priceMLD.value)
                        val data1 = arrayOf(
                            CarouselItem(R.drawable.iv_app_4, R.string.pay_wall5_text_4, text1)
                        )
                        // With one card, onPageSelected sees item count 1 and the button goes
                        // straight to the purchase state.
                        carousel.setAdapter(CarouselFPWAdapter(data1))
                    } else {
                        cardSliderIndicator.visibility = View.VISIBLE
                        val text1 = getString(R.string.advantage_text_2)
                        val text2 = getString(R.string.pay_wall5_text)
                        val text3 = getString(R.string.pay_wall5_text)
                        val text4 = getString(R.string.pay_wall5_text_4_1, priceMLD.value)
                        // The last of the four cards embeds the current price string.
                        val data2 = arrayOf(
                            CarouselItem(R.drawable.iv_app_1, R.string.pay_wall5_text_1, text1),
                            CarouselItem(R.drawable.iv_app_2, R.string.advantage_text_1, text2),
                            CarouselItem(R.drawable.iv_app_3, R.string.pay_wall5_text_3, text3),
                            CarouselItem(R.drawable.iv_app_4, R.string.pay_wall5_text_4, text4)
                        )
                        carousel.setAdapter(CarouselFPWAdapter(data2))
                    }
                }
                .launchIn(this)
        }
    }
    // ======================================= Main configure ====================================== //
    // ============================================================================================ //


    // ============================================================================================ //
    // ======================================= Carousel part ====================================== //
    data class CarouselItem(
        val image: Int,
        val text: Int,
        val textAdd: String
    )

    /**
     * Serves a fixed array of cards; the carousel gets a new adapter on each rebuild instead of
     * updating this one.
     */
    class CarouselFPWAdapter(
        private val images: Array<CarouselItem>
    ) : CardSliderAdapter<CarouselFPWAdapter.CarouselAdapterVH>() {

        override fun getItemCount(): Int {
            return images.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapterVH {
            val binding =
                ItemCarouselfpwBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CarouselAdapterVH(binding)
        }

        override fun bindVH(holder: CarouselAdapterVH, position: Int) {
            holder.binding.apply {
                // Image and help text are resource ids, while textAdd is an already formatted
                // string.
                ivImage.setImageResource(images[position].image)
                tvHelpText.setText(images[position].text)
                tvText.setText(images[position].textAdd)
            }
        }

        /**
         * Keeps the item binding so bindVH reaches the card's views directly.
         */
        class CarouselAdapterVH(val binding: ItemCarouselfpwBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
    // ======================================= Carousel part ====================================== //
    // ============================================================================================ //

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held; bind must not be read
        // after this.
        _bind = null
        // Removes the price observer tied to this view's lifecycle before calling super.
        priceMLD.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Opens the store's subscriptions page filtered by this app's package name and the monthly
     * product id taken from resources.
     */
    private fun openPlayStoreAccount() {
        // Package name of your app
        val packageName = requireContext().packageName

        // ID of the Subscriptions you want to navigate to
        val sku_id = getString(R.string.sku_monthly_subscription_id)

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku_id&package=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // When no installed app can handle the link, a short toast is shown instead of letting
            // the exception propagate.
            Toast.makeText(requireActivity(), "Cant open the browser", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
