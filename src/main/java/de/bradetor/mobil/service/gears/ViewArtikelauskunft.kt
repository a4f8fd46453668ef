package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

/**
 * Declares the app action with identifier "artikelauskunft:VIEW".
 */
class ViewArtikelauskunft : SimpleAppAction("artikelauskunft:VIEW")
