package de.bradetor.mobil.service.gears.struktur.writers;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Takes the DMSEntryWriter and the Application from the same scope that builds the
 * HistoryEntryWriter. The Application is used as the context for the file IPC of each history
 * entry.
 */
public final class HistoryEntryWriter__Factory implements Factory<de.bradetor.mobil.service.gears.struktur.writers.HistoryEntryWriter> {

  
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public HistoryEntryWriter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter dMSEntryWriter = (de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter) targetScope.getInstance(de.bradetor.mobil.service.gears.struktur.writers.DMSEntryWriter.class);
    Application application = (Application) targetScope.getInstance(Application.class);
    de.bradetor.mobil.service.gears.struktur.writers.HistoryEntryWriter historyEntryWriter = new de.bradetor.mobil.service.gears.struktur.writers.HistoryEntryWriter(dMSEntryWriter, application);
    return historyEntryWriter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
