/*
 * Ties each zodiac sign to fixed classification and display data through the enum constructor, so
 * a sign's element, modality, ruler and resources are read as properties rather than looked up.
 * The nested Element and Modality enums supply the groupings, and Planet supplies the rulers.
 */
package com.syrivan.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrivan.R

/**
 * The twelve signs in zodiac order; stored and sent by name. Each carries its element, symbol,
 * modality, ruling planet, constellation art and plural name, as the sign page shows them.
 */
enum class AstroSign(
    val element: Element,
    @StringRes val symbolRes: Int,
    val modality: Modality,
    val rulingPlanet: Planet,
    @DrawableRes val constellationRes: Int,
    @StringRes val pluralRes: Int,
) {
    /**
     * Arguments run element, symbol string, modality, ruling planet, constellation drawable,
     * plural string. Starting here, elements repeat Fire, Earth, Air, Water every four signs and
     * modalities repeat Cardinal, Fixed, Mutable every three.
     */
    Aries(Element.Fire, R.string.sign_symbol_aries, Modality.Cardinal, Planet.Mars, R.drawable.constellation_aries, R.string.sign_plural_aries),
    Taurus(Element.Earth, R.string.sign_symbol_taurus, Modality.Fixed, Planet.Venus, R.drawable.constellation_taurus, R.string.sign_plural_taurus),
    Gemini(Element.Air, R.string.sign_symbol_gemini, Modality.Mutable, Planet.Mercury, R.drawable.constellation_gemini, R.string.sign_plural_gemini),
    Cancer(Element.Water, R.string.sign_symbol_cancer, Modality.Cardinal, Planet.Moon, R.drawable.constellation_cancer, R.string.sign_plural_cancer),
    Leo(Element.Fire, R.string.sign_symbol_leo, Modality.Fixed, Planet.Sun, R.drawable.constellation_leo, R.string.sign_plural_leo),
    /**
     * Mercury rules both Gemini and Virgo, and Venus rules both Taurus and Libra, so rulingPlanet
     * alone does not identify a sign.
     */
    Virgo(Element.Earth, R.string.sign_symbol_virgo, Modality.Mutable, Planet.Mercury, R.drawable.constellation_virgo, R.string.sign_plural_virgo),
    Libra(Element.Air, R.string.sign_symbol_libra, Modality.Cardinal, Planet.Venus, R.drawable.constellation_libra, R.string.sign_plural_libra),
    Scorpio(Element.Water, R.string.sign_symbol_scorpio, Modality.Fixed, Planet.Pluto, R.drawable.constellation_scorpio, R.string.sign_plural_scorpio),
    Sagittarius(Element.Fire, R.string.sign_symbol_sagittarius, Modality.Mutable, Planet.Jupiter, R.drawable.constellation_sagittarius, R.string.sign_plural_sagittarius),
    Capricorn(Element.Earth, R.string.sign_symbol_capricorn, Modality.Cardinal, Planet.Saturn, R.drawable.constellation_capricorn, R.string.sign_plural_capricorn),
    Aquarius(Element.Air, R.string.sign_symbol_aquarius, Modality.Fixed, Planet.Uranus, R.drawable.constellation_aquarius, R.string.sign_plural_aquarius),
    /**
     * MainSigns writes these constant names to a parcel and passes them to valueOf, so the name
     * written must still exist when it is read back.
     */
    Pisces(Element.Water, R.string.sign_symbol_pisces, Modality.Mutable, Planet.Neptune, R.drawable.constellation_pisces, R.string.sign_plural_pisces);

    /** The four elements a sign belongs to. */
    enum class Element { Fire, Earth, Air, Water }

    /** The three modalities a sign belongs to. */
    enum class Modality { Cardinal, Fixed, Mutable }
}
