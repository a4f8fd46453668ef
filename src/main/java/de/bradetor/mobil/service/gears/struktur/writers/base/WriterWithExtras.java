/*
 * Writer variant whose insertOrUpdate takes an extra context value and returns a long.
 */
package de.bradetor.mobil.service.gears.struktur.writers.base;

public abstract class WriterWithExtras<T, EXTRA> extends AbstractWriter<T> {
    public abstract long insertOrUpdate(T restModel, EXTRA extra);
}
