package com.syrivan.database

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes that every DAO shares: inserts that skip a row clashing with a stored one, updates by
 * primary key, and an upsert (insertOrUpdate). A DAO whose rows are matched by something other
 * than their primary key says so with usesSpecialUniqueKey; its upsert then looks for the stored
 * row that checkUniqueMatching accepts and updates that row with provideEntityToUpdateWith.
 */
abstract class BaseDao<T> {

    /** Returns the new row id, or -1 when a stored row clashes with [entity]. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: List<T>): List<Long>

    @Update
    abstract fun update(entity: T)

    @Update
    abstract fun update(entity: List<T>)

    abstract fun getAll(): List<T>

    /** Updates each entity's stored row, or inserts the entity when it has none. */
    open fun updateWithCheck(entityList: List<T>) {
        entityList.forEach { entity ->
            if (usesSpecialUniqueKey()) {
                val stored = getAll().find { checkUniqueMatching(entity, it) }
                if (stored == null) insert(entity) else update(provideEntityToUpdateWith(entity, stored))
            } else if (insert(entity) == -1L) {
                update(entity)
            }
        }
    }

    /** The upsert: see updateWithCheck. */
    open fun insertOrUpdate(vararg entity: T) {
        updateWithCheck(entity.asList())
    }

    /** Whether rows are matched by checkUniqueMatching rather than by their primary key. */
    open fun usesSpecialUniqueKey(): Boolean = false

    /** Whether [entity] is the same record as the stored [other]. */
    open fun checkUniqueMatching(entity: T, other: T): Boolean = entity == other

    /** The row that replaces the stored [other] when [entity] matches it. */
    open fun provideEntityToUpdateWith(entity: T, other: T): T = entity
}
