/*
 * Adds an id property to nullable URIs: null gives DataContract.INVALID_ID, and any other URI is
 * passed to URIHandler.
 */
package de.bradetor.mobil.service.data.handlers

import android.net.Uri

import de.bradetor.mobil.service.data.DataContract

val Uri?.id: Long
    get() = if (this == null) DataContract.INVALID_ID else URIHandler.getIdFromURI(this)
