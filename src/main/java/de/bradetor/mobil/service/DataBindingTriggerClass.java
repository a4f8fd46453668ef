package de.bradetor.mobil.service;

/**
 * A stupid class that exists so that data binding will be triggered for this module.
 */
public class DataBindingTriggerClass {
}
