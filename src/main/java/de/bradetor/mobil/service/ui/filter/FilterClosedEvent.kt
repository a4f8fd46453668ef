/*
 * Empty event class whose instances carry no data beyond their type.
 */
package de.bradetor.mobil.service.ui.filter

class FilterClosedEvent
