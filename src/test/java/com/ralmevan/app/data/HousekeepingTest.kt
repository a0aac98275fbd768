package com.ralmevan.app.data

import androidx.lifecycle.ProcessLifecycleOwner
import com.ralmevan.app.AppRunner
import com.ralmevan.app.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(AppRunner::class)
class HousekeepingTest : AppTest() {
    @Test
    fun probe() {
        println("PROBE before=" + ProcessLifecycleOwner.get().lifecycle.currentState)
        waitForText("Корзина")
        println("PROBE state=" + ProcessLifecycleOwner.get().lifecycle.currentState)
        ShadowLog.getLogs().filter { it.tag == "MyTracker" || it.tag == "OneSignal" || it.tag.contains("WM") }.forEach { println("PROBE " + it.tag + " " + it.msg) }
    }
    @Test
    fun probe2() = probe()
}
