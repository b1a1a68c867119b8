/*
 * Shows RAM usage against total RAM, both in MB, as reported by Optimizer. The usage figure is
 * sampled once when the view is created, not on each resume. Once the memory item is marked
 * optimized, a stored MB value from Helper is shown instead of that sample. While the item is not
 * optimized, each resume saves the sample under a separate key through Helper.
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
import com.obvotra.group.rockbooster.utils.Optimizer;

public class RamFragment extends Fragment implements FragmentCallBack {

  TextView tvMemory;
  public static final String MEMORY_OPT_KEY = "MEMORY_OPT_KEY";
  public static final String MEMORY_DATA_SAVE_KEY = "MEMORY_DATA_SAVE_KEY";
  public static final String MEMORY_DATA_NOT_OPT_SAVE_KEY = "MEMORY_DATA_NOT_OPT_SAVE_KEY";
  /**
   * Filled in onCreateView and reused on every later onResume of the same view, so it can lag
   * behind the live usage.
   */
  private int seedMemoryUsage = 0;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = requireContext();
    // requireContext is valid here because onCreateView runs only while the fragment is attached.
    seedMemoryUsage = Optimizer.getRamUsage(context);

    View view = inflater.inflate(R.layout.fragment_ram, container, false);
    tvMemory = view.findViewById(R.id.tvMemory);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    if (Helper.isItemOptimized(MEMORY_OPT_KEY, requireActivity())) {
      requireView().findViewById(R.id.tvCanBeOptimized).setVisibility(View.GONE);
    }

    // The total is read again on every resume, unlike the usage sample.
    int memTotal = Optimizer.getRamTotal(requireContext());
    if (Helper.isItemOptimized(MEMORY_OPT_KEY, requireContext())) {
      // Reads a value stored under MEMORY_DATA_SAVE_KEY; nothing in this class writes that key.
      int afterMemoyUse = Helper.getItemOptimizationData(MEMORY_DATA_SAVE_KEY, requireContext());
      tvMemory.setText(afterMemoyUse + " MB / " + memTotal + "MB");
    } else {
      tvMemory.setText(seedMemoryUsage + " MB / " + memTotal + " MB");
      // Rewritten on every unoptimized resume, so the stored value always matches the sample last
      // shown.
      Helper.setItemOptimizationData(MEMORY_DATA_NOT_OPT_SAVE_KEY, seedMemoryUsage, requireContext() );
    }
  }

  @Override
  public void optimize(Context context) {
  }

}
