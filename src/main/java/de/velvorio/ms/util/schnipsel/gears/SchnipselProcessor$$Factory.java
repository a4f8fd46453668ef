package de.velvorio.ms.util.schnipsel.gears;

import toothpick.Factory;
import toothpick.Scope;

public final class SchnipselProcessor$$Factory implements Factory<SchnipselProcessor> {
  /**
   * Each call builds a new SchnipselProcessor, so every model keeps its own result config.
   */
  @Override
  public SchnipselProcessor createInstance(Scope scope) {
    return new SchnipselProcessor();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
