/*
 * Records a sync failure with a timestamp, code and message, and stores a list of them as
 * newline-separated text rows. Fixed numeric codes, compared as strings, mark cancel, timeout,
 * network and parsing errors. fromDb reads what toDb writes.
 */
package de.bradetor.mobil.service.sync

import android.text.TextUtils
import java.util.Date

/**
 * Taking the timestamp explicitly lets rows read from storage keep their original time; the
 * secondary constructor stamps the current time.
 */
class SyncError(
    private val internalTimestamp: Long,
    code: String?,
    message: String?
) : SyncResult() {
    val code: String?
    val message: String?

    constructor(code: String, message: String) : this(System.currentTimeMillis(), code, message)

    /**
     * One row per error: "timestamp;code;message\n". Newlines inside fields become spaces so a row
     * never spans two lines; semicolons inside the code become spaces so the message stays the third field.
     */
    fun toDb(): String {
        // A null code or message is concatenated as the text "null" and is read back as that text.
        return internalTimestamp.toString() +
            FIELD_DELIMITER + code?.replace(ROW_DELIMITER, " ")?.replace(FIELD_DELIMITER, " ") +
            FIELD_DELIMITER + message?.replace(ROW_DELIMITER, " ") +
            ROW_DELIMITER
    }

    val timestamp: Date
        get() = Date(internalTimestamp)

    /**
     * Example: code "998" matches NETWORK_ERROR_CODE; a null code never matches.
     */
    val isNetworkError: Boolean
        get() = code == NETWORK_ERROR_CODE.toString()

    val isTimeoutError: Boolean
        get() = code == TIMEOUT_ERROR_CODE.toString()

    val isCancelError: Boolean
        get() = code == CANCEL_ERROR_CODE.toString()

    companion object {
        const val CANCEL_ERROR_CODE = 999
        const val TIMEOUT_ERROR_CODE = 997
        const val PARSING_ERROR_CODE = 996
        const val NETWORK_ERROR_CODE = 998
        private const val FIELD_DELIMITER = ";"
        private const val ROW_DELIMITER = "\n"
        @JvmStatic
        fun fromDb(value: String): List<SyncError> {
            if (TextUtils.isEmpty(value)) {
                return emptyList()
            }
            // Dropping trailing empty entries stops the final newline written by toDb from
            // producing an extra row. An empty row in the middle still fails parsing and becomes a
            // parsing error.
            val lines = value.split(ROW_DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val result: MutableList<SyncError> = ArrayList(lines.size)
            for (line in lines) {
                try {
                    // The limit of 3 keeps semicolons in the message inside the third field:
                    // "5;998;a;b" gives message "a;b". Fewer than three fields, or a non-numeric
                    // timestamp, throws and is caught below.
                    val fields = line.split(FIELD_DELIMITER, limit = 3).toTypedArray()
                    result.add(SyncError(fields[0].toLong(), fields[1], fields[2]))
                } catch (e: Exception) {
                    // tolerant error reading: a malformed row is kept as a parsing error
                    result.add(SyncError(System.currentTimeMillis(), PARSING_ERROR_CODE.toString(), line))
                }
            }
            return result
        }
    }

    init {
        this.code = code
        this.message = message
    }
}
