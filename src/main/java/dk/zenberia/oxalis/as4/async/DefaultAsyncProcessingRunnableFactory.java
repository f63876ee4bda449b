/*
 * Default AsyncProcessingRunnableFactory, selectable by the type name "default". It wraps each
 * UUID in a new AsyncProcessingRunnable that shares this singleton's injector, so every task looks
 * up its collaborators from that same injector.
 */
package dk.zenberia.oxalis.as4.async;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import network.oxalis.api.util.Type;

@Singleton
@Type("default")
public class DefaultAsyncProcessingRunnableFactory implements AsyncProcessingRunnableFactory {

    private final Injector injector;

    @Inject
    public DefaultAsyncProcessingRunnableFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Runnable createRunnable(String messageUuid) {
        return new AsyncProcessingRunnable(injector, messageUuid);
    }
}
