package com.syrivan.housesystems

/** The house systems a chart can be drawn with, each with the name the server uses for it. */
enum class HouseSystems(val serverRepresentation: String) {
    Placidus("placidus"),
    WholeSign("whole_sign"),
    Equal("equal"),
    Koch("koch")
}
