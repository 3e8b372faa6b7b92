package com.syrivan.models

import com.syrivan.icebreaker.IceBreakerResponse

/**
 * shortTerm, chartHighlight and communityIntel (the day's community-intel card) may be null;
 * today and iceBreaker are always present.
 */
data class TimelineData(val shortTerm: ShortTerm?,
                        val today: Today, //There will always be a todays update.
                        val chartHighlight: ChartHighlight?,
                        val iceBreaker: IceBreakerResponse,
                        val communityIntel: CommunityIntel? = null,
)
