/*
 * Three possible states of a user's stories: New, Seen, Empty.
 */
package com.syrivan.stories

enum class UserStoryStatus{
    New, Seen, Empty
}
