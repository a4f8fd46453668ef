package de.bradetor.mobil.service.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Retrieve a parcelable that works on every API version.
 */
inline fun <reified T: Parcelable> Intent.parcelable(key: String): T? = when {
    // From TIRAMISU on, the typed overload is used. Below it, as? turns a value of the wrong type
    // into null instead of throwing.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

/**
 * Retrieve a parcelable that works on every API version.
 */
inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * Retrieve a parcelable list that works on every API version.
 */
inline fun <reified T: Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = when {
    // Below TIRAMISU the element type is not checked, so the list may hold other Parcelable types.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra<T>(key)
}

/**
 * Retrieve a parcelable list that works on every API version.
 */
inline fun <reified T: Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList<T>(key)
}

/**
 * Retrieve a parcelable that works on every API version.
 */
inline fun <reified T: Parcelable> Parcel.readParcelableFromParcel(classLoader: ClassLoader?): T? = when {
    // The classLoader is passed on unchanged. A null value reads back as null.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> readParcelable(classLoader, T::class.java)
    else -> @Suppress("DEPRECATION") readParcelable(classLoader) as? T
}
