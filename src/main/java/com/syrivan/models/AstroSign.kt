package com.syrivan.models

/**
 * The twelve signs in zodiac order; stored and sent by name.
 */
enum class AstroSign {
    Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra, Scorpio, Sagittarius, Capricorn, Aquarius, Pisces
}
