package de.velvorio.ms.util.kiste.runtime;

import java.util.Set;

/**
 * Declares the names of all Kisten of an app. Kiste.init creates one SharedPreferences file for
 * each name.
 */
interface Lager {
    Set<String> getKisten();
}
