/*
 * Gives access to a floating action menu and to a single floating action button.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public interface FabProvider {
    FloatingActionMenu getFabMenu();
    FloatingActionButton getSingleFab();
}
