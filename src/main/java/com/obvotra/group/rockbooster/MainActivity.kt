/*
 * Hosts the app's screens as fragments in one activity, picks what Back does from whichever tagged
 * fragment is present, and offers an exit dialog listing the boost tasks not yet optimized.
 * onCreate turns a push or panel intent code into navigateTo and opens BoostFrag. Each onResume
 * sets Tenjin consent and rebuilds the task list in setData. Back on BoostFrag builds the exit
 * dialog from that list, and tapping an item there returns through the AdapterCallBack method to
 * BoostFrag with that item's prefKey. Static bNavigateBackToResult flags on other fragment classes
 * are shared state that decides where Back leads from those screens.
 */
package com.obvotra.group.rockbooster

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.databinding.ExitDialogBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.fragments.BatteryFragment
import com.obvotra.group.rockbooster.fragments.JunkFragment
import com.obvotra.group.rockbooster.fragments.RamFragment
import com.obvotra.group.rockbooster.fragments.TemperatureFragment
import com.obvotra.group.rockbooster.functions.AboutFrag
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.interfaces.AdapterCallBack
import com.obvotra.group.rockbooster.notifications.NotHelper
import com.obvotra.group.rockbooster.notifications.RocketPushService
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.other.BaseActivity
import com.obvotra.group.rockbooster.splash.SplashKT
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.transactionTo
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.SessionLogger
import com.tenjin.android.TenjinSDK
import kotlin.system.exitProcess

/**
 * Implements AdapterCallBack so clicks on ResultAdapter items in the exit dialog come back here as
 * onOptimizeTypeButtonClick.
 */
class MainActivity : BaseActivity(), AdapterCallBack {
    /**
     * Holds only tasks whose pref key is not yet marked optimized, rebuilt by setData on every
     * resume; adapter positions index straight into this list, so the adapter must be given this
     * same instance.
     */
    private val mBoostButtonDataArrayList = ArrayList<BoostButtonData>()
    /**
     * Null until the first exit dialog is built; onOptimizeTypeButtonClick dereferences it with
     * !!, so that callback relies on the dialog having been shown.
     */
    private var exitDialog: Dialog? = null

    companion object {
        /**
         * Static, so it outlives this activity instance; -1 until getIntentAndNavigate maps a
         * notification code to a value from 0 to 3.
         */
        var navigateTo = -1
        var isFirstSessionStarted = false
        /**
         * Number of extra task buttons checked in getCountOfOptimizedDopsAndSetVisibility; when
         * the count reaches it, all four are done and the not-optimized text is hidden.
         */
        const val DOP_BTNS_ON_EXIT_DIALOG = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        isFirstSessionStarted = false
        // Runs after setContentView so the layout exists before a fragment transaction to
        // BoostFrag can be made.
        getIntentAndNavigate()
        SessionLogger.markInitialOpen()
        SessionLogger.logResultVisitEventToFire()
        // Ties the billing observer to this activity's lifecycle so it receives the same lifecycle
        // callbacks.
        lifecycle.addObserver(AppRobust.instance.subscriptionRepository.billingLifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
        val bPrivacy = SaveLoadData(this).loadBoolean("POLICY_ACCEPTED_PREF_KEY")
        val tenjin = TenjinSDK.getInstance(this, getString(R.string.TENJIN_API_KEY))
        // Opt-in or opt-out is applied on every resume before connect, so a consent change made
        // elsewhere takes effect the next time the activity resumes.
        if (bPrivacy)
            tenjin.optIn()
        else
            tenjin.optOut()

        tenjin.connect()

        // Rebuilt on each resume so tasks finished on other screens drop out of the exit dialog
        // list.
        setData()
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroy() {
        // Ad state is cleared before super.onDestroy while the activity is still intact.
        Reclama.clearAll()
        super.onDestroy()
    }

    /**
     * Schedules a restart through an alarm before ending the process with status 0.
     */
    private fun killApp() {
        NotHelper.restartWithAlarm(applicationContext)
        exitProcess(0)
    }

    /**
     * Tags are checked in a fixed order and the first match wins. ProgressFrag and GameBoosterFrag
     * swallow Back entirely, and only when no listed tag is present does the default behaviour
     * run.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("ProgressFrag") != null) {
            return
        }

        if (supportFragmentManager.findFragmentByTag("ResultFrag") != null) {
            transactionTo(BoostFrag())
            return
        }

        if (supportFragmentManager.findFragmentByTag("BoostFrag") != null) {
            showExitDialog()
            return
        }

        if (supportFragmentManager.findFragmentByTag("FunsFrag") != null) {
            transactionTo(BoostFrag())
            return
        }

        if (supportFragmentManager.findFragmentByTag("GameBoosterFrag") != null) {
            return
        }

        if (supportFragmentManager.findFragmentByTag("DoublePhotosFrag") != null) {
            navigateOnBackPressedAfterDop(DoublePhotosFrag.bNavigateBackToResult)
            return
        }

        if (supportFragmentManager.findFragmentByTag("SpamFrag") != null) {
            navigateOnBackPressedAfterDop(SpamFrag.bNavigateBackToResult)
            return
        }

        if (supportFragmentManager.findFragmentByTag("ApkFrag") != null) {
            navigateOnBackPressedAfterDop(ApkFrag.bNavigateBackToResult)
            return
        }

        if (supportFragmentManager.findFragmentByTag("AboutFrag") != null) {
            navigateOnBackPressedAfterDop(AboutFrag.bNavigateBackToResult)
            return
        }

        if (supportFragmentManager.findFragmentByTag("PPFrag") != null) {
            transactionTo(SplashKT())
            return
        }

        if (supportFragmentManager.findFragmentByTag("TSFrag") != null) {
            transactionTo(SplashKT())
            return
        }

        if (supportFragmentManager.findFragmentByTag("BillingContainerFrag") != null) {
            navigateOnBackPressedAfterBilling(BillingContainerFrag.bNavigateBackToResult)
            return
        }

        if (supportFragmentManager.findFragmentByTag("DoublePhotosFragStub") != null) {
            navigateOnBackPressedAfterDop(AboutFrag.bNavigateBackToResult)
            return
        }

        super.onBackPressed()
    }

    /**
     * Example: with the flag true, Back from SpamFrag goes to ResultFrag; with it false, it goes
     * to FunsFrag.
     */
    private fun navigateOnBackPressedAfterDop(bToResult: Boolean) = if (bToResult) {
        transactionTo(ResultFrag())
    } else {
        transactionTo(FunsFrag())
    }

    /**
     * Same choice as for the extra screens, except the fallback target is BoostFrag rather than
     * FunsFrag.
     */
    private fun navigateOnBackPressedAfterBilling(bToResult: Boolean) = if (bToResult) {
        transactionTo(ResultFrag())
    } else {
        transactionTo(BoostFrag())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the duplicate-photo delete request and only when the result is RESULT_OK;
        // a cancel or any other request code does nothing here.
        if (requestCode == DoublePhotosFrag.DEL_DOUBLE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // The user confirmed the delete of the duplicate photos.
            Helper.setItemOptimized("DOP_3_OPT_KEY_DOUBLE", this)
            Helper.logToFire(BEvents.B_DO_DOUBLE_PHOTO.name)
            // Skips navigation and dialogs on an activity that is finishing or destroyed, because
            // a fragment transaction or dialog show there is not allowed.
            if (!(isFinishing || isDestroyed)) {
                // With no interstitial loaded it navigates at once. Otherwise a non-cancelable
                // dialog runs a callback that calls both the mediation and the AdMob interstitial,
                // each passed the same back-to-result flag.
                if (Reclama.inter.value == null) {
                    navigateOnBackPressedAfterDop(DoublePhotosFrag.bNavigateBackToResult)
                } else {
                    val dialog = BTPreventDialog {
                        Reclama.showMediationInter(this, DoublePhotosFrag.bNavigateBackToResult)
                        Reclama.showAdmobInter(this, DoublePhotosFrag.bNavigateBackToResult)
                    }
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "animate")
                }
            }
        }
    }

    /**
     * A new Dialog is built on every call and replaces the one in exitDialog, so the callback
     * always dismisses the latest one.
     */
    private fun showExitDialog() {
        val dialogView = ExitDialogBinding.inflate(LayoutInflater.from(this))
        exitDialog = Dialog(this)
        exitDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog?.setContentView(dialogView.root)
        exitDialog?.setCanceledOnTouchOutside(true)
        exitDialog?.window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
        val quitButton = exitDialog!!.findViewById<TextView>(R.id.quitButton)
        val optimizeButton = exitDialog!!.findViewById<TextView>(R.id.optimizeButton)
        val notOptimizedTextView = exitDialog!!.findViewById<TextView>(R.id.tvNotOptimized)
        val radioRecyclerViewMain = exitDialog!!.findViewById<RecyclerView>(R.id.optimizeRecycleView)
        val dialogLayout = exitDialog!!.findViewById<ConstraintLayout>(R.id.dialogLayout)
        dialogLayout.clipToOutline = true
        // Quit cancels the dialog and finishes the activity. Optimize only closes the dialog,
        // leaving BoostFrag on screen.
        quitButton.setOnClickListener {
            exitDialog?.cancel()
            finish()
        }
        optimizeButton.setOnClickListener { exitDialog?.cancel() }
        // Collects the entries whose isOptimized is false and clears isClicked on each, so no item
        // shows as selected when the dialog opens.
        val notOptimizedItems: MutableList<BoostButtonData> = java.util.ArrayList()
        for (j in mBoostButtonDataArrayList.indices) {
            if (!mBoostButtonDataArrayList[j].isOptimized) {
                notOptimizedItems.add(mBoostButtonDataArrayList[j])
            }
        }
        for (item in notOptimizedItems) {
            item.isClicked = false
        }
        // With no pending task, the list is hidden and the extra task buttons are shown instead.
        // Example: if three of the four extras are optimized, the count is 3, one button shows,
        // and the not-optimized text stays; at 4 the text is hidden too.
        if (notOptimizedItems.size == 0) {
            //should be gone now
            radioRecyclerViewMain.visibility = View.GONE
            val optimizedDopsCount = getCountOfOptimizedDopsAndSetVisibility(dialogView)
            setDopOnClickListeners(dialogView, exitDialog!!)
            if (optimizedDopsCount == DOP_BTNS_ON_EXIT_DIALOG) {
                notOptimizedTextView.visibility = View.GONE
            }
        }
        // The adapter receives the full list rather than the filtered one, so a click position
        // maps directly onto mBoostButtonDataArrayList.
        val adapter = ResultAdapter(mBoostButtonDataArrayList, this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        radioRecyclerViewMain.adapter = adapter
        radioRecyclerViewMain.layoutManager = layoutManager
        radioRecyclerViewMain.setHasFixedSize(true)
        exitDialog!!.show()
    }

    /**
     * Each of the four keys is checked. An unoptimized one makes its button visible, and an
     * optimized one adds to the count, so the result ranges from 0 to 4; buttons are never hidden
     * here.
     */
    private fun getCountOfOptimizedDopsAndSetVisibility(bind: ExitDialogBinding): Int {
        var count = 0

        if (!Helper.isItemOptimized("DOP_1_OPT_KEY_GAME", this)) {
            //show btn
            bind.btnDop1GameBooster.visibility = View.VISIBLE
        } else {
            count++
        }

        if (!Helper.isItemOptimized("DOP_2_OPT_KEY_BIG", this)) {
            //show btn
            bind.btnDop2BigFiles.visibility = View.VISIBLE
        } else {
            count++
        }

        if (!Helper.isItemOptimized("DOP_5_OPT_KEY_DEL", this)) {
            //show btn
            bind.btnDop5DelApps.visibility = View.VISIBLE
        } else {
            count++
        }

        if (!Helper.isItemOptimized("DOP_6_OPT_KEY_BAT", this)) {
            //show btn
            bind.btnDop6BatteryModes.visibility = View.VISIBLE
        } else {
            count++
        }

        return count
    }

    /**
     * Each button closes the dialog, clears the target screen's back-to-result flag, and opens
     * that screen. For ApkFrag this makes Back lead to FunsFrag, as handled in onBackPressed.
     */
    private fun setDopOnClickListeners(bind: ExitDialogBinding, exitDialog: Dialog) {
        bind.btnDop1GameBooster.setOnClickListener {
            exitDialog.cancel()
            GameBoosterFrag.bNavigateBackToResult = false
            transactionTo(GameBoosterFrag())
        }

        bind.btnDop2BigFiles.setOnClickListener {
            exitDialog.cancel()
            FilesFrag.bNavigateBackToResult = false
            transactionTo(FilesFrag())
        }

        bind.btnDop5DelApps.setOnClickListener {
            exitDialog.cancel()
            ApkFrag.bNavigateBackToResult = false
            transactionTo(ApkFrag())
        }

        bind.btnDop6BatteryModes.setOnClickListener {
            exitDialog.cancel()
            BatModeFragment.bNavigateBackToResult = false
            transactionTo(BatModeFragment())
        }
    }

    /**
     * Dismisses the dialog first, then hands the chosen item's prefKey to BoostFrag only if that
     * fragment is present under its tag.
     */
    override fun onOptimizeTypeButtonClick(position: Int, wasClicked: Boolean) {
        exitDialog!!.dismiss()
        val prefKey = mBoostButtonDataArrayList[position].prefKey
        val fragment = supportFragmentManager.findFragmentByTag("BoostFrag")
        if (fragment is BoostFrag) {
            fragment.onOptimizeButtonClickWithKey(prefKey)
        }
    }

    /**
     * Acts only when the extra is present. The codes map as follows: 0 and 1111 give 0; 3, 401,
     * 402 and 4444 give 1; 1, 2222, 101, 102 and 103 give 2; 2 and 3333 give 3. Example: code 402
     * sets navigateTo to 1 and logs two events. An unlisted code leaves navigateTo unchanged but
     * still clears the notification and opens BoostFrag.
     */
    private fun getIntentAndNavigate() {
        if (intent.hasExtra("PUSH_CLICKED_KEY")) {
            // Codes of the clicked push notification or notification panel button
            when (intent.getIntExtra("PUSH_CLICKED_KEY", 0)) {
                0 -> {
                    navigateTo = 0
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_BOOST.name)
                }

                1 -> {
                    navigateTo = 2
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_BATTERY.name)
                }

                2 -> {
                    navigateTo = 3
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_CPU.name)
                }

                3 -> {
                    navigateTo = 1
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_JUNK.name)
                }

                401 -> {
                    navigateTo = 1
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_APP_ADD.name)
                }

                402 -> {
                    navigateTo = 1
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_APP_DEL.name)
                }

                1111 -> {
                    navigateTo = 0
                    Helper.logToFire(BEvents.B_USER_CLICK_PANEL_1.name)
                }

                2222 -> {
                    navigateTo = 2
                    Helper.logToFire(BEvents.B_USER_CLICK_PANEL_2.name)
                }

                3333 -> {
                    navigateTo = 3
                    Helper.logToFire(BEvents.B_USER_CLICK_PANEL_3.name)
                }

                4444 -> {
                    navigateTo = 1
                    Helper.logToFire(BEvents.B_USER_CLICK_PANEL_4.name)
                }

                101 -> {
                    navigateTo = 2
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_CHARGE.name)
                }

                102 -> {
                    navigateTo = 2
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_30BAT.name)
                }

                103 -> {
                    navigateTo = 2
                    Helper.logToFire(BEvents.B_USER_CLICK_ANY_PUSH.name)
                    Helper.logToFire(BEvents.B_USER_CLICK_PUSH_CHARGE_STOP.name)
                }
            }

            // Removes the posted push notification by its fixed id, whichever code was received.
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(RocketPushService.ID_PUSH)

            transactionTo(BoostFrag())
        }
    }

    /**
     * Clears the list first so repeated resumes do not duplicate entries. It then appends memory,
     * battery, temperature and junk tasks in that order, skipping any whose key is marked
     * optimized, and each item carries its own fixed index from 0 to 3.
     */
    private fun setData() {
        mBoostButtonDataArrayList.clear()
        if (!Helper.isItemOptimized("MEMORY_OPT_KEY", this)) mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.phone_boost),
                ResourcesCompat.getDrawable(resources, R.drawable.rocket_booster, null),
                true,
                getString(R.string.phone_boost),
                RamFragment(),
                "MEMORY_OPT_KEY",
                0,
                this
            )
        )

        if (!Helper.isItemOptimized("BATTERY_OPT_KEY", this)) mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.battery_saver),
                ResourcesCompat.getDrawable(resources, R.drawable.battery_charger, null),
                false,
                getString(R.string.battery_saver),
                BatteryFragment(),
                "BATTERY_OPT_KEY",
                1,
                this
            )
        )
        if (!Helper.isItemOptimized("TEMPERATURE_OPT_KEY", this)) mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.cpu_cooler),
                ResourcesCompat.getDrawable(resources, R.drawable.cooler_icon, null),
                false,
                getString(R.string.cpu_cooler),
                TemperatureFragment(),
                "TEMPERATURE_OPT_KEY",
                2,
                this
            )
        )
        if (!Helper.isItemOptimized("JUNK_OPT_KEY", this)) mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.junk_cleaner),
                ResourcesCompat.getDrawable(resources, R.drawable.junk_icon, null),
                false,
                getString(R.string.junk_cleaner),
                JunkFragment(),
                "JUNK_OPT_KEY",
                3,
                this
            )
        )
    }

    /**
     * Clears the bundle without calling super, so no view or fragment state is saved, and a
     * recreated activity starts without restored fragments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }
}
