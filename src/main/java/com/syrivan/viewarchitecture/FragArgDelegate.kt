package com.syrivan.viewarchitecture

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Creates a property delegate for a Fragment argument, stored in the Bundle returned by
 * [Fragment.getArguments].
 */
@Suppress("UNCHECKED_CAST")
fun <T> argument(): ReadWriteProperty<Fragment, T> = FragArgDelegate<T>() as ReadWriteProperty<Fragment, T>

/** Property delegate that reads and writes a Fragment argument keyed by the property name. */
internal class FragArgDelegate<T> : ReadWriteProperty<Fragment, T?> {

  override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
    @Suppress("UNCHECKED_CAST")
    return when {
      // No arguments bundle reads as null, and a missing key also gives null. The cast is
      // unchecked, so a wrong type fails only where the value is used.
      thisRef.arguments == null -> null
      else -> thisRef.arguments?.get(property.name) as T
    }
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
    // Creates the bundle on first write, so delegates work without setting arguments first.
    if (thisRef.arguments == null) {
      thisRef.arguments = Bundle()
    }
    thisRef.arguments?.put(property.name, value)
  }
}

/** Stores [value] under [key] using the putter that matches its type. */
fun <T> Bundle.put(key: String, value: T) {
  // Order matters: String precedes CharSequence, and Bundle precedes Parcelable, which precedes
  // Serializable. Null, Double and other types throw.
  when (value) {
    is Boolean -> putBoolean(key, value)
    is String -> putString(key, value)
    is Int -> putInt(key, value)
    is Short -> putShort(key, value)
    is Long -> putLong(key, value)
    is Byte -> putByte(key, value)
    is ByteArray -> putByteArray(key, value)
    is Char -> putChar(key, value)
    is CharArray -> putCharArray(key, value)
    is CharSequence -> putCharSequence(key, value)
    is Float -> putFloat(key, value)
    is Bundle -> putBundle(key, value)
    is Parcelable -> putParcelable(key, value)
    is Serializable -> putSerializable(key, value)
    else -> throw IllegalStateException("Type of property $key is not supported")
  }
}
