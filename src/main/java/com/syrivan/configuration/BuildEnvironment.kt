package com.syrivan.configuration

/**
 * Where the app's server is. The base URL comes from the system property "costar.api.url", so a
 * run or a test points the app at its own server; without it the app has no server to reach.
 */
data class BuildEnvironment(val baseApiUrl: String) {
    companion object {
        fun fromSystemProperties() = BuildEnvironment(System.getProperty("costar.api.url", "http://localhost/"))
    }
}
