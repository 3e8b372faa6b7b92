package com.syrivan.networking

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.birthdays.BirthdayApiSource
import com.syrivan.birthdays.BirthdayTimelineContentState
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.server.StandInServerTest
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The API client against the stand-in server, and the AsyncFetch outcomes built on it. */
@RunWith(AndroidJUnit4::class)
class ApiClientTest : StandInServerTest() {

    @Test
    fun routesAnswerFromTheServersRecords() {
        val user = (runBlocking { defaultApi.getCurrentUserData() } as ApiResult.Success).value
        assertEquals("ada", user.userName)
        assertEquals(listOf("ben", "cleo"), defaultApi.getFriends().blockingGet().body()!!.map { it.username })

        val birthdays = BirthdayApiSource(defaultApi, defaultAnalytics).getBirthdayContent().blockingGet()
        val loaded = (birthdays as AsyncFetch.Success).value as BirthdayTimelineContentState.Loaded
        assertEquals("ben", loaded.content.single().userName)
    }

    @Test
    fun failuresArriveAsTheirOutcomes() {
        // An error status with its body.
        val notFound = defaultApi.getUserSharedWithMe(com.syrivan.models.UserId(99)).blockingGet()
        assertEquals(404, notFound.code())
        assertTrue(notFound.errorBody()!!.string().contains("No route"))

        server.shutdown()
        // Network down: the suspend route reports a network failure, and an Rx source built on
        // AsyncFetch turns the error into UnexpectedError.
        assertTrue(runBlocking { defaultApi.getCurrentUserData() } is ApiResult.Failure.NetworkFailure)
        val birthdays = BirthdayApiSource(defaultApi, defaultAnalytics).getBirthdayContent().blockingGet()
        assertTrue(birthdays is AsyncFetch.Failure.UnexpectedError)
    }
}
