/*
 * A dialog fragment that inflates the result layout through view binding and closes itself when
 * btnGotIt is tapped.
 */
package com.obvotra.group.rockbooster.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvotra.group.rockbooster.databinding.DialogResultBinding

class DialogOnResult:DialogFragment() {

    private var _bind: DialogResultBinding ?= null
    /**
     * This non-null accessor throws if it is used before onCreateView sets the binding.
     */
    private val bind: DialogResultBinding get() = _bind!!

    override fun onCreateView(infl: LayoutInflater, cont: ViewGroup?, sis: Bundle?): View {
        _bind = DialogResultBinding.inflate(infl, cont, false)

        with(bind) {
            btnGotIt.setOnClickListener {
                dismiss()
            }
        }

        return bind.root
    }
}
