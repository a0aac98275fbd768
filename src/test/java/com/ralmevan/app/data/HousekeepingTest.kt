package com.ralmevan.app.data

import androidx.lifecycle.ProcessLifecycleOwner
import com.ralmevan.app.AppTest
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class HousekeepingTest : AppTest() {
    @Test
    fun probe() {
        waitForText("Корзина")
        println("PROBE state=" + ProcessLifecycleOwner.get().lifecycle.currentState)
        ShadowLog.getLogs().filter { it.tag == "MyTracker" || it.tag == "OneSignal" }.forEach { println("PROBE " + it.tag + " " + it.msg) }
    }
}
