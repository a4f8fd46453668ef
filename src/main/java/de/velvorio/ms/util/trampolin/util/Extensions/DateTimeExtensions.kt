/*
 * Turns the nanosecond field of threeten date-time values into whole milliseconds, and builds a
 * LocalDateTime from a millisecond part.
 */
package de.velvorio.ms.util.trampolin.util.Extensions

import java.util.concurrent.TimeUnit

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Gives only the milliseconds within the current second (0 to 999); TimeUnit truncates, so a nano
 * of 1,999,999 gives 1.
 */
fun LocalDateTime.getMillis() : Int{
    return TimeUnit.MILLISECONDS.convert(this.nano.toLong(),TimeUnit.NANOSECONDS).toInt()
}

fun ZonedDateTime.getMillis() : Int{
    return TimeUnit.MILLISECONDS.convert(this.nano.toLong(),TimeUnit.NANOSECONDS).toInt()
}

fun OffsetDateTime.getMillis() : Int{
    return TimeUnit.MILLISECONDS.convert(this.nano.toLong(),TimeUnit.NANOSECONDS).toInt()
}

fun Instant.getMillis() : Int{
    return TimeUnit.MILLISECONDS.convert(this.nano.toLong(),TimeUnit.NANOSECONDS).toInt()
}

/**
 * Milliseconds become nanoseconds (5 gives 5,000,000); LocalDateTime.of rejects 1000 or more with
 * a DateTimeException.
 */
fun LocalDateTime.create(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int, second: Int, milliSeconds: Int) : LocalDateTime {
    return LocalDateTime.of(year, month, dayOfMonth, hour, minute, second, TimeUnit.NANOSECONDS.convert(milliSeconds.toLong(),TimeUnit.MILLISECONDS).toInt() )
}


/**
 * Both parts are summed as nanoseconds, so 5 ms and 300 ns give 5,000,300.
 */
fun LocalDateTime.create(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int, second: Int, milliSeconds: Int,nanoSeconds : Int) : LocalDateTime {
    return LocalDateTime.of(year, month, dayOfMonth, hour, minute, second, (TimeUnit.NANOSECONDS.convert(milliSeconds.toLong(),TimeUnit.MILLISECONDS).toInt() + nanoSeconds))
}
