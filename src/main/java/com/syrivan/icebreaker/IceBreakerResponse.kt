package com.syrivan.icebreaker

/** A question to start a conversation with, as the daily timeline sends it. */
data class IceBreakerResponse(val question: String, val answers: List<String>)
