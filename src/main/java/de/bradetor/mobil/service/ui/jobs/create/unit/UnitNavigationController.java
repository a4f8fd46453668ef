/*
 * Parent-fragment callbacks for a chosen unit and unit info requests.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

public interface UnitNavigationController {
  void setUnit(Unit unit);
  void showUnitInfo(Unit unit);
}
