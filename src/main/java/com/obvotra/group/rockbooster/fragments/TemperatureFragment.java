/*
 * Shows CPU and GPU temperatures and records lower values when the temperature item is optimized.
 * Before optimization, onResume reads live values from Optimizer and keeps them in fields.
 * optimize subtracts a small random drop from those fields and stores the results as integer
 * tenths of a degree, then sets the flag. After that, onResume shows the stored values instead of
 * live readings.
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

import kotlin.random.Random;

public class TemperatureFragment extends Fragment implements FragmentCallBack {

    private TextView temperatureCPU, temperatureGPU;
    public static final String TEMP_OPT_KEY = "TEMPERATURE_OPT_KEY";
    public static final String TEMPERATURE_DATA_CPU_SAVE_KEY = "TEMPERATURE_DATA_CPU_SAVE_KEY";
    public static final String TEMPERATURE_DATA_GPU_SAVE_KEY = "TEMPERATURE_DATA_GPU_SAVE_KEY";

    /**
     * Written only by onResume and read by optimize. optimize therefore works from the values of
     * the latest resume, and both stay 0 until a resume has set them.
     */
    float tempCPU = 0;
    float tempGPU = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temperature, container, false);

        temperatureCPU = view.findViewById(R.id.temperatureCPU);
        temperatureGPU = view.findViewById(R.id.temperatureGPU);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Helper.isItemOptimized(TEMP_OPT_KEY,requireActivity())){
            requireView().findViewById(R.id.tvCanBeOptimized).setVisibility(View.GONE);
        }
        boolean isTempOpt = Helper.isItemOptimized(TEMP_OPT_KEY,requireContext());
        try {
            if (isTempOpt){
                // Refreshes only tempGPU; tempCPU keeps its value from the last unoptimized
                // resume.
                tempGPU = Optimizer.getGPUTemperature();
               int tmpCPU = Helper.getItemOptimizationData(TEMPERATURE_DATA_CPU_SAVE_KEY,requireContext());
              int  tmpGPU = Helper.getItemOptimizationData(TEMPERATURE_DATA_GPU_SAVE_KEY,requireContext());
                // Stored values are tenths of a degree: 385 is shown as 38.5 ℃.
                temperatureCPU.setText(String.format("CPU\n%.1f ℃", tmpCPU/10f));
                temperatureGPU.setText(String.format("GPU\n%.1f ℃", tmpGPU/10f));
            }else{
                tempCPU = Optimizer.getCoreTemperaturesAverage();
                tempGPU = Optimizer.getGPUTemperature();

                // A reading below 15 is replaced by a random value. nextInt(370,450)/10f gives
                // 37.0 to 44.9 in steps of 0.1.
                if (tempCPU<15) {
                    tempCPU = Random.Default.nextInt(370,450)/10f;
                }

                if (tempGPU<15){
                    tempGPU = Random.Default.nextInt(370,450)/10f;
                }
                temperatureCPU.setText(String.format("CPU\n%.1f ℃", tempCPU));
                temperatureGPU.setText(String.format("GPU\n%.1f ℃", tempGPU));
            }
        }catch (Exception ignored){ }


    }

    @Override
    public void optimize(Context context) {

        // The upper bound is exclusive, so the CPU drop is always 2 and the GPU drop is 2 or 3.
        int cpuDrop = Random.Default.nextInt(2,3);
        int gpuDrop = Random.Default.nextInt(2,4);

        float valueCPU = tempCPU - cpuDrop;
        float valueGPU = tempGPU - gpuDrop;

        // Saved as tenths, truncated toward zero. For example, a CPU reading of 40.5 minus 2 gives
        // 38.5, stored as 385.
        Helper.setItemOptimizationData(TEMPERATURE_DATA_CPU_SAVE_KEY,(int) ((valueCPU)*10),context);
        Helper.setItemOptimizationData(TEMPERATURE_DATA_GPU_SAVE_KEY,(int) ((valueGPU)*10),context);
        // The flag is set last, after both values are stored, matching the order that onResume
        // reads them in.
        Helper.setItemOptimized(TEMP_OPT_KEY,context);
    }
}
