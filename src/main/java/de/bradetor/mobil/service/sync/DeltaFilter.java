/*
 * Callback deciding whether a given delta should be kept.
 */
package de.bradetor.mobil.service.sync;

public interface DeltaFilter<DELTA> {
    boolean shouldContainDelta(DELTA delta);
}
