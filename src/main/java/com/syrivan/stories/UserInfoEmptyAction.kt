/*
 * A no-op callback: invoking it has no effect.
 */
package com.syrivan.stories

private object UserInfoEmptyAction: () -> Unit {
    override fun invoke() {
        // Nothing
    }
}
