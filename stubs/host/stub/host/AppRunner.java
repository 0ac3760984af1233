/*
 * Differs from RobolectricTestRunner only in its class-loader configuration; everything else is
 * the library runner's own.
 */
package stub.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Host's part of the start: Robolectric, with the server stand-in and its libraries kept outside the
 * Android sandbox, so one server serves every sandbox of the JVM.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("com.corundumstudio")
                .doNotAcquirePackage("com.fasterxml")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquirePackage("org.slf4j")
                .build();
    }
}
