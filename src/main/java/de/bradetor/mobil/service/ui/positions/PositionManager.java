package de.bradetor.mobil.service.ui.positions;

import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.details.FabProvider;

/**
 * Host of a position list. It opens and closes the editor and, through FabProvider, supplies the
 * floating buttons.
 */
public interface PositionManager extends FabProvider
{
    /**
     * Opens the editor to scan a new position.
     */
    void scanNewPosition();

    /**
     * Opens the editor to search a new position.
     */
    void searchNewPosition();

    /**
     * Opens the position editor to edit the position.
     */
    void editPosition(PositionWrapper positionW);

    /**
     * Hides the editor (if possible).
     */
    void closeEditor();
}
