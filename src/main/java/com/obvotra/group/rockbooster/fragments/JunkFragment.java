/*
 * Shows four junk-cleaning status labels, all reading done or all reading cleaning_required,
 * depending on whether Helper reports the junk item as optimized. The labels are found once in
 * onCreateView and refreshed on every onResume, so a change to the flag shows the next time the
 * fragment resumes. The same flag also hides the tvCanBeOptimized hint.
 */
package com.obvotra.group.rockbooster.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvotra.group.rockbooster.R;
import com.obvotra.group.rockbooster.interfaces.FragmentCallBack;
import com.obvotra.group.rockbooster.utils.Helper;

public class JunkFragment extends Fragment implements FragmentCallBack {

    /**
     * Package-private and set only in onCreateView, so they are valid only while the view exists.
     */
    TextView temporaryDoneTextView,cacheDoneTextView,residualDoneTextView,systemDoneTextView;

    public static final String JUNK_OPT_KEY = "JUNK_OPT_KEY";
    public static final String JUNK_DATA_SAVE_KEY = "JUNK_DATA_SAVE_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_junk, container, false);
        temporaryDoneTextView = view.findViewById(R.id.temporaryDoneTextView);
        cacheDoneTextView = view.findViewById(R.id.cacheDoneTextView);
        residualDoneTextView = view.findViewById(R.id.residualDoneTextView);
        systemDoneTextView = view.findViewById(R.id.systemDoneTextView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is only ever hidden here, never shown again. Its visibility therefore comes
        // from the layout until the flag is first seen set.
        if (Helper.isItemOptimized(JUNK_OPT_KEY,requireActivity())){
            requireView().findViewById(R.id.tvCanBeOptimized).setVisibility(View.GONE);
        }

        // Every label is switched together; this class gives no per-category status.
        if (Helper.isItemOptimized(JUNK_OPT_KEY,requireContext())){
            // getActivity is non-null here because onResume runs only while the fragment is
            // attached.
            temporaryDoneTextView.setText(getActivity().getString(R.string.done));
            cacheDoneTextView.setText(getActivity().getString(R.string.done));
            residualDoneTextView.setText(getActivity().getString(R.string.done));
            systemDoneTextView.setText(getActivity().getString(R.string.done));
        }else {
            temporaryDoneTextView.setText(getActivity().getString(R.string.cleaning_required));
            cacheDoneTextView.setText(getActivity().getString(R.string.cleaning_required));
            residualDoneTextView.setText(getActivity().getString(R.string.cleaning_required));
            systemDoneTextView.setText(getActivity().getString(R.string.cleaning_required));
        }
    }

    @Override
    public void optimize(Context context) {

    }


}
