// Stand-in for the `com.f2prateek.rx.local.Preference` type, which no registry serves: a stored
// value that can be read and written. Only the members that the app calls.
package com.f2prateek.rx.local

interface Preference<T> {
    fun get(): T
    fun set(value: T)
}
