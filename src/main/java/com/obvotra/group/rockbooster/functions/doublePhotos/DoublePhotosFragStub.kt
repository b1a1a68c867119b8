/*
 * Shows a layout whose only behaviour here is an animation that starts as soon as the view is
 * created.
 */
package com.obvotra.group.rockbooster.functions.doublePhotos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvotra.group.rockbooster.databinding.FragmentDoublePhotosStubBinding

class DoublePhotosFragStub : Fragment() {
    private var _bind: FragmentDoublePhotosStubBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _bind back to null. Reading it
     * outside that window throws.
     */
    private val bind get() = _bind!!

    override fun onCreateView(
        lif: LayoutInflater,
        con: ViewGroup?,
        sis: Bundle?
    ): View {
        _bind = FragmentDoublePhotosStubBinding.inflate(layoutInflater)
        return bind.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.animOnDoublePhotoStub.playAnimation()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bind = null
    }

}
