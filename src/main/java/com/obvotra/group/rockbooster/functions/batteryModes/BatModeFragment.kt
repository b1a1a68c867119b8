/*
 * Lets the user pick one of four battery modes, each of which writes fixed system values for
 * brightness, screen timeout, ring vibration, sound effects and music volume. The chosen mode's
 * name is kept under one SaveLoadData key and is restored into the radio buttons when the view is
 * built. onResume then applies whichever button is checked. Before a non-default mode first
 * changes anything, the current system values are saved under "default…" keys, and choosing
 * default mode writes them back. Every write needs Settings.System.canWrite; without it a
 * permissions dialog is shown and default mode ends up checked.
 */
package com.obvotra.group.rockbooster.functions.batteryModes

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.ResultFrag
import com.obvotra.group.rockbooster.databinding.FragmentBatModeBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.functions.FunsFrag
import com.obvotra.group.rockbooster.functions.SaveLoadData
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.transactionTo
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlin.math.roundToInt

class BatModeFragment : Fragment(R.layout.fragment_bat_mode) {

    companion object {
        /**
         * Shared by every instance through the companion object and only read in this class. It
         * picks the back button's label and the fragment navigate() opens, and it is passed to
         * both Reclama show calls.
         */
        var bNavigateBackToResult = false
    }

    private lateinit var saveLoadData: SaveLoadData
    /**
     * Holds one of the four mode strings below. A stored value matching none of them leaves every
     * radio button as the layout set it.
     */
    private val selectedBatteryModeKey = "selectedBatteryModeKey"

    private val smartMode = "SMART_MODE"
    private val highPerformanceMode = "HIGH_PERFORMANCE_MODE"
    private val sleepMode = "SLEEP_MODE"
    private val defaultMode = "DEFAULT_MODE"

    private var _bind: FragmentBatModeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException because _bind is null.
     */
    private val binding get() = _bind!!


    override fun onCreateView(
        lif: LayoutInflater, con: ViewGroup?, sis: Bundle?
    ): View? {
        // The passed inflater and container are not used; the binding is inflated from the
        // fragment's own layoutInflater without a parent.
        _bind = FragmentBatModeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Reclama.loadAdmobInter(requireActivity())

        // All four buttons get the same colours: darker_gray tint when unchecked, R.color.color_ad
        // when checked, and black text.
        binding.rbSmartMode.setRadioButtonColor(
            ContextCompat.getColor(requireContext(), android.R.color.darker_gray),
            ContextCompat.getColor(requireContext(), R.color.color_ad),
            ContextCompat.getColor(requireContext(), android.R.color.black)
        )

        binding.rbHighPerformance.setRadioButtonColor(
            ContextCompat.getColor(requireContext(), android.R.color.darker_gray),
            ContextCompat.getColor(requireContext(), R.color.color_ad),
            ContextCompat.getColor(requireContext(), android.R.color.black)
        )

        binding.rbSleepMode.setRadioButtonColor(
            ContextCompat.getColor(requireContext(), android.R.color.darker_gray),
            ContextCompat.getColor(requireContext(), R.color.color_ad),
            ContextCompat.getColor(requireContext(), android.R.color.black)
        )

        binding.rbDefaultMode.setRadioButtonColor(
            ContextCompat.getColor(requireContext(), android.R.color.darker_gray),
            ContextCompat.getColor(requireContext(), R.color.color_ad),
            ContextCompat.getColor(requireContext(), android.R.color.black)
        )

        saveLoadData = SaveLoadData(requireContext())

        // A null or empty value means no mode was ever saved, so default is checked; otherwise the
        // matching button is checked.
        val selectedBatMode = saveLoadData.loadString(selectedBatteryModeKey)
        if (selectedBatMode != null &&
            selectedBatMode.isNotEmpty()
        ) {
            if (selectedBatMode == smartMode) {
                binding.rbSmartMode.isChecked = true
            } else if (selectedBatMode == highPerformanceMode) {
                binding.rbHighPerformance.isChecked = true
            } else if (selectedBatMode == sleepMode) {
                binding.rbSleepMode.isChecked = true
            } else if (selectedBatMode == defaultMode) {
                binding.rbDefaultMode.isChecked = true
            }
        } else {
            binding.rbDefaultMode.isChecked = true
        }

        binding.rbSmartMode.setOnClickListener {
            // The radio button is already checked when this listener runs. If permission is still
            // missing at the next onResume, setSelectedMode switches the check back to default.
            if (!Settings.System.canWrite(requireContext())) {
                val permissionsDialog = BatModePermissionsDialog(this)
                permissionsDialog.show(childFragmentManager, "BatModePermissionsDialog show")
                return@setOnClickListener
            }
            // The snapshot has to come before the mode's writes, so the restore point holds the
            // user's own values and not those of an earlier mode. It is only taken while no
            // snapshot exists.
            saveDefaultModeIfNotSaved()
            setSmartMode()
        }

        binding.rbHighPerformance.setOnClickListener {
            if (!Settings.System.canWrite(requireContext())) {
                val permissionsDialog = BatModePermissionsDialog(this)
                permissionsDialog.show(childFragmentManager, "BatModePermissionsDialog show")
                return@setOnClickListener
            }
            saveDefaultModeIfNotSaved()
            setHighPerformanceMode()
        }

        binding.rbSleepMode.setOnClickListener {
            if (!Settings.System.canWrite(requireContext())) {
                val permissionsDialog = BatModePermissionsDialog(this)
                permissionsDialog.show(childFragmentManager, "BatModePermissionsDialog show")
                return@setOnClickListener
            }
            saveDefaultModeIfNotSaved()
            setSleepMode()
        }

        binding.rbDefaultMode.setOnClickListener {
            if (!Settings.System.canWrite(requireContext())) {
                val permissionsDialog = BatModePermissionsDialog(this)
                permissionsDialog.show(childFragmentManager, "BatModePermissionsDialog show")
                // Without permission, default stays checked and nothing is restored.
                binding.rbDefaultMode.isChecked = true
                return@setOnClickListener
            }
            // No snapshot is taken here. setDefaultMode only writes values back when a snapshot
            // already exists.
            setDefaultMode()
        }

        binding.btnBackLarge.text = getString(
            if (bNavigateBackToResult) R.string.continue_optimize
            else R.string.back
        )

        binding.btnBackLarge.setOnClickListener{ goFromFragWithInterIfOptimized() }

        binding.btnBackSmall.setOnClickListener{ goFromFragWithInterIfOptimized() }

        // Bound to viewLifecycleOwner, so the callback is dropped with the view. The back key and
        // both back buttons all take the same exit path.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner){ goFromFragWithInterIfOptimized() }

        // Registered after the saved mode is restored above, so restoring a mode does not mark the
        // item optimized or log the event. Programmatic checks made later, such as in
        // setSelectedMode, do fire it.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != R.id.rb_default_mode) {
                Helper.setItemOptimized("DOP_6_OPT_KEY_BAT", requireContext())
                Helper.logToFire(BEvents.B_DO_BATTERY_MODES.name)
            }
        }

    }

    /**
     * With default mode checked, it navigates at once. Otherwise it navigates directly only when
     * Reclama.inter.value is null. If an interstitial is held and the activity is alive, a
     * non-cancelable BTPreventDialog runs both show calls and this method does not navigate
     * itself. If the activity is finishing or destroyed, nothing happens.
     */
    private fun goFromFragWithInterIfOptimized() {
        val activity = requireActivity()
        if (binding.radioGroup.checkedRadioButtonId != R.id.rb_default_mode) {
            when{
                Reclama.inter.value == null -> navigate()
                !activity.isFinishing && !activity.isDestroyed -> {
                    val dialog = BTPreventDialog {
                        Reclama.showMediationInter(activity, bNavigateBackToResult)
                        Reclama.showAdmobInter(activity, bNavigateBackToResult)
                    }
                    dialog.isCancelable = false
                    dialog.show(activity.supportFragmentManager, "animate")
                }
            }
        } else navigate()
    }

    /**
     * Opens ResultFrag when bNavigateBackToResult is set, otherwise FunsFrag.
     */
    private fun navigate() = requireActivity().transactionTo(
        if (bNavigateBackToResult) ResultFrag() else FunsFrag()
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the permission screen applies whichever mode
        // is checked; with default mode it only takes a new snapshot.
        setSelectedMode()
    }

    /**
     * Without permission it only checks default and writes nothing. With permission it applies the
     * checked mode, taking the snapshot first for non-default modes.
     */
    fun setSelectedMode() {
        if (!Settings.System.canWrite(requireContext()))
            binding.rbDefaultMode.isChecked = true
        else {
            when {
                // With default mode checked, the current system values are captured again, so
                // changes the user made outside the app become the new restore point. They are
                // the user's own, so nothing is written back.
                binding.rbDefaultMode.isChecked -> {
                    saveDefaultMode()
                    saveLoadData.saveString(selectedBatteryModeKey, defaultMode)
                }
                binding.rbSmartMode.isChecked -> {
                    saveDefaultModeIfNotSaved()
                    setSmartMode()
                }
                binding.rbHighPerformance.isChecked -> {
                    saveDefaultModeIfNotSaved()
                    setHighPerformanceMode()
                }
                binding.rbSleepMode.isChecked -> {
                    saveDefaultModeIfNotSaved()
                    setSleepMode()
                }
            }
        }
    }

    /**
     * Smart mode: 50 percent becomes brightness 127, timeout 30 seconds, vibration on, sound off
     * (music volume 0, sound effects off).
     */
    private fun setSmartMode() {
        saveLoadData.saveString(selectedBatteryModeKey, smartMode)
        setScreenBrightness(requireContext(), 50)
        setScreenTimeOut(requireContext(), 30)
        setSoundAndVibrationMode(true, false)
    }

    /**
     * High performance: 80 percent becomes brightness 204, timeout 120 seconds, vibration and
     * sound on, with music volume index 50.
     */
    private fun setHighPerformanceMode() {
        saveLoadData.saveString(selectedBatteryModeKey, highPerformanceMode)
        setScreenBrightness(requireContext(), 80)
        setScreenTimeOut(requireContext(), 120)
        setSoundAndVibrationMode(true, true)
    }

    /**
     * Sleep mode: 25 percent becomes 63 (25 / 100 * 255 = 63.75, truncated), timeout 30 seconds,
     * vibration and sound both off.
     */
    private fun setSleepMode() {
        saveLoadData.saveString(selectedBatteryModeKey, sleepMode)
        setScreenBrightness(requireContext(), 25)
        setScreenTimeOut(requireContext(), 30)
        setSoundAndVibrationMode(false, false)
    }

    private fun setDefaultMode() {
        saveLoadData.saveString(selectedBatteryModeKey, defaultMode)
        // -1 stands for "no snapshot yet". Without a snapshot, only the mode name is saved and no
        // setting changes.
        if (saveLoadData.loadInt("defaultBrightness") != -1){
            val mCurrentSystemScreenBrightnessPercent = saveLoadData.loadInt("defaultBrightness")
            val mCurrentSystemScreenOffTimeOut = saveLoadData.loadInt("defaultScreenTimeOut")
            val mCurrentVibrationState = saveLoadData.loadBoolean("defaultVibrationState")
            val mCurrentSoundEffectsState = saveLoadData.loadBoolean("defaultSoundEffectsState")
            val mCurrentBrightnessAutoState = saveLoadData.loadBoolean("defaultBrightnessAutoState")
            val mCurrentSoundLevel = saveLoadData.loadInt("defaultSoundLevel")
            // A saved brightness of 50 goes back through setScreenBrightness as 127. A saved
            // timeout of 0 is skipped by setScreenTimeOut.
            setScreenBrightness(requireContext(), mCurrentSystemScreenBrightnessPercent)
            setScreenTimeOut(requireContext(), mCurrentSystemScreenOffTimeOut)
            setSoundAndVibrationMode(mCurrentVibrationState, mCurrentSoundEffectsState)
            // setScreenBrightness switched to manual brightness and setSoundMode set a fixed music
            // volume, so the user's own brightness mode and volume are put back. A snapshot taken
            // before the volume was saved has none (-1) and leaves it.
            Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                if (mCurrentBrightnessAutoState) 1 else 0)
            if (mCurrentSoundLevel != -1) (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?)
                ?.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentSoundLevel, 0)
        }
    }

    private fun saveDefaultModeIfNotSaved(){
        // Keeps the first snapshot. Later non-default mode switches must not overwrite it with
        // values that another mode wrote.
        if (saveLoadData.loadInt("defaultBrightness") == -1) saveDefaultMode()
    }

    /** Saves the current system settings as the default mode */
    private fun saveDefaultMode(){
        // Values are captured in the units the setters take: brightness in percent and timeout in
        // seconds. These Settings reads throw SettingNotFoundException if a key is absent.
        val mCurrentSystemScreenBrightnessPercent = getCurrentScreenBrightnessPercent(requireContext())
        val mCurrentSystemScreenOffTimeOut = getCurrentScreenTimeOut(requireContext())
        val mCurrentVibrationState = getCurrentVibrationState(requireContext())
        val mCurrentSoundEffectsState = getCurrentSoundEffectsState(requireContext())
        // 1 is automatic brightness, 0 manual.
        val mCurrentBrightnessAutoState = Settings.System.getInt(requireContext().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE) == 1
        val mCurrentSoundLevel = getCurrentSoundLevel(requireContext())

        saveLoadData.saveInt("defaultBrightness", mCurrentSystemScreenBrightnessPercent)
        saveLoadData.saveInt("defaultScreenTimeOut", mCurrentSystemScreenOffTimeOut)
        saveLoadData.saveBoolean("defaultVibrationState", mCurrentVibrationState)
        saveLoadData.saveBoolean("defaultSoundEffectsState", mCurrentSoundEffectsState)
        saveLoadData.saveBoolean("defaultBrightnessAutoState", mCurrentBrightnessAutoState)
        // A null volume, which happens when no AudioManager is available, is stored as -1;
        // setDefaultMode then leaves the volume alone.
        saveLoadData.saveInt("defaultSoundLevel", mCurrentSoundLevel ?: -1)
    }

    private fun MaterialRadioButton.setRadioButtonColor(
        uncheckedColor: Int,
        checkedColor: Int,
        textColor: Int
    ){
        setTextColor(textColor)
        // The first state set is "not checked", written as the negated attribute, and the second
        // is "checked". ColorStateList uses the first set that matches.
        buttonTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(uncheckedColor, checkedColor)
        )
    }

    private fun setSoundAndVibrationMode(isVibrationEnable: Boolean, isSoundEnable: Boolean){
        // setVibrationMode writes VIBRATE_WHEN_RINGING first; setSoundMode then sets music volume
        // and sound effects.
        setVibrationMode(requireContext(), isVibrationEnable)
        setSoundMode(requireContext(), isSoundEnable)
    }

    //updates whether the phone vibrates when ringing
    //the value has these values:
    //0 : function is disabled
    //1 : function is enabled
    private fun setVibrationMode(mContext: Context, isEnable: Boolean){
        val mIsEnable = if(isEnable) 1 else 0
        Settings.System.putInt(mContext.contentResolver, Settings.System.VIBRATE_WHEN_RINGING, mIsEnable)
    }

    //sets the music stream volume and updates the value of sound effects that happen in some actions such as when you drop icons, or some data on home
    //the sound effects value has these values:
    //0 : disabled
    //1 : enabled
    private fun setSoundMode(mContext: Context, isEnable: Boolean){
        // Both volume calls use flags 0, so no volume UI is shown. If the service is null the
        // volume is left alone, but sound effects are still written.
        val mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (isEnable) {
            mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 50, 0)
        } else {
            mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        }

        val mIsEnable = if(isEnable) 1 else 0
        Settings.System.putInt(mContext.contentResolver, Settings.System.SOUND_EFFECTS_ENABLED, mIsEnable)
    }

    /**
     current sound mode
     0 : Muted.
     1 : Vibrate.
     2 : Normal.
     */
   private fun getCurrentSoundMode(mContext: Context): Int? {
        return (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.ringerMode
    }

    /**
     current music stream volume
     */
    private fun getCurrentSoundLevel(mContext: Context): Int? {
        // Returns null when no AudioManager is available; saveDefaultMode turns that into -1.
        return (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     current sound effects state value
     0 : disabled
     1 : enabled
     returns true if enabled and false if disabled
     */
    private fun getCurrentSoundEffectsState(mContext: Context): Boolean {
        // Any value other than 1 counts as disabled.
        val state = Settings.System.getInt(mContext.contentResolver, Settings.System.SOUND_EFFECTS_ENABLED)

        return state == 1
    }
    /**
     current vibration state value
     0 : disabled
     1 : enabled
     returns true if enabled and false if disabled
     */
    private fun getCurrentVibrationState(mContext: Context): Boolean {
        // Any value other than 1 counts as disabled.
        val state = Settings.System.getInt(mContext.contentResolver, Settings.System.VIBRATE_WHEN_RINGING)

        return state == 1
    }

    /**
     Current system screen brightness percentage
    0 to 100
     */
    private fun getCurrentScreenBrightnessPercent(mContext: Context): Int {
        // SCREEN_BRIGHTNESS is 0..255; for example 128 / 255 * 100 = 50.19, rounded to 50. Rounded,
        // not truncated, so a brightness that setScreenBrightness wrote gives back its own percent
        // (127 gives 50) and a restored default saved again does not drift down.
        return (Settings.System.getInt(mContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS) / 255f * 100).roundToInt()
    }


    /**
     Current system screen timeout in seconds
     returns int value in seconds "15 = 15 Seconds"
     */
    private fun getCurrentScreenTimeOut(mContext: Context): Int {
        // SCREEN_OFF_TIMEOUT is in milliseconds, and integer division drops the remainder: 30000
        // gives 30, 15500 gives 15.
        return Settings.System.getInt(mContext.contentResolver,
            Settings.System.SCREEN_OFF_TIMEOUT) / 1000
    }
     /**
      Switches the system brightness to manual mode and sets the brightness value
      @param brightnessValuePercent screen brightness percentage from 0 to 100
      */
     @Suppress("SameParameterValue")
     private fun setScreenBrightness(
         mContext: Context,
         brightnessValuePercent: Int,
     ) {
         // The result is truncated: 50 gives 127.5, stored as 127, and 100 gives 255. Percents
         // outside 0..100 fall outside 0..255 and are not written, but the mode is still set to
         // manual.
         val brightnessValue = (brightnessValuePercent / 100f * 255).toInt()
         //this value has 2 main modes
         //0 : manual mode, use normal brightness sliding mode
         //1 : auto mode . use smart brightness
         Settings.System.putInt(
             mContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
             0
         )

         //only values in the valid 0..255 range are written
         if (brightnessValue in 0..255) Settings.System.putInt(
             mContext.contentResolver,
             Settings.System.SCREEN_BRIGHTNESS, brightnessValue
         )

     }

     /**
      Sets the system screen timeout in seconds
      pass 0 to not set the screen timeout
      pass int value in seconds "15 = 15 Seconds"
      */
     private fun setScreenTimeOut(mContext: Context, mSystemScreenOffTimeOut: Int) {
         // For a nonzero value, for example 30, the setting written is 30000 milliseconds.
         if (mSystemScreenOffTimeOut == 0) return

         Settings.System.putInt(
             mContext.contentResolver,
             Settings.System.SCREEN_OFF_TIMEOUT,
             1000 * mSystemScreenOffTimeOut
         )
     }

     override fun onDestroyView() {
        // The binding is cleared before super so the destroyed view hierarchy is not kept alive
        // through _bind.
        _bind = null
        super.onDestroyView()
    }

}
