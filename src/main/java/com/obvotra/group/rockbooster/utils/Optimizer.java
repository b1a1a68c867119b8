/*
 * Performs per-category optimizations and records their results through Helper. Each optimize
 * method stores an int figure under a *_DATA_SAVE_KEY and marks the matching *_OPT_KEY with the
 * current time. clearRAM kills the background processes of other non-system apps on its own
 * thread; optimizeMemory waits for that thread, while the battery and temperature methods only
 * start it. Temperatures come from thermal zone files read through a cat process.
 */
package com.obvotra.group.rockbooster.utils;

import static android.content.Context.ACTIVITY_SERVICE;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

public class Optimizer {
    public static void optimizeMemory(Context context) {
        Thread clearing_th = new Thread(() -> {
            try {
                // Joining makes the RAM figure be measured after the kill pass. An interrupt skips
                // the wait, but the figure and timestamp are still saved.
                clearRAM(context).join();
            } catch (InterruptedException ignored) {
            }

            int ramUsage = getRamUsage(context);
            Helper.setItemOptimizationData("MEMORY_DATA_SAVE_KEY", ramUsage, context);

            Helper.setItemOptimized("MEMORY_OPT_KEY", context);
        });

        clearing_th.start();
    }

    public static Thread clearRAM(Context context) {
        Thread clean_th = new Thread(() -> {
            final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);

            for (ApplicationInfo packageInfo : packages) {
                // FLAG_SYSTEM is bit value 1, so the masked result is exactly 1 for system apps,
                // which are skipped.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                    continue;

                if (packageInfo.packageName.equals(context.getPackageName()))
                    continue;

                ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                manager.killBackgroundProcesses(packageInfo.packageName);
            }
            Log.d("lol", "RAM cleaned");
        });
        clean_th.start();
        // Returned already started, so callers can join it or let it run on.
        return clean_th;
    }

    public static int getRamUsage(Context context) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mgr.getMemoryInfo(memInfo);

        // Used memory is total minus available bytes, converted to MiB: 4,294,967,296 total with
        // 1,073,741,824 available gives 3072.
        long mem = ((memInfo.totalMem - memInfo.availMem) / (1024 * 1024));
        return (int) mem;
    }

    public static int getRamTotal(Context context) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mgr.getMemoryInfo(memInfo);

        long mem = (memInfo.totalMem / (1024 * 1024));
        return (int) mem;
    }

    public static void optimizeBattery(final Context context) {
        // The kill pass is not awaited before the figure is saved.
        clearRAM(context);
        // The stored figure is a random integer, 12 or 13, since the upper bound is exclusive.
        int saved_battery = Random.Default.nextInt(12, 14);
        Helper.setItemOptimizationData("BATTERY_DATA_SAVE_KEY", saved_battery, context);
        Helper.setItemOptimized("BATTERY_OPT_KEY", context);
    }

    public static void optimizeTemperature(final Context context) {
        clearRAM(context);

        float CPU_temp = 0, GPU_temp = 0;
        try {
            CPU_temp = getCoreTemperaturesAverage();
            // Readings under 15, including the 0 returned on failure, are replaced by a random
            // value from 37.0 to 44.9.
            if(CPU_temp < 15) CPU_temp = (float) Random.Default.nextInt(370,450) / 10;

            GPU_temp = getGPUTemperature();
            if(GPU_temp < 15) GPU_temp = (float) Random.Default.nextInt(370,450) / 10;
        } catch (Exception ignored) {
        }

        // saved temperatures are lowered by a random drop
        int random_drop_1 = Random.Default.nextInt(2, 5);
        int random_drop_2 = Random.Default.nextInt(2, 5);


        // Stored in tenths after subtracting a drop of 2 to 4: 41.3 with a drop of 3 is stored as
        // 383.
        Helper.setItemOptimizationData("TEMPERATURE_DATA_CPU_SAVE_KEY", (int) ((CPU_temp - random_drop_1) * 10), context);
        Helper.setItemOptimizationData("TEMPERATURE_DATA_GPU_SAVE_KEY", (int) ((GPU_temp - random_drop_2) * 10), context);
        Helper.setItemOptimized("TEMPERATURE_OPT_KEY", context);
    }

    public static float getGPUTemperature() {
        return getTemperature(32);
    }

    public static float getCoreTemperaturesAverage() {
        ArrayList<Float> core_temps = new ArrayList<>();
        // Averages the seven zones 23 through 29. A zone that cannot be read counts as 0 and pulls
        // the average down.
        for (int thermal_zone = 23; thermal_zone < 30; thermal_zone++) {
            core_temps.add(getTemperature(thermal_zone));
        }

        float result = 0;
        for (float item : core_temps) {
            result += item;
        }
        result /= core_temps.size();

        return result;
    }

    public static float getTemperature(int thermal_zone) {
        String reading;
        float output = 0;
        try {
            // Parses the first line of the zone's temp file. If nothing is read, or parsing or the
            // process fails, 0 is returned.
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone" + thermal_zone + "/temp");
            process.waitFor();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if ((reading = reader.readLine()) != null) {
                output = Float.parseFloat(reading);
            }
            reader.close();
            process.destroy();

            int output_int = (int) output;

            float divisor = 1;

            // Scales by magnitude: 42000/1000, 4200/100 and 420/10 all give 42.0, while 42 is kept
            // as is.
            if (output_int != 0) {

                if (output_int > 10000) {
                    divisor = 1000F;
                } else if (output_int > 1000) {
                    divisor = 100F;
                } else if (output_int > 100) {
                    divisor = 10F;
                }

                output /= divisor;

            }

        } catch (Exception ignored) {
        }
        return output;
    }

    public static void optimizeJunk(final Context context) {
        // Without the permission, nothing is deleted and nothing is recorded.
        if(!Permissions.INSTANCE.isGranted(context)) return;
        try {
            removeCacheFiles(context);
        } catch (Exception ie) {
            Log.d("lol", "i/o exception: " + ie.getMessage());
        }
        // Past the permission check, the junk figure is always stored as 0.
        Helper.setItemOptimizationData("JUNK_DATA_SAVE_KEY", 0, context);
        Helper.setItemOptimized("JUNK_OPT_KEY", context);
    }

    private static void removeCacheFiles(final Context context) {
        File externalCache = context.getExternalCacheDir();
        if (externalCache == null) return;
        File file = new File(externalCache.getParent());
        // Two levels above the external cache directory is the shared data folder; for example,
        // .../Android/data/<package>/cache becomes .../Android/data.
        file = new File(file.getParent()); // file is till the point of data dir.
        String[] applicationNames = file.list();
        if (applicationNames == null) return;
        String currentApplication = context.getPackageName();
        String path = file.toString();
        for (String s : applicationNames) {
            // Every sibling except this app's own folder goes on to cache removal.
            if (!s.equals(currentApplication)) {
                File ff = new File(path + "/" + s);
                calculationDeletingFiles(ff);
            }
        }
    }

    private static void calculationDeletingFiles(File f) {
        if (f != null) {
            if (f.isDirectory()) {
                String[] files = f.list();
                if (files == null) return;
                String path = f.toString();
                for (String k : files) {
                    // Only a direct child named cache is removed; the getFFSize results before and
                    // after are discarded.
                    if (k.equals("cache")) {
                        File fff = new File(path + "/" + "cache");
                        getFFSize(fff);
                        delFiles(new File(path + "/" + "cache"));
                        getFFSize(fff);
                    }
                }
            }
        }
    }

    /**
     * Deletes children before their directory, since a directory must be empty to delete. Failed
     * deletions are ignored.
     */
    private static void delFiles(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) for (File aFile : files) {
                if (aFile.isDirectory()) {
                    delFiles(aFile);
                } else {
                    aFile.delete();
                }
            }
            f.delete();
        } else if (f.isFile()) {
            f.delete();
        }
    }


    /**
     * Sums file lengths recursively, including each directory's own length. A path that is neither
     * a file nor a directory gives 0.
     */
    private static long getFFSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null) for (File f : fileList) {
                if (f.isFile()) {
                    size += f.length();
                } else {
                    size += getFFSize(f);
                }
            }
            size += file.length();
        } else if (file.isFile()) {
            size += file.length();
        }
        return size;
    }

    public static String getThermalType(int thermal_zone) {
        String type_data;
        String output = null;
        try {
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone" + thermal_zone + "/type");
            process.waitFor();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Returns the first line of the zone's type file, or null if that line is absent or
            // the read fails.
            if ((type_data = reader.readLine()) != null) {
                output = type_data;
            }
            reader.close();
            process.destroy();

        } catch (Exception ignored) {
        }
        return output;
    }
}
