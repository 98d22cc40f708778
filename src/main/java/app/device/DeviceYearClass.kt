/*
 * Gives three independent year estimates from the core count, the highest CPU max clock under
 * /sys, and total RAM. Each one maps its measure onto year brackets; nothing here combines the
 * three.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import app.global.AppGlobals
import java.io.File

/**
 * Estimates the year a phone of this class came out, from its core count, its top CPU clock and
 * its memory; -1 when a value can't be read.
 */
object DeviceYearClass {

    fun getCoreCountYear(): Int {
        val cores = Runtime.getRuntime().availableProcessors()
        return when {
            cores <= 0 -> -1
            cores == 1 -> 2008
            cores <= 3 -> 2011
            cores == 4 -> 2012
            cores <= 6 -> 2014
            else -> 2016
        }
    }

    fun getClockSpeedYear(): Int {
        // Reads cpuinfo_max_freq in each cpuN directory, skips unreadable or non-numeric files,
        // and keeps the largest value in kHz. When there is no directory listing or no usable
        // file, the result is -1.
        val maxKhz = File("/sys/devices/system/cpu").listFiles { f -> f.name.matches(Regex("cpu\\d+")) }
            ?.mapNotNull { File(it, "cpufreq/cpuinfo_max_freq").takeIf { f -> f.canRead() }?.readText()?.trim()?.toLongOrNull() }
            ?.maxOrNull() ?: return -1
        return when {
            // The brackets are upper bounds checked in order. For example, 1_800_000 kHz passes
            // 1_520_000 and stops at 2_020_000, which gives 2013.
            maxKhz <= 528_000 -> 2008
            maxKhz <= 620_000 -> 2009
            maxKhz <= 1_020_000 -> 2010
            maxKhz <= 1_220_000 -> 2011
            maxKhz <= 1_520_000 -> 2012
            maxKhz <= 2_020_000 -> 2013
            maxKhz <= 2_200_000 -> 2014
            maxKhz <= 2_500_000 -> 2016
            else -> 2018
        }
    }

    fun getMemoryYear(): Int {
        // A missing application or ActivityManager gives -1.
        val manager = AppGlobals.application?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return -1
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        // totalMem is in bytes and the division truncates to whole MiB. For example, 3_221_225_472
        // bytes gives 3072, which lands in the 3072 bracket as 2014.
        val mb = info.totalMem / (1024 * 1024)
        return when {
            mb <= 0 -> -1
            mb <= 192 -> 2008
            mb <= 290 -> 2009
            mb <= 512 -> 2010
            mb <= 1024 -> 2011
            mb <= 1536 -> 2012
            mb <= 2048 -> 2013
            mb <= 3072 -> 2014
            mb <= 4096 -> 2015
            mb <= 6144 -> 2017
            else -> 2018
        }
    }
}
