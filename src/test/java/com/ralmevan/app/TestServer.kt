/*
 * Starts one server lazily for the whole JVM, and on every read of server points the app's three
 * URL system properties at its base URL.
 */
package com.ralmevan.app

import com.ralmevan.stub.StandInServer

/**
 * The stand-in server of this test sandbox; each read points the app's URL settings at it (the app
 * reads them when its first network client is built, after the test has started).
 */
object TestServer {
    private val started by lazy { StandInServer().start() }

    val server: StandInServer
        get() = started.also {
            System.setProperty("ralmevan.baseUrl", it.baseUrl)
            System.setProperty("ralmevan.dadataUrl", it.baseUrl)
            System.setProperty("ralmevan.webUrl", it.baseUrl)
        }
}
