/*
 * Before each test, switches the Robolectric environment to install content providers, then lets
 * the normal setup run.
 */
package com.ralmevan.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner, with the manifest's content providers installed before Application.onCreate as
 * Android does (Robolectric leaves them out by default, robolectric#8461): androidx.startup's provider
 * starts ProcessLifecycleOwner, which runs the app's per-process housekeeping (AppStateObserver).
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Robolectric hands an AndroidSandbox here; the cast fails for any other sandbox.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Looked up by name on the environment's runtime class, with a primitive boolean
        // parameter; if the method is absent, getMethod throws and the test fails.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // Set before super, so the environment already has the flag when it builds the
        // application.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
