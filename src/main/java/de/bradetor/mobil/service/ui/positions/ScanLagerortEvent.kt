/*
 * The event posted by onScanLagerortClicked, carrying the configured scanner builder.
 */
package de.bradetor.mobil.service.ui.positions

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder

data class ScanLagerortEvent(val blitzdingsBuilder: BlitzdingsBuilder)
