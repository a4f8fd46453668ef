/*
 * Turns a REST telecom channel into ContentValues for the local ComChannel data and converts its
 * type and category enums in both directions. The write path stores the text fields as they are
 * and maps the REST enums to DataContract integer ids. The reverse functions map DataContract
 * enums back to REST enums, with fixed defaults when the local value is null.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel

fun TeleKommunikationsWegRESTModel.getContentValues(): ContentValues =
    ContentValues().apply {
        // typ and kategorie resolve to the enum extension overloads below, so the row stores
        // integer ids rather than enum names.
        put("data", RestFieldConverter.convert(value))
        put("note", RestFieldConverter.convert(bemerkung))
        put("serverId", RestFieldConverter.convert(uuid))
        put("type", RestFieldConverter.convert(typ))
        put("category", RestFieldConverter.convert(kategorie))
    }

/**
 * The when has no else, so adding a TypEnum constant stops this from compiling until it gets a
 * mapping.
 */
fun RestFieldConverter.convert(typ: TeleKommunikationsWegRESTModel.TypEnum): Int =
    when (typ) {
        TeleKommunikationsWegRESTModel.TypEnum.FESTNETZ ->
            DataContract.ComChannel.Type.PHONE.toId()
        TeleKommunikationsWegRESTModel.TypEnum.MOBIL ->
            DataContract.ComChannel.Type.MOBILE.toId()
        TeleKommunikationsWegRESTModel.TypEnum.EMAIL ->
            DataContract.ComChannel.Type.EMAIL.toId()
        TeleKommunikationsWegRESTModel.TypEnum.FAX ->
            DataContract.ComChannel.Type.FAX.toId()
        TeleKommunikationsWegRESTModel.TypEnum.WEB ->
            DataContract.ComChannel.Type.WEBSITE.toId()
    }

fun RestFieldConverter.convert(typ: TeleKommunikationsWegRESTModel.KategorieEnum): Int =
    when (typ) {
        TeleKommunikationsWegRESTModel.KategorieEnum.PRIVAT ->
            DataContract.ComChannel.Category.PRIVATE.toId()
        TeleKommunikationsWegRESTModel.KategorieEnum.GESCHAEFTLICH ->
            DataContract.ComChannel.Category.COMMERCIAL.toId()
        TeleKommunikationsWegRESTModel.KategorieEnum.SONSTIGE ->
            DataContract.ComChannel.Category.OTHER.toId()
    }

/**
 * A null Type, or any Type not listed, falls back to FESTNETZ, so an unset local type is sent as a
 * landline.
 */
fun RestFieldConverter.convert(typ: DataContract.ComChannel.Type?):
        TeleKommunikationsWegRESTModel.TypEnum =
    when (typ) {
        DataContract.ComChannel.Type.PHONE ->
            TeleKommunikationsWegRESTModel.TypEnum.FESTNETZ
        DataContract.ComChannel.Type.MOBILE ->
            TeleKommunikationsWegRESTModel.TypEnum.MOBIL
        DataContract.ComChannel.Type.EMAIL ->
            TeleKommunikationsWegRESTModel.TypEnum.EMAIL
        DataContract.ComChannel.Type.FAX ->
            TeleKommunikationsWegRESTModel.TypEnum.FAX
        DataContract.ComChannel.Type.WEBSITE ->
            TeleKommunikationsWegRESTModel.TypEnum.WEB
        else -> TeleKommunikationsWegRESTModel.TypEnum.FESTNETZ
    }

/**
 * Here null is matched explicitly and defaults to GESCHAEFTLICH; with no else branch, the three
 * named cases plus null must cover every Category.
 */
fun RestFieldConverter.convert(typ: DataContract.ComChannel.Category?):
        TeleKommunikationsWegRESTModel.KategorieEnum =
    when (typ) {
        DataContract.ComChannel.Category.PRIVATE ->
            TeleKommunikationsWegRESTModel.KategorieEnum.PRIVAT
        DataContract.ComChannel.Category.COMMERCIAL ->
            TeleKommunikationsWegRESTModel.KategorieEnum.GESCHAEFTLICH
        DataContract.ComChannel.Category.OTHER ->
            TeleKommunikationsWegRESTModel.KategorieEnum.SONSTIGE
        null -> TeleKommunikationsWegRESTModel.KategorieEnum.GESCHAEFTLICH
    }
