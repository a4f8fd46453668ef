/*
 * Maps a phone entry's Kategorie and Typ to a contacts Phone type constant and offers factories
 * for the two kinds of ContactOperations. It also builds the insert, update and delete builders
 * that ContactOperations queues. Each builder targets its uri with CALLER_IS_SYNCADAPTER set to
 * true and allows the provider to yield after the operation.
 */
@file:JvmName("ContactOperationsKt")

package de.bradetor.mobil.commons.contacts

import android.content.ContentProviderOperation
import android.net.Uri
import android.provider.ContactsContract

/**
 * The when is exhaustive over both enums. GESCHAEFTLICH and PRIVAT split by Typ, while SONSTIGE
 * always yields TYPE_OTHER; for example, PRIVAT with FESTNETZ gives TYPE_HOME.
 */
internal fun AnruferTKWeg.toPhoneType(): Int {
    return when (kategorie) {
        Kategorie.GESCHAEFTLICH -> {
            when (typ) {
                Typ.MOBIL -> {
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE
                }
                Typ.FESTNETZ -> {
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                }
            }
        }
        Kategorie.PRIVAT -> {
            when (typ) {
                Typ.MOBIL -> {
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                }
                Typ.FESTNETZ -> {
                    ContactsContract.CommonDataKinds.Phone.TYPE_HOME
                }
            }
        }
        Kategorie.SONSTIGE -> {
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
        }
    }
}

internal fun createNewContact(
    serverId: String,
    batchOperation: BatchOperationHelper,
    appCurrentnessIndex: Int
): ContactOperations = ContactOperations(serverId, batchOperation, appCurrentnessIndex)

internal fun updateExistingContact(
    localId: Long,
    currentnessIndex: Int,
    batchOperation: BatchOperationHelper,
    appCurrentnessIndex: Int
): ContactOperations =
    ContactOperations(localId, currentnessIndex, batchOperation, appCurrentnessIndex)

internal fun newInsertCpo(uri: Uri): ContentProviderOperation.Builder {
    // Allowing a yield lets the provider commit between operations of a long batch.
    return ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(uri))
        .withYieldAllowed(true)
}

internal fun newUpdateCpo(uri: Uri): ContentProviderOperation.Builder {
    return ContentProviderOperation.newUpdate(addCallerIsSyncAdapterParameter(uri))
        .withYieldAllowed(true)
}

internal fun newDeleteCpo(uri: Uri): ContentProviderOperation.Builder {
    return ContentProviderOperation.newDelete(addCallerIsSyncAdapterParameter(uri))
        .withYieldAllowed(true)
}

/**
 * The sync-adapter flag tells the contacts provider that the change comes from the account's sync
 * adapter, so the touched rows are not marked dirty.
 */
private fun addCallerIsSyncAdapterParameter(uri: Uri): Uri {
    return uri.buildUpon().appendQueryParameter(
        ContactsContract.CALLER_IS_SYNCADAPTER,
        "true"
    ).build()
}
