package com.obvotra.group.rockbooster.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvotra.group.rockbooster.databinding.DialogPermRationaleBinding
import com.obvotra.group.rockbooster.utils.FOHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Explains the storage permission before the system asks for it. choice stays 0 until the user
 * picks: 1 goes on with the request, 2 ends it.
 */
class DialogPermRationale : DialogFragment() {
    private var _bind: DialogPermRationaleBinding? = null
    private val bind get() = _bind!!

    private val mChoice = MutableStateFlow(0)
    val choice: StateFlow<Int> get() = mChoice

    override fun onCreateView(infl: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View {
        _bind = DialogPermRationaleBinding.inflate(infl, cont, false)
        // Only a button answers, so the waiting request always gets a choice.
        isCancelable = false
        // Marks the rationale as shown, so it appears only once.
        FOHelper.setLabelPermRationaleShown()
        bind.btnGotIt.setOnClickListener { choose(1) }
        bind.rationaleDismiss.setOnClickListener { choose(2) }
        return bind.root
    }

    private fun choose(value: Int) {
        mChoice.value = value
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }
}
