/*
 * Shows the notifications held in the shared companion list and lets the user clear the checked
 * ones. onViewCreated starts NotifyService, loads a native ad and attaches an empty adapter. Each
 * onResume re-reads the access flag, broadcasts a list request and observes notificationList,
 * which refills the adapter and the count text. The clear button uses the last flag read: if set,
 * it shows progress, waits, broadcasts a clear command with the checked items, records the run,
 * then leaves by going back or through an interstitial dialog; if not, it opens the listener
 * settings.
 */
package com.obvotra.group.rockbooster.functions.antiSpam

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotra.group.rockbooster.R
import com.obvotra.group.rockbooster.databinding.FragmentAntispamBinding
import com.obvotra.group.rockbooster.databinding.NativeAdLayoutBinding
import com.obvotra.group.rockbooster.events.BEvents
import com.obvotra.group.rockbooster.functions.deleteApks.ApkItem
import com.obvotra.group.rockbooster.notifications.utilites.sendAntiSpamHelpPush
import com.obvotra.group.rockbooster.other.BTPreventDialog
import com.obvotra.group.rockbooster.utils.Helper
import com.obvotra.group.rockbooster.utils.Reclama
import com.obvotra.group.rockbooster.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpamFrag : Fragment() {

    companion object {
        /**
         * Lives in the companion, so one list is shared by every instance of this screen and
         * outlives any one view; the observer here only reads it.
         */
        val notificationList = MutableLiveData<List<ApkItem>>(emptyList())
        /**
         * Passed unchanged to both interstitial show calls after clearing.
         */
        var bNavigateBackToResult = false
    }

    private var isSetAntispamClicked = false

    /**
     * Size of the shared list taken just before the clear broadcast, or 0 if the list value is
     * null.
     */
    var notificationsBefore = 0
    private var granted: Boolean = false
    private var notificationsFound: Int? = 0
    var nAdapter: NotifyAdapter? = null
    private var _bind: FragmentAntispamBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _bind is null.
     */
    private val bind get() = _bind!!

    override fun onCreateView(
        lif: LayoutInflater,
        cont: ViewGroup?,
        sis: Bundle?
    ): View {
        // Inflates with the fragment's own inflater and no parent, so the passed-in inflater and
        // container are not used.
        _bind = FragmentAntispamBinding.inflate(layoutInflater)
        return bind.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Start
        try {
            // Any failure to start the service is swallowed and the screen still builds.
            requireActivity().startService(Intent(requireActivity(), NotifyService::class.java))
        }
        catch (e: Exception) {
        }

        //Grant is?
        granted = (requireActivity()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .isNotificationPolicyAccessGranted
        //Hide lottie
        bind.antispamAnimation.isVisible = !granted

        //nata
        lifecycleScope.launchWhenStarted {
            // Runs once the fragment is started; each non-null ad emitted is drawn into the same
            // adView, which then replaces whatever the container held.
            Reclama.loadNata(requireActivity())
            val adView = NativeAdLayoutBinding.inflate(layoutInflater).root
            Reclama.nata.observe(viewLifecycleOwner) {
                if (it != null) {
                    Reclama.populateNativkaView(it, adView)
                    bind.nativeOnSpam.removeAllViews()
                    bind.nativeOnSpam.addView(adView)
                }
            }
        }

        //Adapter


        nAdapter = NotifyAdapter(emptyList())
        bind.recyclerNotifications.adapter = nAdapter
        bind.recyclerNotifications.layoutManager = LinearLayoutManager(requireActivity())

        // starts anim
        bind.tvAntispamDescription2.text = getString(R.string.antispam_description_2, "0")

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_tap_to)
        bind.tvAntispamILabel.startAnimation(animation)

        // Local toggle: the first tap shows the description and removes the label's zoom
        // animation, and later taps only flip the description's visibility.
        var vis = false
        bind.tvAntispamILabel.setOnClickListener {
           vis = !vis
            bind.tvAntispamDescription.isVisible = vis
            bind.tvAntispamILabel.animation = null
        }

        Utils.pulsatingAnimation(bind.btnSetAntispam, 1.04F, 450)

        //Listeners

        bind.btnBackAntispam.setOnClickListener {
            requireActivity().onBackPressed()
        }

        bind.btnSetAntispam.setOnClickListener {
            isSetAntispamClicked = true
            // Uses the flag from onViewCreated or, if later, the last onResume.
            if (granted) {
                //Permission granted already
                lifecycleScope.launchWhenResumed {
                    // Both the clear and back buttons stay disabled for the rest of this view's
                    // life, since nothing here turns them back on.
                    bind.btnSetAntispam.isClickable = false
                    bind.pbLoadingAS.isVisible = true
                    bind.tvScanningAS.isVisible = true
                    bind.messageBG.isVisible = true
                    bind.btnBackAntispam.isClickable = false
                    notificationsBefore = notificationList.value?.size ?: 0

                    // The coroutine runs only while resumed, so this wait of about two seconds
                    // stretches if the screen is paused.
                    delay(1980)
                    //Send signal
                    requireActivity().sendBroadcast(Intent(NotifyService.ASS_ACTION).apply {
                        putExtra(NotifyService.ASS_COMMAND, NotifyService.COMMAND_CLEAR)
                        // If the adapter is null, the extra is sent as null.
                        putExtra(NotifyService.CLEAR_EXTRA, nAdapter?.getCheckedNotifications())
                    })
                    //Set Do Spam done
                    Helper.setItemOptimized("DOP_4_OPT_KEY_ANTISPAM", requireContext())
                    Helper.logToFire(BEvents.B_DO_SPAM.name)
                    //Close onFinish
                    if(Reclama.inter.value == null) {
                        requireActivity().onBackPressed()
                    }
                    else if(!requireActivity().isFinishing && !requireActivity().isDestroyed){
                        BTPreventDialog{
                            Reclama.showMediationInter(requireActivity(), bNavigateBackToResult)
                            Reclama.showAdmobInter(requireActivity(), bNavigateBackToResult)
                        }.apply {
                            isCancelable = false
                            show(requireActivity().supportFragmentManager, "animate")
                        }
                    }
                }

            } else {
                //Не предоставлен пермишон
                startNotificationSettings()
            }
        }
    }

    /**
     * Opens the system notification listener settings, then about 227 ms later posts the help
     * notification from this fragment's scope.
     */
    private fun startNotificationSettings() {
        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        lifecycleScope.launch {
            delay(227)
            sendAntiSpamHelpPush(requireActivity())
        }
    }
    /**
     * Keeps the interstitial load to once per fragment instance, even though onResume runs many
     * times.
     */
    private var isAlreadyInterRequested = false

    /**
     * The LiveData delivers its current value at once and then each change; for a list of 5 items,
     * the adapter is swapped and fully redrawn, and the text becomes the description formatted
     * with "5".
     */
    private fun getSpamListAndObserve() {
        requireActivity().sendBroadcast(Intent(NotifyService.ASS_ACTION).apply {
            putExtra(NotifyService.ASS_COMMAND, NotifyService.COMMAND_LIST)
        })
        notificationList.observe(
            viewLifecycleOwner
        ) { sample ->
            nAdapter!!.apply {
                setNewNotificationList(sample)
                notifyDataSetChanged()
            }
            notificationsFound = sample.size
            bind.tvAntispamDescription2.apply {
                text = getString(
                    R.string.antispam_description_2,
                    notificationsFound?.toString() ?: "0"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the interstitial only on the first resume of this instance.
        if (!isAlreadyInterRequested) {
            Reclama.loadAdmobInter(requireActivity())
            isAlreadyInterRequested = true
        }
        getSpamListAndObserve()
        granted = (requireActivity()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .isNotificationPolicyAccessGranted
        bind.btnSetAntispam.text = getString(
            if (granted) R.string.delete_spam else R.string.allow_antispam)
        bind.antispamAnimation.isVisible = !granted
        if (!granted) {
            // Starts the eight animations 100 ms apart, so the last begins 700 ms after the first.
            lifecycleScope.launchWhenResumed {
                //После onResume
                bind.ass1.playAnimation()
                delay(100)
                bind.ass2.playAnimation()
                delay(100)
                bind.ass3.playAnimation()
                delay(100)
                bind.ass4.playAnimation()
                delay(100)
                bind.ass5.playAnimation()
                delay(100)
                bind.ass6.playAnimation()
                delay(100)
                bind.ass7.playAnimation()
                delay(100)
                bind.ass8.playAnimation()
            }
        }
        // The found count is shown only while access is granted.
        bind.tvAntispamDescription2.isVisible = granted
    }

    override fun onDestroyView() {
        // Observers are removed while the view owner still exists, before the binding is released.
        Reclama.nata.removeObservers(viewLifecycleOwner)
        notificationList.removeObservers(viewLifecycleOwner)
        _bind = null
        super.onDestroyView()
    }
}
