/*
 * Shows the result screen after an optimization: it reads which of four basic and six extra
 * optimizations are stored as done, fills the result lines, a count out of ten and a progress
 * circle, and offers buttons for what is left. The stored flags, read fresh through
 * Helper.isItemOptimized on almost every check, are the shared state; basicOptsDone caches the
 * basic count and must be set by setUIInfoDependOnOptimizations before populateScreenWithButtons
 * and onResume read it. Clicks either open ProgressFrag with an optimization key or open an
 * extra-feature screen after setting its static bNavigateBackToResult flag. ButManager keeps an
 * ordered list of buttons, and the first visible one is moved into a top placeholder and animated.
 * A native ad from Reclama is shown in a frame unless the app is ad-free.
 */
package com.obvotra.group.rockbooster

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvotra.group.rockbooster.application.isAdFree
import com.obvotra.group.rockbooster.billing.PremiumCoverFrag
import com.obvotra.group.rockbooster.databinding.FragmentResultBinding
import com.obvotra.group.rockbooster.databinding.NativeAdLayoutBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.fragments.BatteryFragment
import com.obvotra.group.rockbooster.fragments.JunkFragment
import com.obvotra.group.rockbooster.fragments.RamFragment
import com.obvotra.group.rockbooster.fragments.TemperatureFragment
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFragStub
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.interfaces.AdapterCallBack
import com.obvotra.group.rockbooster.other.DialogOnResult
import com.obvotra.group.rockbooster.progress.ProgressFrag
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Permissions
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.Timings
import com.obvotra.group.rockbooster.utils.transactionTo
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay

/**
 * Implements AdapterCallBack through onOptimizeTypeButtonClick, whose position indexes
 * mBoostButtonDataArrayList.
 */
class ResultFrag : Fragment(), AdapterCallBack {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading bind outside that window throws a
     * NullPointerException.
     */
    private var _bind: FragmentResultBinding? = null
    private val bind get() = _bind!!
    /**
     * Filled by setData in a fixed order: the "more features" entry first when at least three
     * basic optimizations are done, then each undone basic entry in memory, battery, temperature,
     * junk order. Example: with memory and junk done the list is [battery, temperature], so
     * position 1 maps to TEMPERATURE_OPT_KEY.
     */
    private val mBoostButtonDataArrayList: ArrayList<BoostButtonData> = ArrayList()
    /**
     * Number of basic optimizations done, 0 to 4; stays 0 until setUIInfoDependOnOptimizations
     * runs.
     */
    private var basicOptsDone: Int = 0
    /**
     * Lazy cast of the host; it throws ClassCastException if the host is not a MainActivity and
     * must only be touched while attached.
     */
    private val myActivity: MainActivity by lazy { requireActivity() as MainActivity }
    private val butManager = ButManager()
    override fun onCreateView(linf: LayoutInflater, container: ViewGroup?, sis: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _bind = FragmentResultBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Reclama.loadNata(myActivity)
        // postEventsFO pre-increments FO_RESULT_VISIT_TIMES, so facebookFirstResult, which runs
        // next, sees the updated count; swapping the two calls changes which visit counts as the
        // first.
        postEventsFO()
        facebookFirstResult()
        setData()
        // Increments a stored visit count by one on each view creation; apply() writes it
        // asynchronously.
        val prefs = myActivity.getSharedPreferences("APP_ROCKET_PREFERENCES", Context.MODE_PRIVATE)
        val currentVisitNumber: Int = prefs.getInt("RESULT_ACTIVITY_PER_SESSION_KEY", 0)
        prefs.edit().putInt("RESULT_ACTIVITY_PER_SESSION_KEY", currentVisitNumber + 1).apply()
        // Replaces this screen with BoostFrag.
        bind.btnBackFromResult.setOnClickListener { myActivity.transactionTo(BoostFrag()) }
        // Picks the first undone basic optimization in the order memory, battery, temperature,
        // junk. Example: memory and battery done, temperature not done gives TEMPERATURE_OPT_KEY.
        // If all four are done, or memory is not done, the key stays MEMORY_OPT_KEY.
        bind.baseImageView.setOnClickListener {
            val millis = Timings.GOT()
            var id = "MEMORY_OPT_KEY"
            val memoryOptimized = Helper.isItemOptimized("MEMORY_OPT_KEY", myActivity)
            if (memoryOptimized) {
                val batteryOptimized = Helper.isItemOptimized("BATTERY_OPT_KEY", myActivity)
                if (!batteryOptimized) {
                    id = "BATTERY_OPT_KEY"
                } else {
                    val temperatureOptimized = Helper.isItemOptimized("TEMPERATURE_OPT_KEY", myActivity)
                    if (!temperatureOptimized) {
                        id = "TEMPERATURE_OPT_KEY"
                    } else {
                        val junkOptimized = Helper.isItemOptimized("JUNK_OPT_KEY", myActivity)
                        if (!junkOptimized) {
                            id = "JUNK_OPT_KEY"
                        }
                    }
                }
            }
            var permissionGranted = false
            if (ContextCompat.checkSelfPermission(myActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true
            }
            // Without the storage write permission the chosen key is dropped and ProgressFrag gets
            // an empty key.
            if (!permissionGranted) id = ""
            myActivity.transactionTo(ProgressFrag(millis, id))

        }
        // setUIInfoDependOnOptimizations must run before populateScreenWithButtons, because the
        // latter reads basicOptsDone to decide whether the extra buttons take part.
        setUIInfoDependOnOptimizations()
        setBasicOnClickListeners()
        setDopOnClickListeners()
        populateScreenWithButtons()
        // Only the frame's visibility depends on ad-free status; the ad observer below is
        // registered either way.
        if (isAdFree()) {
            bind.nativeAdFrame.visibility = View.GONE
        } else {
            bind.nativeAdFrame.visibility = View.VISIBLE
        }

        // One ad layout is inflated per view and reused for every emitted ad, being cleared out of
        // the frame and added again each time.
        val adViewBinding = NativeAdLayoutBinding.inflate(layoutInflater)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; a null ad
        // leaves any ad already shown in place.
        Reclama.nata.observe(viewLifecycleOwner) { nativeAd: NativeAd? ->
            if (nativeAd != null) {
                Reclama.populateNativkaView(nativeAd, adViewBinding.root)
                bind.nativeAdFrame.removeAllViews()
                bind.nativeAdFrame.addView(adViewBinding.root)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume after a 100 ms delay. The dialog shows only when the total is
        // exactly 3, e.g. 2 basic plus 1 extra; at 4 or more it does not, and it can appear again
        // on each resume while the total stays 3.
        lifecycleScope.launchWhenResumed {
            delay(100)
            // basicOptsDone comes from the last view creation, while the extra count is read fresh
            // here.
            val sum = basicOptsDone + getCountOfDopDone()
            if (sum == 3) {
                // Skips showing the dialog while the activity is finishing or already destroyed.
                if (!myActivity.isFinishing && !myActivity.isDestroyed) {
                    DialogOnResult().apply {
                        setCancelable(false)
                        show(myActivity.supportFragmentManager, "DialogOnResult")
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // remove nativka observing
        Reclama.nata.removeObservers(viewLifecycleOwner)
        _bind = null
        super.onDestroyView()
    }

    /**
     * Counts the done basic optimizations to decide whether the "more features" entry leads the
     * list, then appends one entry per undone basic optimization with its key and index 0 to 3.
     */
    private fun setData() {
        var x = 0
        if (Helper.isItemOptimized("MEMORY_OPT_KEY", myActivity)) x++
        if (Helper.isItemOptimized("BATTERY_OPT_KEY", myActivity)) x++
        if (Helper.isItemOptimized("TEMPERATURE_OPT_KEY", myActivity)) x++
        if (Helper.isItemOptimized("JUNK_OPT_KEY", myActivity)) x++
        if (x >= 3) {
            // This entry has no target fragment and no key, and index 4.
            mBoostButtonDataArrayList.add(
                    BoostButtonData(
                            resources.getString(R.string.tv_more_features),
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_more, null),
                            false, getString(R.string.tv_more_features), null, "", 4, requireActivity()
                    )
            )
        }
        if (!Helper.isItemOptimized("MEMORY_OPT_KEY", requireActivity())) {
            mBoostButtonDataArrayList.add(
                    BoostButtonData(
                            resources.getString(R.string.phone_boost),
                            ResourcesCompat.getDrawable(resources, R.drawable.rocket_booster, null),
                            true, getString(R.string.phone_boost), RamFragment(), "MEMORY_OPT_KEY", 0, requireActivity()
                    )
            )
        }
        if (!Helper.isItemOptimized("BATTERY_OPT_KEY", requireActivity())) {
            mBoostButtonDataArrayList.add(
                    BoostButtonData(
                            resources.getString(R.string.battery_saver),
                            ResourcesCompat.getDrawable(resources, R.drawable.battery_charger, null),
                            false, getString(R.string.battery_saver), BatteryFragment(), "BATTERY_OPT_KEY", 1, requireActivity()
                    )
            )
        }
        if (!Helper.isItemOptimized("TEMPERATURE_OPT_KEY", requireActivity())) {
            mBoostButtonDataArrayList.add(
                    BoostButtonData(
                            resources.getString(R.string.cpu_cooler),
                            ResourcesCompat.getDrawable(resources, R.drawable.cooler_icon, null),
                            false, getString(R.string.cpu_cooler), TemperatureFragment(), "TEMPERATURE_OPT_KEY", 2, requireActivity()
                    )
            )
        }
        if (!Helper.isItemOptimized("JUNK_OPT_KEY", requireActivity())) {
            mBoostButtonDataArrayList.add(
                    BoostButtonData(
                            resources.getString(R.string.junk_cleaner),
                            ResourcesCompat.getDrawable(resources, R.drawable.junk_icon, null),
                            false, getString(R.string.junk_cleaner), JunkFragment(), "JUNK_OPT_KEY", 3, requireActivity()
                    )
            )
        }
    }
    /**
     * For each done basic optimization it shows a result line and adds one to the sum, then writes
     * the total with extras as "n of 10", the number left and the progress. Example: 3 basic and 2
     * extra give 5 of 10, 5 left and progress 50.
     */
    private fun setUIInfoDependOnOptimizations() {
        var sum = 0
        if (Helper.isItemOptimized("MEMORY_OPT_KEY", myActivity)) {
            sum++
            val saved = Helper.getItemOptimizationData("MEMORY_DATA_SAVE_KEY", myActivity)
            val was = Helper.getItemOptimizationData("MEMORY_DATA_NOT_OPT_SAVE_KEY", myActivity)
            // Math.abs makes the order of the two stored values irrelevant; was 1200 and saved 900
            // show as 300 MB.
            val now = was - saved
            bind.result1.text = getString(R.string.result_ram_cleared) + " " + Math.abs(now) + " MB"
            bind.result1.visibility = View.VISIBLE
        }
        if (Helper.isItemOptimized("BATTERY_OPT_KEY", myActivity)) {
            sum++
            val boostedBy = Helper.getItemOptimizationData("BATTERY_DATA_SAVE_KEY", myActivity) / 100f
            val batPercent = getBatteryPercentage()

            // minutes of use at the current charge, 401 min for a full battery
            val totalMinutes = batPercent * 401 / 100f
            // total boosting time in minutes
            val boostedMinutes = (totalMinutes * (1f + boostedBy))
            val hoursInt = (boostedMinutes / 60f).toInt()
            val minutesInt = (boostedMinutes % 60f).toInt()
            // Formatted with the default locale.
            val tvText = String.format("%d h %d min", hoursInt, minutesInt)
            bind.result2.text = getString(R.string.result_battery) + " " + tvText
            bind.result2.visibility = View.VISIBLE
        }
        if (Helper.isItemOptimized("TEMPERATURE_OPT_KEY", myActivity)) {
            sum++
            val pref = "CPU temp: %.1f ℃"
            val currentCpuTemperature = Helper.getItemOptimizationData("TEMPERATURE_DATA_CPU_SAVE_KEY", myActivity)
            // The stored value is divided by ten, so 415 shows as 41.5.
            val tv = String.format(pref, currentCpuTemperature / 10f)
            bind.result3.text = tv
            bind.result3.visibility = View.VISIBLE
        }
        if (Helper.isItemOptimized("JUNK_OPT_KEY", myActivity)) {
            sum++
            bind.result4.visibility = View.VISIBLE
        }
        val tv = getString(R.string.optimization, "" + (sum + getCountOfDopDone()), "10")
        bind.tvOptimizationsCount.text = tv
        // Cached for populateScreenWithButtons and onResume, which run later.
        basicOptsDone = sum
        val notOpt = (10 - (basicOptsDone + getCountOfDopDone())).toString()
        val yetDone = getString(R.string.you_havent_done, notOpt)
        bind.tvYouHaveNotDone.text = yetDone

        // Ten points per done optimization, so ten done give 100.
        bind.circleProgressBar.progress = (basicOptsDone + getCountOfDopDone()) * 10f
    }

    /**
     * Reads the current charge as a percentage from the system BatteryManager.
     */
    private fun getBatteryPercentage(): Int {
        val bm: BatteryManager = myActivity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * position indexes the list built by setData, so it must match that order; wasClicked does not
     * affect the result.
     */
    override fun onOptimizeTypeButtonClick(position: Int, wasClicked: Boolean) {
        val millis = Timings.GOT()

        // A position outside the list throws IndexOutOfBoundsException; the "more features" entry
        // yields its empty key.
        val id = mBoostButtonDataArrayList[position].prefKey
        myActivity.transactionTo(ProgressFrag(millis, id))
    }

    /**
     * Basic buttons go through startSelectedOptimization, so junk cleaning gets the permission
     * check.
     */
    private fun setBasicOnClickListeners() {
        // next optimization case
        bind.btnBooster1.setOnClickListener { startSelectedOptimization("MEMORY_OPT_KEY") }
        bind.btnBooster2.setOnClickListener { startSelectedOptimization("BATTERY_OPT_KEY") }
        bind.btnBooster3.setOnClickListener { startSelectedOptimization("TEMPERATURE_OPT_KEY") }
        bind.btnBooster4.setOnClickListener { startSelectedOptimization("JUNK_OPT_KEY") }
    }

    /**
     * Each extra button sets its target class's static bNavigateBackToResult flag before the local
     * transactionTo replaces this screen.
     */
    private fun setDopOnClickListeners() {
        isAdFree()
        bind.btnDop3DoublePhoto.setOnClickListener {
            // contains logToFirebase
            DoublePhotosFrag.bNavigateBackToResult = true
            transactionTo(DoublePhotosFrag())
        }
        bind.btnDop4Antispam.setOnClickListener {
            SpamFrag.bNavigateBackToResult = true
            transactionTo(SpamFrag()) // contains logToFirebase
        }
        bind.btnDop1GameBooster.setOnClickListener {
            GameBoosterFrag.bNavigateBackToResult = true
            transactionTo(GameBoosterFrag())
        }
        bind.btnDop2BigFiles.setOnClickListener {
            FilesFrag.bNavigateBackToResult = true
            transactionTo(FilesFrag())
        }
        bind.btnDop5DelApps.setOnClickListener {
            ApkFrag.bNavigateBackToResult = true
            transactionTo(ApkFrag())
        }
        bind.btnDop6BatteryModes.setOnClickListener {
            BatModeFragment.bNavigateBackToResult = true
            transactionTo(BatModeFragment())
        }
    }

    /**
     * Without the permission Permissions.isGranted checks, the stub screen is shown instead of
     * DoublePhotosFrag, both under the premium cover.
     */
    private fun openDoublePhotosWithCover(v: View?) {
        if (Permissions.isGranted(myActivity)) {
            transactionWithCover(DoublePhotosFrag())
        } else {
            transactionWithCover(DoublePhotosFragStub())
        }
    }

    private fun openSpamWithCover(v: View?) {
        transactionWithCover(SpamFrag())
    }

    /**
     * Shadows the transactionTo extension used on myActivity: it logs an event, then replaces the
     * main container without a back stack entry. The event is the string form of B_USER_GO_DOP_,
     * the class name minus a trailing "Frag", and "_FrRes"; GameBoosterFrag gives
     * "GameBooster_FrRes", while BatModeFragment keeps its full name because it ends in
     * "Fragment".
     */
    private fun transactionTo(fragment: Fragment) {
        val screenTag = fragment.javaClass.simpleName
        Helper.logToFire("${BEvents.B_USER_GO_DOP_}" + screenTag.removeSuffix("Frag") + "_FrRes")
        val fm = myActivity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.mainContainerView, fragment, screenTag)
        ft.commit()
    }

    /**
     * Replaces the screen and then adds PremiumCoverFrag to the same container in one commit, so
     * the cover sits above the new screen.
     */
    private fun transactionWithCover(fragment: Fragment) {
        val screenTag = fragment.javaClass.simpleName
        val fm = myActivity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.mainContainerView, fragment, screenTag)
        ft.add(R.id.mainContainerView, PremiumCoverFrag(), screenTag)
        ft.commit()
    }

    /**
     * Stores the key in the companion, then goes straight to ProgressFrag unless the key is junk
     * cleaning and the permission is missing. In that case it builds two dialog listeners, each
     * pairing a "continue without" action with a retry (a new request with code 2, or the app's
     * settings page), hands them to Permissions.requestPermission and returns, leaving the next
     * step to those listeners.
     */
    fun startSelectedOptimization(key: String) {
        currentOptimization = key
        if (key == "JUNK_OPT_KEY" && !Permissions.isGranted(myActivity)) {
            val requestAgain = {
                try {
                    // Exceptions from the request are swallowed; the result arrives in
                    // onRequestPermissionsResult.
                    this@ResultFrag.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
                } catch (ex: Exception) {
                }
            }
            val startWithoutPermission = { myActivity.transactionTo(ProgressFrag(Timings.GOT(), key)) }
            val primaryListener = Permissions.getDialogListener(startWithoutPermission, requestAgain)
            val openAppSettings = {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI points the settings screen at this app's own details page.
                    intent.data = Uri.fromParts("package", myActivity.packageName, null)
                    myActivity.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            val startWithoutSettings = { myActivity.transactionTo(ProgressFrag(Timings.GOT(), key)) }
            val secondaryListener = Permissions.getDialogListener(startWithoutSettings, openAppSettings)
            Permissions.requestPermission(this, primaryListener, secondaryListener)
            return
        }
        myActivity.transactionTo(ProgressFrag(Timings.GOT(), key))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permissions handles the result before the base class sees it.
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows each basic button and the game booster button only while undone, then registers
     * buttons with ButManager in priority order so the first visible one can be moved to the top.
     */
    private fun populateScreenWithButtons() {
        // basic
        if (!Helper.isItemOptimized("MEMORY_OPT_KEY", myActivity)) bind.btnBooster1.visibility = View.VISIBLE else bind.btnBooster1.visibility = View.GONE
        if (!Helper.isItemOptimized("BATTERY_OPT_KEY", myActivity)) bind.btnBooster2.visibility = View.VISIBLE else bind.btnBooster2.visibility = View.GONE
        if (!Helper.isItemOptimized("TEMPERATURE_OPT_KEY", myActivity)) bind.btnBooster3.visibility = View.VISIBLE else bind.btnBooster3.visibility = View.GONE
        if (!Helper.isItemOptimized("JUNK_OPT_KEY", myActivity)) bind.btnBooster4.visibility = View.VISIBLE else bind.btnBooster4.visibility = View.GONE
        if (!Helper.isItemOptimized("DOP_1_OPT_KEY_GAME", myActivity)) bind.btnDop1GameBooster.visibility = View.VISIBLE else bind.btnDop1GameBooster.visibility = View.GONE


        // Cleared first so repeated calls do not stack duplicate entries.
        butManager.removeAllViews()
        // the first visible button in this order gets moved to the top
        butManager.addViewToManager(bind.btnBooster4)
        butManager.addViewToManager(bind.btnBooster1)
        butManager.addViewToManager(bind.btnBooster2)
        butManager.addViewToManager(bind.btnBooster3)
        //DOP
        if (basicOptsDone >= 3) {
            val dopDone = getCountOfOptimizedDopsAndSetVisibility()
            val tvOptCount = getString(R.string.optimization, "" + (basicOptsDone + dopDone), "10")
            bind.tvOptimizationsCount.text = tvOptCount
            butManager.addViewToManager(bind.btnDop1GameBooster)
            butManager.addViewToManager(bind.btnDop2BigFiles)
            butManager.addViewToManager(bind.btnDop3DoublePhoto)
            butManager.addViewToManager(bind.btnDop4Antispam)
            butManager.addViewToManager(bind.btnDop5DelApps)
            butManager.addViewToManager(bind.btnDop6BatteryModes)
            // With all ten done, the "not done yet" text is hidden.
            if (basicOptsDone + dopDone == 10) bind.tvYouHaveNotDone.visibility = View.GONE
        }

        val btn = butManager.getFirstVisibleView()

        // A view can have only one parent, so the button is detached before going into the
        // placeholder; the cast throws if its parent is not a LinearLayout.
        if (btn != null && btn.parent != null) {

            val p: ViewGroup = btn.parent as LinearLayout

            p.removeView(btn)
            val place = bind.topButtonPlaceHolder
            place.removeAllViews() // remove previous
            place.addView(btn) // add only one

            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_tap_to)
            btn.setTextColor(place.resources.getColor(R.color.rocket_white))
            btn.startAnimation(animation)
        }

    }

    /**
     * Only ever sets undone buttons to VISIBLE; a done extra keeps its current visibility, which
     * for the game booster is the GONE set in populateScreenWithButtons.
     */
    private fun getCountOfOptimizedDopsAndSetVisibility(): Int {
        var dopOptimizedSum = 0
        // 1
        if (!Helper.isItemOptimized(DOP_1_OPT_KEY_GAME, myActivity)) bind.btnDop1GameBooster.visibility = View.VISIBLE else dopOptimizedSum++
        // 2
        if (!Helper.isItemOptimized(DOP_2_OPT_KEY_BIG, myActivity)) bind.btnDop2BigFiles.visibility = View.VISIBLE else dopOptimizedSum++
        // 3
        if (!Helper.isItemOptimized(DOP_3_OPT_KEY_DOUBLE, myActivity)) bind.btnDop3DoublePhoto.visibility = View.VISIBLE else dopOptimizedSum++
        // 4
        if (!Helper.isItemOptimized(DOP_4_OPT_KEY_ANTISPAM, myActivity))
            bind.btnDop4Antispam.visibility = View.VISIBLE else dopOptimizedSum++
        // 5
        if (!Helper.isItemOptimized(DOP_5_OPT_KEY_DEL, myActivity)) bind.btnDop5DelApps.visibility = View.VISIBLE else dopOptimizedSum++
        // 6
        if (!Helper.isItemOptimized(DOP_6_OPT_KEY_BAT, myActivity)) bind.btnDop6BatteryModes.visibility = View.VISIBLE else dopOptimizedSum++
        return dopOptimizedSum
    }

    /**
     * Counts the same six flags without touching any view.
     */
    private fun getCountOfDopDone(): Int {
        var i = 0
        // on each new opt. add new key and value
        if (Helper.isItemOptimized(DOP_1_OPT_KEY_GAME, myActivity)) i++
        if (Helper.isItemOptimized(DOP_2_OPT_KEY_BIG, myActivity)) i++
        if (Helper.isItemOptimized(DOP_3_OPT_KEY_DOUBLE, myActivity)) i++
        if (Helper.isItemOptimized(DOP_4_OPT_KEY_ANTISPAM, myActivity)) i++
        if (Helper.isItemOptimized(DOP_5_OPT_KEY_DEL, myActivity)) i++
        if (Helper.isItemOptimized(DOP_6_OPT_KEY_BAT, myActivity)) i++
        return i
    }


    /**
     * In a first session, visits are logged with a numbered event starting at 1, since the counter
     * is pre-incremented; after 15 such visits, and outside a first session, the plain visit event
     * is logged instead.
     */
    private fun postEventsFO() {
        if (MainActivity.isFirstSessionStarted && FO_RESULT_VISIT_TIMES < 15) {
            Helper.logToFire(BEvents.B_FIRST_VISIT_RESULT_.name + ++FO_RESULT_VISIT_TIMES)
        } else {
            Helper.logToFire(BEvents.B_VISIT_RESULT.name)
        }
    }

    private fun facebookFirstResult() {
        // True only on the first visit of a first session, since postEventsFO has already raised
        // the counter to 1.
        if (MainActivity.isFirstSessionStarted && FO_RESULT_VISIT_TIMES <= 1) {
            Helper.logOnlyToFacebook(BEvents.B_FIRST_VISIT_RESULT_.name)
            Helper.logLevelToFacebook(BEvents.B_FIRST_VISIT_RESULT_.name)
        }
        Helper.logOnlyToFacebook(BEvents.B_VISIT_RESULT.name)
        Helper.logLevelToFacebook(BEvents.B_VISIT_RESULT.name)
    }


    /**
     * Holds buttons in insertion order; getFirstVisibleView checks each button's own visibility,
     * not its parents'.
     */
    inner class ButManager {
        private val allViews = mutableListOf<Button>()

        fun addViewToManager(btn: Button) {
            allViews.add(btn)
        }

        fun removeAllViews() {
            allViews.clear()
        }

        fun getFirstVisibleView(): Button? {
            return allViews.firstOrNull { it.visibility == View.VISIBLE }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it lasts for the process and is shared by every instance of
         * this screen.
         */
        var FO_RESULT_VISIT_TIMES: Int = 0
        /**
         * Written by startSelectedOptimization on each basic optimization start.
         */
        var currentOptimization = ""
        /**
         * Keys for the six extra optimizations; the basic keys are written out as literals where
         * they are used.
         */
        const val DOP_1_OPT_KEY_GAME = "DOP_1_OPT_KEY_GAME"
        const val DOP_2_OPT_KEY_BIG = "DOP_2_OPT_KEY_BIG"
        const val DOP_3_OPT_KEY_DOUBLE = "DOP_3_OPT_KEY_DOUBLE"
        const val DOP_4_OPT_KEY_ANTISPAM = "DOP_4_OPT_KEY_ANTISPAM"
        const val DOP_5_OPT_KEY_DEL = "DOP_5_OPT_KEY_DEL"
        const val DOP_6_OPT_KEY_BAT = "DOP_6_OPT_KEY_BAT"

    }
}
