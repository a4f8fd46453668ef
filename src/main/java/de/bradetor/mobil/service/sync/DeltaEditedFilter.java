/*
 * Callback deciding whether a given delta counts as edited.
 */
package de.bradetor.mobil.service.sync;

public interface DeltaEditedFilter<DELTA> {
    boolean isEdited(DELTA delta);
}
