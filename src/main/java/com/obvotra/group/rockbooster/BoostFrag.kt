/*
 * Shows the main boost screen: a horizontal list of five optimization entries, a large optimize
 * button, and a sliding panel of extra tools. The entries live in mBoostButtonDataArrayList, which
 * this fragment fills and hands to BoostButtonsRecycleViewAdapter. The adapter reports selections
 * back through onOptimizeTypeButtonClick, which switches between the done state and the animated
 * tap prompt and, on a real click, starts the optimization. Most optimizations go through
 * navigateToProgressProcess to a ProgressFrag; the game booster key opens GameBoosterFrag directly
 * instead. Junk cleaning is gated on storage permission through requestPermission, and the policy
 * dialog and ad setup both depend on the stored POLICY_ACCEPTED_PREF_KEY flag.
 */
package com.obvotra.group.rockbooster

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotra.group.rockbooster.application.AppRobust
import com.obvotra.group.rockbooster.application.isAdFree
import com.obvotra.group.rockbooster.billing.BillingContainerFrag
import com.obvotra.group.rockbooster.billing.PremiumCoverFrag
import com.obvotra.group.rockbooster.databinding.FragmentBoostBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.fragments.BatteryFragment
import com.obvotra.group.rockbooster.fragments.GameBoostOnMainFrag
import com.obvotra.group.rockbooster.fragments.JunkFragment
import com.obvotra.group.rockbooster.fragments.RamFragment
import com.obvotra.group.rockbooster.fragments.TemperatureFragment
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.functions.antiSpam.SpamFrag
import com.obvotra.group.rockbooster.functions.batteryModes.BatModeFragment
import com.obvotra.group.rockbooster.functions.deleteApks.ApkFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFrag
import com.obvotra.group.rockbooster.functions.doublePhotos.DoublePhotosFragStub
import com.obvotra.group.rockbooster.functions.gameBooster.GameBoosterFrag
import com.obvotra.group.rockbooster.functions.largeFiles.FilesFrag
import com.obvotra.group.rockbooster.interfaces.AdapterCallBack
import com.obvotra.group.rockbooster.notifications.RocketPushService
import com.obvotra.group.rockbooster.other.AcceptPolicyDialog
import com.obvotra.group.rockbooster.other.DialogPermRationale
import com.obvotra.group.rockbooster.progress.ProgressFrag
import com.obvotra.group.rockbooster.utils.FOHelper
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Permissions
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.Timings
import com.obvotra.group.rockbooster.utils.transactionTo
import kotlinx.coroutines.flow.first

/**
 * Acts as the AdapterCallBack for its own list adapter, so selection changes in the recycler call
 * back into onOptimizeTypeButtonClick here.
 */
class BoostFrag : Fragment(), AdapterCallBack {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws a NullPointerException
     * if it is read outside that window, for example from a listener that fires after the view is
     * gone.
     */
    private var _bind: FragmentBoostBinding? = null
    private val binding get() = _bind!!
    private lateinit var boostButtonsRecycleViewAdapter: BoostButtonsRecycleViewAdapter
    /**
     * Cast on first use; throws ClassCastException if the host activity is not MainActivity.
     */
    val mainActivity: MainActivity by lazy { requireActivity() as MainActivity }
    /**
     * List position of the entry last reported by the adapter, not its BoostButtonData.index; the
     * loop in onStart maps an index to a position.
     */
    private var position = 0
    /**
     * Filled by setData in onViewCreated; onStart, navigateTo and the click handlers all index
     * into it by list position.
     */
    private val mBoostButtonDataArrayList = ArrayList<BoostButtonData>()
    private var isEnabled = true

    override fun onCreateView(
        linf: LayoutInflater,
        container: ViewGroup?,
        sis: Bundle?,
    ): View? {
        // Runs before inflation and reads only stored preferences, so it needs a context but no
        // views.
        markFirstOnMainWithPolicy()
        _bind = FragmentBoostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferred until the fragment is resumed, so the policy dialog is shown only while
        // fragment transactions are allowed.
        lifecycleScope.launchWhenResumed {
            checkForPolicyAndLoadInter()
        }
        Log.d("logToFire", "onViewCreated")

        // Ads are initialised only after the policy has been accepted; on a run without acceptance
        // this block is skipped and only the dialog from the coroutine above appears.
        if (SaveLoadData(requireContext()).loadBoolean("POLICY_ACCEPTED_PREF_KEY")) {
            AppRobust.instance.initializeIronSource(requireActivity())
            Reclama.loadMediationInter()
        }

        // Must run before the adapter is built, because the adapter is constructed with this list.
        setData()
        boostButtonsRecycleViewAdapter = BoostButtonsRecycleViewAdapter(
            requireContext(),
            mBoostButtonDataArrayList,
            this
        )

        with(binding.boostListRecyclerView) {
            adapter = boostButtonsRecycleViewAdapter
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Fixed size tells RecyclerView that item changes do not resize the list view itself,
            // so it can skip relayout of the container.
            setHasFixedSize(true)
        }

        binding.btnGoMoreActivity.setOnClickListener { requireActivity().transactionTo(FunsFrag()) }

        // Turns the more-tools button red once at least three of the ten tracked optimizations are
        // done; for example, memory, junk and battery done gives a count of 3 and the red
        // background.
        if (getCountOfAllOptimizationsDone() >= 3) {
            binding.btnGoMoreActivity.background = requireContext().getDrawable(R.drawable.bg_long_button_red)
        }

        // The billing shortcut is hidden, but it keeps a click handler that logs the manual
        // billing event before opening BillingContainerFrag.
        binding.goBilling.apply {
            visibility = View.GONE
            setOnClickListener {
                Helper.logToFire(BEvents.BIL_SHOW_MANUALLY.name)
                transactionTo(BillingContainerFrag())
            }
        }

        val an = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_tap_to)
        binding.imgMoreArrowDown.startAnimation(an)

        setSlidingPanelButtonsOnClick()

        // The center button calls onOptimizeButtonClick with its default realOpt = true, so the
        // junk storage permission check applies.
        binding.imageInnerButton.setOnClickListener { onOptimizeButtonClick() }
    }

    override fun onStart() {
        super.onStart()
        // check if item was optimized before
        val key =
            when (mBoostButtonDataArrayList.getOrNull(boostButtonsRecycleViewAdapter.getSelectedItem())?.index) {
                0 -> "MEMORY_OPT_KEY"
                1 -> "JUNK_OPT_KEY"
                2 -> "BATTERY_OPT_KEY"
                3 -> "TEMPERATURE_OPT_KEY"
                else -> "MEMORY_OPT_KEY"
            }
        // The key comes from the adapter's selected entry index: 0 to 3 map to their own keys,
        // while index 4 (DOP_1_OPT_KEY_GAME) or no valid selection falls back to MEMORY_OPT_KEY.
        // With the game entry selected, the memory state is therefore shown.
        if (Helper.isItemOptimized(key, requireContext())) {
                binding.doneImage.visibility = View.VISIBLE
                binding.tapToOptimizeView.animation = null
                binding.imageInnerButton.animation = null
                binding.tapToTextView.visibility = View.GONE
                binding.optimizeTV.setTextColor(Color.BLACK)
                binding.optimizeTV.text = getString(R.string.optimized)
            } else {
                binding.doneImage.visibility = View.GONE
                binding.tapToTextView.visibility = View.VISIBLE
                binding.tapToTextView.setTextColor(Color.RED)

                binding.optimizeTV.setTextColor(Color.RED)
                val an = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_tap_to)
                binding.tapToOptimizeView.startAnimation(an)
                binding.imageInnerButton.startAnimation(an)
            }
        // Waits until the recycler is about to draw, so the adapter has its items in place before
        // a selection is pushed into it.
        OneShotPreDrawListener.add(binding.boostListRecyclerView) {
             // A value other than -1 is a BoostButtonData.index requested after a notification
             // opened the app; the push is dismissed by its ID first.
             if (MainActivity.navigateTo != -1) {
                // after notification received
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE).run {
                    (this as NotificationManager).cancel(RocketPushService.ID_PUSH)
                }
                // Maps the requested index to a list position. With navigateTo = 2 and entries in
                // setData order, the counter goes 0, 1, 2, stops at the match, clears the request
                // and opens position 2. If nothing matches, the counter ends at the last position
                // and navigateTo keeps its value.
                var indexToOpen = -1
                for (data in mBoostButtonDataArrayList) {
                    indexToOpen++
                    if (data.index == MainActivity.navigateTo) {
                        MainActivity.navigateTo = -1
                        break
                    }
                }
                navigateTo(indexToOpen)

            } else navigateTo(0)
        }

    }

    /**
     * Resets isClicked on that entry before handing the position to the adapter. num must be a
     * valid list position, so -1 or anything at or past the list size throws
     * IndexOutOfBoundsException.
     */
    private fun navigateTo(num: Int) {
        mBoostButtonDataArrayList[num].isClicked = false
        boostButtonsRecycleViewAdapter.setOnItemClick(num, binding.boostListRecyclerView)
    }


    override fun onResume() {
        super.onResume()
        // Re-sorts on every resume, then selects list position 0, which is whichever entry the
        // adapter's sort leaves first.
        boostButtonsRecycleViewAdapter.sortButtons()
        navigateTo(0)
    }

    /**
     * Suspends until resumed, then shows the rationale dialog if it has not been shown yet and
     * waits on its choice flow for the first non-zero value. A choice of 2 ends here without any
     * system permission request.
     */
    private fun requestPermission() {
        lifecycleScope.launchWhenResumed {
            if (!FOHelper.isPermRationaleShown()) {
                val dr = DialogPermRationale()
                try {
                    dr.show(requireActivity().supportFragmentManager, null)
                    if (dr.choice.first { it != 0 } == 2) return@launchWhenResumed
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Declining falls back to onOptimizeButtonClick(false), which skips the permission
            // gate and starts the selected optimization anyway.
            val onNeg1: () -> Unit =  {onOptimizeButtonClick(false)}
            val onPos1: () -> Unit = {
                try {
                    // Request code 2 is what Permissions.onRequestPermissionsResult receives
                    // through the override below.
                    requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 2)
                } catch (e: Exception) {
                }
            }
            // Receives two listener pairs. Both negative actions run the same fallback, while the
            // second pair's positive action opens this app's system details screen, where the
            // permission can be granted by hand.
            Permissions.requestPermission(
                this@BoostFrag, Permissions.getDialogListener(onNeg1, onPos1),
                Permissions.getDialogListener(
                    { onOptimizeButtonClick(false) },
                    { try {
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", mainActivity.packageName, null)
                            mainActivity.startActivity(this)
                        }
                    } catch (e: Exception) { } })
            )
        }
    }

    @SuppressLint("InlinedApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded before super, so Permissions sees each result of this fragment's requests,
        // including code 2.
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Builds the five entries in fixed order with data index 0 to 4. Only the memory entry passes
     * true for the boolean after its icon. Each entry gets a fresh fragment instance and the
     * preference key that stores its optimized state.
     */
    private fun setData() {

        mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.phone_boost),
                ResourcesCompat.getDrawable(resources, R.drawable.rocket_booster, null), true,
                getString(R.string.phone_boost), RamFragment(),
                "MEMORY_OPT_KEY", 0, requireContext()
            )
        )
        mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.junk_cleaner),
                ResourcesCompat.getDrawable(resources, R.drawable.junk_icon, null), false,
                getString(R.string.junk_cleaner), JunkFragment(),
                "JUNK_OPT_KEY", 1, requireContext()
            )
        )
        mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.battery_saver),
                ResourcesCompat.getDrawable(resources, R.drawable.battery_charger, null), false,
                getString(R.string.battery_saver), BatteryFragment(),
                "BATTERY_OPT_KEY", 2, requireContext()
            )
        )
        mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.cpu_cooler),
                ResourcesCompat.getDrawable(resources, R.drawable.cooler_icon, null), false,
                getString(R.string.cpu_cooler), TemperatureFragment(),
                "TEMPERATURE_OPT_KEY", 3, requireContext()
            )
        )
        mBoostButtonDataArrayList.add(
            BoostButtonData(
                resources.getString(R.string.tv_game_booster),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_game_booster, null), false,
                getString(R.string.tv_game_booster), GameBoostOnMainFrag(),
                "DOP_1_OPT_KEY_GAME", 4, requireContext()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed; any
        // later access through binding throws.
        _bind = null
    }

    /**
     * Called by the adapter with a list position. When click is false it only refreshes the done
     * or tap-to-optimize state and the title; when click is true it also starts the optimization
     * for that entry.
     */
    override fun onOptimizeTypeButtonClick(clickedPosition: Int, click: Boolean) {
        // The entry at this position decides below which state is shown: the done state needs both
        // its stored optimized flag and a non-null fragment, otherwise the animated tap prompt
        // appears.
        position = clickedPosition

        // check if item was optimized before
        if (mBoostButtonDataArrayList[position].isOptimized &&
            mBoostButtonDataArrayList[position].fragment != null) {
                binding.doneImage.visibility = View.VISIBLE
                binding.tapToOptimizeView.animation = null
                binding.imageInnerButton.animation = null
                binding.tapToTextView.visibility = View.GONE
                binding.optimizeTV.setTextColor(Color.BLACK)
                binding.optimizeTV.text = getString(R.string.optimized)
            } else {
                binding.doneImage.visibility = View.GONE
                binding.tapToTextView.visibility = View.VISIBLE
                binding.tapToTextView.setTextColor(Color.RED)

                binding.optimizeTV.setTextColor(Color.RED)
                // One animation instance drives both views, so their pulse stays in sync.
                val an = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_tap_to)
                binding.tapToOptimizeView.startAnimation(an)
                binding.imageInnerButton.startAnimation(an)
                binding.optimizeTV.text = getString(R.string.optimize)
            }



        if (click) {
            // The adapter can call back after the fragment has detached; without a context,
            // neither the permission check nor the navigation can run.
            if (context == null) {
                return
            }

            val key = mBoostButtonDataArrayList[position].prefKey
            // Junk cleaning without storage permission detours into the permission flow and
            // returns before the title is updated.
            if (key == "JUNK_OPT_KEY" && !Permissions.isGranted(mainActivity)) {
                requestPermission()
                return
            }
            Helper.logToFire(BEvents.B_REAL_FROM_MAIN_.name + key)
            navigateToProgressProcess(key)

        }
        if(position != 5)
            binding.titleTextView.text =  mBoostButtonDataArrayList[position].title
        else
            mBoostButtonDataArrayList[position].isClicked = false
    }

    /**
     * Starts the optimization for each entry whose isClicked flag is set. realOpt false, passed by
     * the permission dialogs' negative actions, skips the junk permission gate so the user still
     * gets an optimization.
     */
    fun onOptimizeButtonClick(realOpt: Boolean = true) {
        for (data in mBoostButtonDataArrayList) {
            if (data.isClicked) {
                if (context == null) {
                    return
                }
                if (data.prefKey == "JUNK_OPT_KEY" && !Permissions.isGranted(mainActivity) && realOpt) {
                    requestPermission()
                    return
                }
                navigateToProgressProcess(data.prefKey)
                Helper.logToFire(BEvents.B_REAL_FROM_MAIN_.name + data.prefKey)
                binding.tapToOptimizeView.animation = null
                binding.imageInnerButton.animation = null
                isEnabled = false
            }
        }
    }

    /**
     * Optimizes by preference key instead of by selection, with the same junk permission gate but
     * no context check.
     */
    fun onOptimizeButtonClickWithKey(key: String) {
        if (key == "JUNK_OPT_KEY" && !Permissions.isGranted(mainActivity)) {
            requestPermission()
            return
        }
        navigateToProgressProcess(key)
        Helper.logToFire(BEvents.B_REAL_FROM_MAIN_.name + key)
    }


    /**
     * Marks finished tools, hides both lock icons, and wires each panel button to open its tool
     * with the tool's static bNavigateBackToResult cleared. For the game booster, that flag is set
     * true only in navigateToProgressProcess, which tells panel entry apart from the main optimize
     * flow.
     */
    private fun setSlidingPanelButtonsOnClick() {
        setOptimized()

        binding.apply {
            isAdFree()
            isAdFree()
            btnRemoveDoublePhoto.setOnClickListener {
                openDoublePhotosFromPanel(it)
            }
            btnAntispam.setOnClickListener {
                openSpamFromPanel(it)
            }
            imgDoublePhotoLocked.visibility = View.INVISIBLE
            imgAntispamLocked.visibility = View.INVISIBLE

            btnGameBooster.setOnClickListener {
                GameBoosterFrag.bNavigateBackToResult = false
                transactionTo(GameBoosterFrag())
            }
            btnCleanLargeFiles.setOnClickListener {
                FilesFrag.bNavigateBackToResult = false
                transactionTo(FilesFrag())
            }
            btnDeleteApps.setOnClickListener {
                ApkFrag.bNavigateBackToResult = false
                transactionTo(ApkFrag())
            }
            btnBatteryMode.setOnClickListener {
                BatModeFragment.bNavigateBackToResult = false
                transactionTo(BatModeFragment())
            }
        }
    }

    /**
     * Like the other panel buttons, clears the target's static bNavigateBackToResult before
     * replacing the screen.
     */
    private fun openDoublePhotosFromPanel(view: View) {
        DoublePhotosFrag.bNavigateBackToResult = false
        transactionTo(DoublePhotosFrag())
    }
    private fun openSpamFromPanel(view: View) {
        SpamFrag.bNavigateBackToResult = false
        transactionTo(SpamFrag())
    }

    private fun openDoublePhotosWithCover(view: View) {
        if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            transactionWithCover(DoublePhotosFrag())
        } else {
            transactionWithCover(DoublePhotosFragStub())
        }
    }
    private fun openSpamWithCover(view: View) {
        transactionWithCover(SpamFrag())
    }

    /**
     * Reads the six panel tools' stored optimized keys; it is called only from onViewCreated, so
     * these marks reflect the state when the view was created.
     */
    private fun setOptimized() {
        binding.apply {
            setOptimized(ivOptimizedGameBooster, "DOP_1_OPT_KEY_GAME")
            setOptimized(ivOptimizedCleanLargeFiles, "DOP_2_OPT_KEY_BIG")
            setOptimized(ivOptimizedRemoveDoublePhoto, "DOP_3_OPT_KEY_DOUBLE")
            setOptimized(ivOptimizedAntispam, "DOP_4_OPT_KEY_ANTISPAM")
            setOptimized(ivOptimizedDeleteApps, "DOP_5_OPT_KEY_DEL")
            setOptimized(ivOptimizedBatteryMode, "DOP_6_OPT_KEY_BAT")
        }

    }
    /**
     * Uses GONE rather than INVISIBLE, so an unoptimized tool's mark takes no layout space.
     */
    private fun setOptimized(iv: ImageView, name: String) {
        iv.visibility = if (Helper.isItemOptimized(name, requireContext())) View.VISIBLE else View.GONE
    }

    /**
     * Counts how many of ten stored keys are marked optimized, giving 0 to 10. The ten are the
     * four list-only keys plus the six panel keys; the game key appears in both sets and is
     * counted once.
     */
    private fun getCountOfAllOptimizationsDone(): Int {
        binding.apply {
            var counter = 0
            if (Helper.isItemOptimized("MEMORY_OPT_KEY", requireActivity())) counter++
            if (Helper.isItemOptimized("BATTERY_OPT_KEY", requireActivity())) counter++
            if (Helper.isItemOptimized("TEMPERATURE_OPT_KEY", requireActivity())) counter++
            if (Helper.isItemOptimized("JUNK_OPT_KEY",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_1_OPT_KEY_GAME",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_2_OPT_KEY_BIG",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_3_OPT_KEY_DOUBLE",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_4_OPT_KEY_ANTISPAM",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_5_OPT_KEY_DEL",requireActivity())) counter++
            if (Helper.isItemOptimized("DOP_6_OPT_KEY_BAT",requireActivity())) counter++
            return counter
        }
    }


    /**
     * Only shows the policy dialog when no acceptance is stored; ad initialisation is done
     * separately in onViewCreated.
     */
    private fun checkForPolicyAndLoadInter() {
        if (!SaveLoadData(requireContext()).loadBoolean("POLICY_ACCEPTED_PREF_KEY")) {
            showPolicyDialog()
        }
    }

    private fun showPolicyDialog() {
        AcceptPolicyDialog()
            .show(requireActivity().supportFragmentManager, "AcceptPolicyDialog")
    }

    /**
     * Only when FOHelper reports a first arrival on this screen and the policy is already accepted
     * does it set MainActivity.isFirstSessionStarted, log the event and store the first-on-main
     * label through FOHelper.
     */
    private fun markFirstOnMainWithPolicy() {
        val policyAccepted = SaveLoadData(requireContext()).loadBoolean("POLICY_ACCEPTED_PREF_KEY")
        if (FOHelper.isFirstOnMainFrag() && policyAccepted) {

            MainActivity.isFirstSessionStarted = true
            Helper.logToFire(BEvents.B_FIRST_ON_MAIN_WITH_POLICY.name)
            FOHelper.setLabelFirstOnMainFrag()
        }
    }

    /**
     * Logs the target's class name minus a trailing "Frag": ApkFrag becomes Apk, while
     * BatModeFragment does not end in Frag and is logged whole. It then replaces the main
     * container, tagging the fragment with its full class name. No back-stack entry is added, and
     * commit runs asynchronously.
     */
    private fun transactionTo(fragment: Fragment) {
        val cname = fragment.javaClass.simpleName
        Helper.logToFire(BEvents.B_USER_GO_DOP_.name + cname.removeSuffix("Frag"))
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.mainContainerView, fragment, cname)
            commit()
        }
    }
    private fun transactionWithCover(fragment: Fragment) {
        val cname = fragment.javaClass.simpleName
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.mainContainerView, fragment, cname)
            add(R.id.mainContainerView, PremiumCoverFrag(), cname)
            commit()
        }
    }

    /**
     * For every key except the game booster's, the time from Timings.GOT() is passed with the key
     * to ProgressFrag. The game key skips the progress screen and opens GameBoosterFrag with
     * bNavigateBackToResult set to true.
     */
    private fun navigateToProgressProcess(key: String) {
        val time = Timings.GOT()
        if (key != "DOP_1_OPT_KEY_GAME") {
            mainActivity.transactionTo(ProgressFrag(time, key))
        } else {
            GameBoosterFrag.bNavigateBackToResult = true
            mainActivity.supportFragmentManager.beginTransaction().apply {
                replace(R.id.mainContainerView, GameBoosterFrag(), "GameBoosterFrag")
                commit()
            }
        }
    }
}
