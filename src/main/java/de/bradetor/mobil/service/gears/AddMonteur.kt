/*
 * Declares the app action with identifier "monteurbuchungen:ADD".
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class AddMonteur : SimpleAppAction("monteurbuchungen:ADD")
