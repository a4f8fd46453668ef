package de.bradetor.mobil.service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.bradetor.mobil.service";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2054455;
  public static final String VERSION_NAME = "2.5.22";
  public static final boolean debugModeEnabled = false;
}
