package com.quarivik.supercleaner.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The CPU cooler's state: the CPU temperature read from the thermal zones, and the apps found heating it
 * (highTempList, filled by the CPU scan).
 */
public final class CpuCoolerState {
    public static final List<String> highTempList = new ArrayList<>();
    // Degrees Celsius above which the CPU wants cooling.
    public static final float HOT_CELSIUS = 40.0f;
    public static final String THERMAL_DIR = "/sys/class/thermal";

    private CpuCoolerState() {
    }

    public static boolean needsCooling() {
        return readTemperature() > HOT_CELSIUS;
    }

    public static boolean isAllCool() {
        return highTempList.isEmpty();
    }

    /** The highest thermal-zone temperature in degrees Celsius, 0 when none can be read. */
    public static float readTemperature() {
        float max = 0.0f;
        File[] zones = new File(THERMAL_DIR).listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) {
            return max;
        }
        for (File zone : zones) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                String line = reader.readLine();
                if (line != null) {
                    float value = Float.parseFloat(line.trim());
                    // Zones report millidegrees, some whole degrees.
                    max = Math.max(max, value > 1000.0f ? value / 1000.0f : value);
                }
            } catch (IOException | NumberFormatException ignored) {
                // An unreadable zone does not count.
            }
        }
        return max;
    }
}
