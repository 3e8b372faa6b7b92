package com.syrivan.icebreaker

/** The ice breaker card of the home list: the day's question and its answers. */
data class IceBreakerState(val iceBreaker: IceBreakerResponse)
