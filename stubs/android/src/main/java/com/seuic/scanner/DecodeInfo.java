/*
 * Stand-in for the SEUIC scanner SDK (com.seuic.scanner), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.seuic.scanner;

/**
 * One decoded barcode: its text and the SEUIC name of its symbology.
 */
public class DecodeInfo {
    public String barcode;
    public String codetype;
}
