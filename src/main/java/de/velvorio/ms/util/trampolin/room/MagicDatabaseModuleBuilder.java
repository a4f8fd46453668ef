/*
 * Creates a Toothpick module that binds a Room database class to its instance. It also binds the
 * return type of each non-synthetic method the class declares to a provider that calls that method
 * on the instance.
 */
package de.velvorio.ms.util.trampolin.room;

import androidx.room.RoomDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import toothpick.Lazy;
import toothpick.config.Module;

public class MagicDatabaseModuleBuilder {
    public <DB extends RoomDatabase> Module createModule(Class<DB> dbClass, DB dbInstance){
        Module bindings = new Module();
        bindDatabaseToModule(bindings, dbClass, dbInstance);
        return bindings;
    }

    <DB extends RoomDatabase> void bindDatabaseToModule(Module bindings, Class<DB> dbClass, DB dbInstance){
        bindings.bind(dbClass).toInstance(dbInstance);

        // getDeclaredMethods lists only the methods declared on this class itself, not inherited
        // ones.
        for (Method daoGetterMethod : dbClass.getDeclaredMethods()) {
            // methods that we look for are the DAO getters, so synthetic methods are skipped
            if (!daoGetterMethod.isSynthetic()) {
                bindings.bind(daoGetterMethod.getReturnType()).toProviderInstance(new Lazy() {
                    @Override
                    public Object get() {
                        try {
                            // The method is called with no arguments only when the binding is
                            // resolved, not while the module is built.
                            return daoGetterMethod.invoke(dbInstance);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // A reflection failure makes the binding resolution fail.
                            throw new IllegalStateException("Cannot obtain " + daoGetterMethod.getName(), e);
                        }
                    }
                });
            }
        }
    }
}
