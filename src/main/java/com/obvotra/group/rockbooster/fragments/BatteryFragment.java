/*
 * Shows the battery charge level and an estimated time left, and records an optimized state that
 * lengthens that estimate. onResume reads the charge percentage from BatteryManager. It converts
 * the percentage to minutes, scales them up by a stored percentage bonus once the battery item is
 * marked optimized, and formats the result as hours and minutes. optimize is the only method here
 * that writes that bonus and the optimized flag, through Helper.
 */
package com.obvotra.group.rockbooster.fragments;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvotra.group.rockbooster.R;
import com.obvotra.group.rockbooster.interfaces.FragmentCallBack;
import com.obvotra.group.rockbooster.utils.Helper;

import kotlin.random.Random;

public class BatteryFragment extends Fragment implements FragmentCallBack {
    private TextView batteryPercent;
    private TextView batteryLeft;
    private TextView timeRemaining;
    public static final String BATTERY_DATA_SAVE_KEY = "BATTERY_DATA_SAVE_KEY";
    public static final String BATTERY_OPT_KEY = "BATTERY_OPT_KEY";
    /**
     * Kotlin's nextInt excludes its upper bound, so this is 12 or 13. It is static, so it is
     * picked once per process and shared by every instance.
     */
    private static final int randomBonus = Random.Default.nextInt(12,14);

    public BatteryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery, container, false);
        batteryLeft = view.findViewById(R.id.batteryLeft);
        timeRemaining = view.findViewById(R.id.timeRemaining);
        batteryPercent = view.findViewById(R.id.batteryPercent);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Helper.isItemOptimized(BATTERY_OPT_KEY,requireActivity())){
            requireView().findViewById(R.id.tvCanBeOptimized).setVisibility(View.GONE);
        }

        // The estimate is 401 minutes scaled by the charge level. For example, 80% gives 320.8
        // minutes, shown as "5 h 20 min".
        float estimatedTime = 401* getBatteryPercentage()/100f;
        batteryPercent.setText(getBatteryPercentage() + "%");
        String timeStr;
        if (Helper.isItemOptimized(BATTERY_OPT_KEY,requireContext())){
            int bonus = Helper.getItemOptimizationData(BATTERY_DATA_SAVE_KEY,requireContext());
            // The stored bonus is a percentage. For example, a bonus of 12 turns 320.8 minutes
            // into 359.296, shown as "5 h 59 min".
            float timeoptimized =  estimatedTime *(1+(bonus /100f));
            // The minutes are truncated, not rounded, in both parts. String.format uses the
            // default locale.
            timeStr = String.format("%d h %d min", (int) (timeoptimized / 60), (int) (timeoptimized % 60));
        }else {
            timeStr = String.format("%d h %d min", (int) (estimatedTime / 60), (int) (estimatedTime % 60));
        }
        // The formatted hours and minutes fill the placeholder of the battery_time_left string
        // resource.
        String textTimeonly = getString(R.string.battery_time_left, timeStr);
        batteryLeft.setText(textTimeonly);
    }

    private int getBatteryPercentage() {
        BatteryManager bm = (BatteryManager) requireActivity().getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    @Override
    public void optimize(Context context) {
        // Stores the bonus before setting the flag, so that onResume finds the data whenever the
        // flag is set.
        Helper.setItemOptimizationData(BATTERY_DATA_SAVE_KEY,randomBonus,context);
        Helper.setItemOptimized(BATTERY_OPT_KEY,context);
    }
}
