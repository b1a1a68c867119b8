/*
 * Three areas of the billing code are exercised here: the ad-free check with the Timings and
 * Reclama state that follow it, the paywall screens opened from FunsFrag's billing link, and the
 * premium cover that leads to them. Each test drives the purchase state by feeding fake lists into
 * the shared BillingDataSource, then runs the main looper so that observing fragments redraw
 * before the views are read. Activities started through the local startMain are kept so @After can
 * destroy them before it resets the purchases. @Before then requires every test to begin unpaid,
 * so a test that leaves the app paid fails the next one at once.
 */
package com.obvotra.group.rockbooster.billing

import android.app.Activity
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.github.islamkhsh.CardSliderViewPager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obvotra.group.rockbooster.BoostFrag
import com.obvotra.group.rockbooster.MainActivity
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.TestApp
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.application.isAdFree
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING
import com.obvotra.group.rockbooster.billing.BillConstants.BILLING_ID_KEY
import com.obvotra.group.rockbooster.billing.BillConstants.SKU_MONTHLY_ID
import com.obvotra.group.rockbooster.billing.BillConstants.SKU_YEARLY_ID
import com.obvotra.group.rockbooster.billing.essentials.BillingDataSource
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall1
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall3
import com.obvotra.group.rockbooster.billing.pay_walls.PayWall5
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFragStub
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.Timings
import com.obvotra.group.rockbooster.utils.transactionTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Billing under Robolectric: the real Play Billing 4.0.0 answers BILLING_UNAVAILABLE, so the app is
 * unpaid. A test makes it paid only by handing AppRobust's own data source SkuDetails and Purchase
 * objects built here from JSON, through its public listener callbacks; @After puts it back unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * One OK result is reused for every fake callback, so the data source handles each list given
     * to it as a successful answer.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    /** The singleton AppRobust's repository wraps: getInstance returns it once AppRobust has built it. */
    private val source: BillingDataSource
        get() {
            // This read is kept only for its side effect: it makes AppRobust build its repository
            // before getInstance below is asked for the instance.
            AppRobust.instance.subscriptionRepository
            // The instance is fetched again on every access rather than held in a field, so each
            // helper reaches whatever object getInstance returns at that moment.
            return BillingDataSource.getInstance(
                application = AppRobust.instance,
                defaultScope = CoroutineScope(Dispatchers.Default),
                knownInappSKUs = BillConstants.IN_APP_SKUS_IDs,
                knownSubscriptionSKUs = BillConstants.SUBSCRIPTION_SKUS_IDs,
                autoConsumeSKUs = BillConstants.AUTO_CONSUME_SKUS
            )
        }

    /** In Play's purchase JSON, purchaseState 4 is pending (read back as Purchase.PurchaseState.PENDING). */
    private fun purchase(sku: String, pending: Boolean = false) = source.onPurchasesUpdated(
        ok, listOf(Purchase("""{"productId":"$sku","purchaseState":${if (pending) 4 else 0},"purchaseToken":"t-$sku"}""", "sig"))
    )

    /**
     * The price string is passed through untouched, so tests can see how a paywall handles each
     * form: "$4.99" is shown as is on PayWall1, while "1,299.99 $" on paywall 2 gives way to a
     * fixed price.
     */
    private fun monthlyDetails(price: String, title: String = "Premium month", description: String = "No ads") =
        source.onSkuDetailsResponse(ok, listOf(SkuDetails(JSONObject()
            .put("productId", SKU_MONTHLY_ID).put("type", "subs").put("price", price)
            .put("price_currency_code", "USD").put("title", title).put("description", description)
            .toString())))

    /**
     * runBlocking waits only until the deferred holder exists and then reads its current value; it
     * does not wait for that value to change.
     */
    private fun reclamaPaid() = runBlocking { Reclama.isAdsPaid.await().value }

    /** Reclama's flag follows on a background dispatcher: poll it, running the main looper too. */
    private fun awaitReclamaPaid(expected: Boolean) =
        TestApp.waitFor("Reclama paid = $expected", 5000) { reclamaPaid() == expected }

    /**
     * The looper is idled after the transaction and again after the click, so the paywall is
     * attached before the caller looks it up. Passing an existing activity lets a test reopen the
     * paywall after changing the stored paywall id.
     */
    private fun openPaywall(main: MainActivity = startMain()): MainActivity {
        main.transactionTo(FunsFrag()); TestApp.idle()
        main.findViewById<View>(R.id.billing).performClick(); TestApp.idle()
        return main
    }

    /**
     * Like TestApp.startMain, but keeps the controller: @After destroys the activity, else its resumed
     * paywalls would keep following the JVM-wide data source into the next tests.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /**
     * The steps match TestApp.acceptPolicy followed by TestApp.startMain with the default intent.
     * The one difference is that the controller is recorded before the activity is returned.
     */
    private fun startMain(): MainActivity {
        TestApp.acceptPolicy()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
    }

    /**
     * The cast throws ClassCastException unless the main container holds BillingContainerFrag, so
     * call this only after openPaywall. The result is null if no paywall child has been added yet.
     */
    private fun wall(main: MainActivity): Fragment? = (TestApp.screen(main) as BillingContainerFrag)
        .childFragmentManager.findFragmentById(R.id.billingContainer)

    /**
     * There is no null check, so an id that is missing from root fails with a NullPointerException
     * rather than an assertion message.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * commit writes synchronously, so the next openPaywall already reads the new id. Ids 1, 3 and
     * 5 pick their own screens, and 9 falls back to PayWall1.
     */
    private fun storePayWallId(id: Long) =
        TestApp.app.getSharedPreferences(BILLING, MODE_PRIVATE).edit().putLong(BILLING_ID_KEY, id).commit()

    @Before
    fun unpaidAtStart() {
        // Clearing the log makes each test's SUBS_INFO count start from zero.
        ShadowLog.clear()
        assertFalse(isAdFree())
    }

    @After
    fun restoreUnpaid() {
        // The activities are destroyed first, so no paywall is still observing while the purchases
        // below are reset.
        controllers.forEach { it.pause().stop().destroy() }
        TestApp.idle()
        // A pending purchase for each SKU replaces any purchased state, and isAdFree counts
        // pending as unpaid, as the yearly test shows.
        purchase(SKU_MONTHLY_ID, pending = true)
        purchase(SKU_YEARLY_ID, pending = true)
        TestApp.idle()
        assertFalse(isAdFree())
        // Reclama follows on a background dispatcher, so the reset is awaited here; otherwise it
        // could still read as paid when the next test begins.
        awaitReclamaPaid(false)
        // This flag is static, so it is reset here; otherwise the next test's back button would go
        // to ResultFrag instead of BoostFrag.
        BillingContainerFrag.bNavigateBackToResult = false
    }

    // ---- Job 1: ad-free check

    @Test
    fun adFreeChecksAnswerAtOnceFromThePurchaseState() {
        assertFalse(isAdFree())
        // The ranges checked here are the unpaid values. After the purchase both calls return
        // lower ranges, so Timings reads the purchase state on each call instead of fixing it at
        // startup.
        assertTrue(Timings.splashGOT() in 12500L..13499L)
        assertTrue(Timings.GOT() in 13000L..13099L)
        assertFalse(reclamaPaid())

        // No idle follows the purchase: isAdFree and Timings change synchronously, and only
        // Reclama has to be awaited.
        purchase(SKU_MONTHLY_ID)

        assertTrue(isAdFree())
        assertTrue(Timings.splashGOT() in 2000L..2499L)
        assertTrue(Timings.GOT() in 3500L..4499L)
        awaitReclamaPaid(true)
    }

    /**
     * In the sequence pending, purchased, pending, the latest purchase given for a SKU decides the
     * state, and pending counts as unpaid both in isAdFree and in Reclama.
     */
    @Test
    fun yearlySubscriptionAlsoPaysButAPendingOneDoesNot() {
        purchase(SKU_YEARLY_ID, pending = true)
        assertFalse(isAdFree())

        purchase(SKU_YEARLY_ID)
        assertTrue(isAdFree())
        awaitReclamaPaid(true)

        purchase(SKU_YEARLY_ID, pending = true)
        assertFalse(isAdFree())
        awaitReclamaPaid(false)
    }

    @Test
    fun clearingAdsDropsTheCachedOpenAd() {
        // This activity is not added to controllers because the test destroys it itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // An AppOpenAd subclass whose methods do nothing gives the cache a non-null value for the
        // destroy to clear.
        Reclama.mSplashAdMLD.value = object : AppOpenAd() {
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun show(activity: Activity) {}
        }

        // Only the activity's teardown runs between setting and checking the cached ad, so
        // destroying MainActivity is what empties it.
        controller.pause().stop().destroy()
        TestApp.idle()
        assertNull(Reclama.mSplashAdMLD.value)
    }

    // ---- Job 2: paywall

    @Test
    fun billingLinkOpensPaywallShowingMonthlyOfferAndBuyAsksPlay() {
        // With no paywall id stored, PayWall1 is the screen shown.
        val main = openPaywall()
        val wall = wall(main)
        assertTrue(wall is PayWall1)

        // The details arrive after the paywall is already showing, so the offer updates only
        // because the paywall observes the source; the idle lets that update run.
        monthlyDetails("$4.99", title = "One month", description = "Premium, no ads")
        TestApp.idle()
        val offer = wall!!.requireView().findViewById<View>(R.id.viewMonthly)
        assertEquals("One month", text(offer, R.id.tvDuration))
        assertEquals("$4.99", text(offer, R.id.tvPrice))
        // The description line is built from the price and fixed text; the SkuDetails description
        // plays no part in it.
        assertEquals("$4.99 a month, cancel any time", text(offer, R.id.tvDescription))

        wall.requireView().findViewById<View>(R.id.btnBuySubs).performClick()
        TestApp.idle()
        // Play is unavailable here, so the flow it launches comes back at once and the paywall stays.
        assertTrue(TestApp.screen(main) is BillingContainerFrag)
    }

    /**
     * getPayWallID returns "_" plus the stored id even when the id has no screen of its own, as 9
     * shows.
     */
    @Test
    fun storedPaywallIdPicksTheScreenAndItsEventSuffix() {
        var main = openPaywall()
        assertTrue(wall(main) is PayWall1)
        assertEquals("_1", getPayWallID())

        storePayWallId(3)
        main = openPaywall(main)
        assertTrue(wall(main) is PayWall3)
        assertEquals("_3", getPayWallID())

        storePayWallId(5)
        main = openPaywall(main)
        assertTrue(wall(main) is PayWall5)

        storePayWallId(9)
        main = openPaywall(main)
        assertTrue(wall(main) is PayWall1)
        assertEquals("_9", getPayWallID())
    }

    /**
     * Paywall 2 is used here; a price in any shape other than the tested "$4.99" form gives way to
     * the fixed "9,99 USD".
     */
    @Test
    fun priceOfAnotherShapeFallsBackToFixedPrice() {
        storePayWallId(2)
        val main = openPaywall()
        monthlyDetails("1,299.99 $")
        TestApp.idle()
        val root = wall(main)!!.requireView()
        assertEquals("9,99 USD", text(root, R.id.tvPrice))
        assertEquals("9,99 USD a month, cancel any time", text(root, R.id.tvDescription))
    }

    /**
     * Once purchased, both the button and the monthly price read "Purchased", and the button stops
     * taking clicks.
     */
    @Test
    fun purchasedSubscriptionShowsPurchasedAndBuyIsNotClickable() {
        val main = openPaywall()
        monthlyDetails("$4.99")
        TestApp.idle()
        purchase(SKU_MONTHLY_ID)
        TestApp.idle()

        val root = wall(main)!!.requireView()
        assertEquals("Purchased", text(root, R.id.btnBuySubs))
        assertEquals("Purchased", text(root.findViewById(R.id.viewMonthly), R.id.tvPrice))
        assertFalse(root.findViewById<View>(R.id.btnBuySubs).isClickable)
    }

    @Test
    fun subscribeEventIsLoggedOncePerChangeToPurchasedWithThePriceNumber() {
        // IS_SUBS_PURCHASED_KEY follows the subscription state both ways, while SUBS_INFO gets a
        // line only when the state changes to purchased.
        val flag = { SaveLoadData(TestApp.app).loadBoolean("IS_SUBS_PURCHASED_KEY") }
        val events = { ShadowLog.getLogsForTag("SUBS_INFO").map { it.msg } }
        openPaywall()
        // Given "US$ 4.99", the logged PRICE is 4.99, the number alone without the prefix.
        monthlyDetails("US$ 4.99")
        TestApp.idle()
        assertFalse(flag())

        purchase(SKU_MONTHLY_ID)
        TestApp.idle()
        assertTrue(flag())
        assertEquals(listOf("PRICE: 4.99, CURRENCY: USD, CONTENT_ID: $SKU_MONTHLY_ID"), events())

        // Another emission while still purchased (new details) logs nothing more.
        monthlyDetails("US$ 4.99", title = "Renamed")
        // A further purchased update while already purchased does not log again, even with new
        // details.
        purchase(SKU_MONTHLY_ID)
        TestApp.idle()
        assertEquals(1, events().size)

        // Going back to pending clears the flag without logging; buying again then logs a second
        // line, so each change from unpaid to paid is logged once.
        purchase(SKU_MONTHLY_ID, pending = true)
        TestApp.idle()
        assertFalse(flag())
        assertEquals(1, events().size)

        purchase(SKU_MONTHLY_ID)
        TestApp.idle()
        assertTrue(flag())
        assertEquals(2, events().size)
    }

    /**
     * No idle is needed after the click because Robolectric records the started intent as soon as
     * startActivity is called.
     */
    @Test
    fun discardOpensPlaySubscriptionsPage() {
        val main = openPaywall()
        wall(main)!!.requireView().findViewById<View>(R.id.btnDiscardSubs).performClick()

        // nextStartedActivity takes the most recent started intent off the recorded list.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=$SKU_MONTHLY_ID&package=${main.packageName}",
            intent.dataString
        )
    }

    /**
     * The flag is read when the back button is clicked, not when the paywall opens, so setting it
     * after openPaywall still sends back to ResultFrag.
     */
    @Test
    fun backGoesToBoostOrToResultByTheFlag() {
        val main = openPaywall()
        wall(main)!!.requireView().findViewById<View>(R.id.btnBackBilling).performClick()
        TestApp.idle()
        assertTrue(TestApp.screen(main) is BoostFrag)

        openPaywall(main)
        BillingContainerFrag.bNavigateBackToResult = true
        wall(main)!!.requireView().findViewById<View>(R.id.btnBackBilling).performClick()
        TestApp.idle()
        assertTrue(TestApp.screen(main) is ResultFrag)
    }

    /**
     * The loop checks pages 0 to 2, each with "Continue" and the description hidden, and clicks
     * once per page. After the third click the slider is on page 3 and offers the purchase.
     */
    @Test
    fun payWall5PagesThroughWithItsButtonBeforeOfferingBuy() {
        storePayWallId(5)
        val main = openPaywall()
        val root = wall(main)!!.requireView()
        val slider = root.findViewById<CardSliderViewPager>(R.id.cardSlider)
        val btn = root.findViewById<TextView>(R.id.btn)

        for (page in 0..2) {
            assertEquals(page, slider.currentItem)
            assertEquals("Continue", btn.text.toString())
            assertEquals(View.GONE, root.findViewById<View>(R.id.subsDescription).visibility)
            btn.performClick()
            TestApp.idle()
        }
        assertEquals(3, slider.currentItem)
        assertEquals("Buy it now", btn.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.subsDescription).visibility)
    }

    // ---- Job 3: premium cover

    @Test
    fun premiumCoverBackClosesOnlyTheCoverAndItsButtonOpensPaywall() {
        // Both fragments share one tag. findFragmentById returns the one added last, so the cover
        // is what screen() sees.
        val main = startMain()
        val cover = {
            main.supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainerView, DoublePhotosFragStub(), "DoublePhotosFragStub")
                .add(R.id.mainContainerView, PremiumCoverFrag(), "DoublePhotosFragStub")
                .commit()
            TestApp.idle()
            assertTrue(TestApp.screen(main) is PremiumCoverFrag)
        }

        cover()
        // The cover's back button removes only the cover, which leaves the page beneath it
        // showing.
        main.findViewById<View>(R.id.btnBackPremiumCover).performClick()
        TestApp.idle()
        assertTrue(TestApp.screen(main) is DoublePhotosFragStub)
        assertTrue(main.supportFragmentManager.fragments.none { it is PremiumCoverFrag })

        cover()
        // The cover's billing button replaces everything in the container with
        // BillingContainerFrag.
        main.findViewById<View>(R.id.btnGoBilling).performClick()
        TestApp.idle()
        assertTrue(TestApp.screen(main) is BillingContainerFrag)
        assertTrue(main.supportFragmentManager.fragments.none { it is PremiumCoverFrag || it is DoublePhotosFragStub })
    }
}
