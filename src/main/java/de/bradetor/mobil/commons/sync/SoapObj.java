package de.bradetor.mobil.commons.sync;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;

/**
 * SoapObject, das verschachtelte Objekte selbst anlegt. Ob Kind-Objekte den Namespace des
 * Elternobjekts erben, legt IS_NAMESPACE_RECURSIVE_DEFAULT beim Anlegen fest; sonst stehen sie
 * ohne Namespace.
 */
public class SoapObj extends SoapObject
{
    public static boolean IS_NAMESPACE_RECURSIVE_DEFAULT = true;

    private final boolean namespaceRecursive;

    public SoapObj(String namespace, String name)
    {
        this(namespace, name, IS_NAMESPACE_RECURSIVE_DEFAULT);
    }

    private SoapObj(String namespace, String name, boolean namespaceRecursive)
    {
        super(namespace, name);
        this.namespaceRecursive = namespaceRecursive;
    }

    /**
     * Legt ein Kind-Objekt an und hängt es sofort als Property gleichen Namens an
     */
    public SoapObj newObject(String name)
    {
        return newObject(name, true);
    }

    /**
     * @param addNow false, wenn der Aufrufer das Kind-Objekt erst später (oder gar nicht) selbst mit addProperty anhängt
     */
    public SoapObj newObject(String name, boolean addNow)
    {
        SoapObj child = new SoapObj(namespaceRecursive ? namespace : "", name, namespaceRecursive);
        if(addNow)
            addProperty(name, child);
        return child;
    }
}
