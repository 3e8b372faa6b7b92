package com.syrivan.server

import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class run against the stand-in server, started with the sample data before its tests and shut down after them. */
abstract class StandInServerTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
