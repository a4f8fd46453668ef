/*
 * Integer IDs for bindable property names; the module's mapper turns each ID back into its name.
 */
package de.bradetor.mobil.foundation;

public class BR {
  public static final int _all = 0;

  public static final int drawDivider = 1;

  public static final int info = 2;

  public static final int item = 3;

  public static final int model = 4;

  public static final int sectionInfo = 5;

  public static final int selectionEvents = 6;

  public static final int selectionSelectedItem = 7;
}
