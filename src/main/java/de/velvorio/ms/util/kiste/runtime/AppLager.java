/*
 * Implements Lager by returning a new mutable set on each call that holds the single name
 * "pds_settings".
 */
package de.velvorio.ms.util.kiste.runtime;

import java.util.HashSet;
import java.util.Set;

class AppLager implements Lager {
    @Override
    public Set<String> getKisten() {
        final Set<String> kisten = new HashSet<>();
        kisten.add("pds_settings");
        return kisten;
    }
}
