/*
 * Maps numbers and list items to drawable resource ids from a fixed list of cutout images.
 * getCutout picks an entry by remainder. correspondingCutouts seeds a start index from a hash of
 * each item paired with a user id. It then steps forward through the list until it finds a cutout
 * not yet given to an earlier item.
 */
package com.syrivan.utils

import com.syrivan.R
import kotlin.math.abs

val cutouts = listOf<Int>(
    R.drawable.cutout_architecture_01,
    R.drawable.cutout_architecture_02,
    R.drawable.cutout_bird_01,
    R.drawable.cutout_bird_02,
    R.drawable.cutout_bird_03,
    R.drawable.cutout_bird_04,
    R.drawable.cutout_body_01,
    R.drawable.cutout_body_03,
    R.drawable.cutout_body_04,
    R.drawable.cutout_crystal_01,
    R.drawable.cutout_crystal_02,
    R.drawable.cutout_crystal_03,
    R.drawable.cutout_crystal_04,
    R.drawable.cutout_crystal_05,
    R.drawable.cutout_crystal_06,
    R.drawable.cutout_feather_01,
    R.drawable.cutout_feather_02,
    R.drawable.cutout_flower_01,
    R.drawable.cutout_flower_02,
    R.drawable.cutout_fruit_01,
    R.drawable.cutout_fruit_02,
    R.drawable.cutout_fruit_03,
    R.drawable.cutout_fruit_04,
    R.drawable.cutout_fruit_05,
    R.drawable.cutout_fruit_06,
    R.drawable.cutout_fruit_07,
    R.drawable.cutout_fruit_08,
    R.drawable.cutout_insect_01,
    R.drawable.cutout_insect_02,
    R.drawable.cutout_insect_03,
    R.drawable.cutout_insect_03,
    R.drawable.cutout_object_01,
    R.drawable.cutout_object_02,
    R.drawable.cutout_object_03,
    R.drawable.cutout_object_04,
    R.drawable.cutout_object_05,
    R.drawable.cutout_planet_01,
    R.drawable.cutout_planet_02,
    R.drawable.cutout_plant_01,
    R.drawable.cutout_plant_02,
    R.drawable.cutout_plant_03,
    R.drawable.cutout_plant_04,
    R.drawable.cutout_plant_05,
    R.drawable.cutout_rock_01,
    R.drawable.cutout_rock_02,
    R.drawable.cutout_rock_03,
    R.drawable.cutout_rock_04,
    R.drawable.cutout_sculpture_02,
    R.drawable.cutout_sculpture_03,
    R.drawable.cutout_sculpture_04,
    R.drawable.cutout_sculpture_05,
    R.drawable.cutout_sculpture_06,
    R.drawable.cutout_sculpture_07,
    R.drawable.cutout_sculpture_08,
    R.drawable.cutout_snake_01
)

/**
 * The Long is cut to its low 32 bits before the remainder, and abs turns a negative remainder into
 * an index; with 55 entries, -7 gives -7 % 55 = -7 and then index 7.
 */
fun getCutout(number: Long): Int = cutouts[abs(number.toInt() % cutouts.size)]

// Picks a cutout per item from its hash, probing forward until an unused one is found
fun <T> List<T>.correspondingCutouts(userId: String): List<Int> {
    val result = mutableListOf<Int>()
    // The data class hash mixes userId and item, so equal items for the same user always start at
    // the same index, while other users get a different spread.
    forEach { item ->
        var index = abs(ItemWithUserId(userId, item).hashCode()) % cutouts.size
        // Bounding the probes at the list size ends the loop once every cutout is taken; after a
        // full lap index is back at the start, so items beyond 55 reuse that cutout.
        var probes = 0
        while(cutouts[index] in result && probes < cutouts.size) {
            // Wraps past the last entry back to index 0.
            index = (index + 1) % cutouts.size
            probes++
        }
        // The result keeps the input order, one cutout per item.
        result.add(cutouts[index])
    }
    return result
}
