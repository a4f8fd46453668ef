package de.bradetor.mobil.service;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test method of a class in a class loader (Robolectric sandbox) of its own, as each start of
 * the app is a new process: the app keeps its process-wide state in statics (Trampolin's app scope with
 * the database and the REST client, ComService, the server version in force, ...), which a second walk of
 * the start path in the same class loader would find bound to the first test's application and server.
 */
public class FreshProcessTestRunner extends RobolectricTestRunner {

    public FreshProcessTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // a name that no class has makes the method's configuration, and so its sandbox, its own
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$" + method.getName() + "$process")
                .build();
    }
}
