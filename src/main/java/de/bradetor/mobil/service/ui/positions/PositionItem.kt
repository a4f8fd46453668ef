/*
 * Parcelable carrier for a position id, job id, job-active flag and optional test-step note.
 */
package de.bradetor.mobil.service.ui.positions

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PositionItem(
    val id: Long,
    val jobId: Long,
    val isJobActive: Boolean,
    val testStepNote: String?
) : Parcelable
