/*
 * Declares an empty event class whose type alone is the signal, since it carries no data.
 */
package de.bradetor.mobil.service.ui.units.events

class UpdateUnitEvent
