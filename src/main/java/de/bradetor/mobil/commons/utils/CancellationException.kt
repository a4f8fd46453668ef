package de.bradetor.mobil.commons.utils

/**
 * The cancellation that executeApiCall reports for a cancelled call; the JDK's, so a cancelled
 * coroutine counts the same.
 */
typealias CancellationException = java.util.concurrent.CancellationException
