/*
 * Writer variant whose insertOrUpdate takes only the model and returns a long.
 */
package de.bradetor.mobil.service.gears.struktur.writers.base;

public abstract class WriterWithoutExtras<T> extends AbstractWriter<T> {
  public abstract long insertOrUpdate(T model);
}
