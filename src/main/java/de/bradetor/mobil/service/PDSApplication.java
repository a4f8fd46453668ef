/*
 * Concrete subclass of PDSBaseApplication that adds no members of its own.
 */
package de.bradetor.mobil.service;

public class PDSApplication extends PDSBaseApplication {


}
