/*
 * Declares the app action with identifier "monteurbuchungen:REMOVE".
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class RemoveMonteur : SimpleAppAction("monteurbuchungen:REMOVE")
