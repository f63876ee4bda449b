/*
 * Guice module that supplies the asynchronous processing infrastructure. It provides executor
 * settings, a runnable factory chosen by configuration, a fixed-size worker pool marked
 * @NemhandelExecutorService, and singletons for building and converting message level responses.
 * /api requests pass through ExecutorServiceLifecycleFilter. The response factory and converter
 * share one JAXB context that knows ApplicationResponseType and StandardBusinessDocument.
 */
package dk.zenberia.oxalis.as4.async;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.google.inject.servlet.ServletModule;

import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseConverter;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseConverterImpl;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseFactory;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseFactoryImpl;
import dk.zenberia.oxalis.as4.async.response.MessageLevelResponseJAXBContext;
import dk.zenberia.oxalis.as4.util.SBDPayloadExtractor;
import dk.zenberia.oxalis.as4.validation.schematron.SchematronTransformerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;

import network.oxalis.api.settings.Settings;
import network.oxalis.commons.guice.ImplLoader;
import network.oxalis.commons.settings.SettingsBuilder;
import network.oxalis.peppol.sbdh.jaxb.StandardBusinessDocument;

import oasis.names.specification.ubl.schema.xsd.applicationresponse_2.ApplicationResponseType;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class ExecutorServiceAsyncModule extends ServletModule {
    @Override
    protected void configureServlets() {
        SettingsBuilder.with(binder(), ExecutorServiceConf.class);
        // The factory is bound under the name "default" so that ImplLoader can resolve the
        // RUNNABLE_FACTORY setting, whose default value is "default", to this class.
        binder().bind(Key.get(AsyncProcessingRunnableFactory.class, Names.named("default"))).to(DefaultAsyncProcessingRunnableFactory.class);

        filter("/api*").through(ExecutorServiceLifecycleFilter.class);

    }

    @Provides
    @Singleton
    AsyncProcessingRunnableFactory provideAsyncProcessingRunnableFactory(Injector injector, Settings<ExecutorServiceConf> settings) {
        // ImplLoader reads the configured name and returns the implementation bound under it. The
        // unannotated factory injected elsewhere is therefore whatever the setting selects,
        // created once as a singleton.
        return ImplLoader.get(injector, AsyncProcessingRunnableFactory.class, settings, ExecutorServiceConf.RUNNABLE_FACTORY);
    }

    @Provides
    @Singleton
    @NemhandelExecutorService
    ExecutorService provideExecutorService(Settings<ExecutorServiceConf> settings) {
        // Wraps the JVM default thread factory only to rename threads, which appear as
        // async-worker-1, async-worker-2 and so on in thread dumps and logs.
        BasicThreadFactory factory = new BasicThreadFactory.Builder()
                .wrappedFactory(Executors.defaultThreadFactory())
                .namingPattern("async-worker-%d")
                .build();

        // Core and maximum size both come from THREAD_POOL_CORE_SIZE, so the pool never grows
        // beyond that many threads (20 by default). Extra tasks wait in the unbounded queue
        // instead of starting threads. Keep-alive only matters if core threads are allowed to time
        // out, and a non-numeric keep-alive value fails this provider with a
        // NumberFormatException.
        return new ThreadPoolExecutor(settings.getInt(ExecutorServiceConf.THREAD_POOL_CORE_SIZE), settings.getInt(ExecutorServiceConf.THREAD_POOL_CORE_SIZE),
                Long.valueOf(settings.getString(ExecutorServiceConf.THREAD_POOL_KEEP_ALIVE_TIME)), TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), factory);
    }

    @Provides
    @Singleton
    @MessageLevelResponseJAXBContext
    JAXBContext provideMessageLevelResponseJaxbContext() throws JAXBException {
        // Created once, since building a JAXB context is costly. Both response beans below receive
        // this same instance.
        return JAXBContext.newInstance(ApplicationResponseType.class, StandardBusinessDocument.class);
    }

    @Provides
    @Singleton
    MessageLevelResponseFactory provideMessageLevelResponseFactory(@MessageLevelResponseJAXBContext JAXBContext mlrJaxbContext, Provider<DocumentBuilder> documentBuilderProvider) {
        return new MessageLevelResponseFactoryImpl(mlrJaxbContext, documentBuilderProvider);
    }

    @Provides
    @Singleton
    MessageLevelResponseConverter provideMessageLevelResponseConverter(@MessageLevelResponseJAXBContext JAXBContext sbdJaxbContext,
                                                                       SchematronTransformerFactory schematronTransformerFactory,
                                                                       Provider<DocumentBuilder> documentBuilderProvider,
                                                                       SBDPayloadExtractor payloadExtractor) {
        // The converter gets the same JAXB context as the factory, under a different parameter
        // name.
        return new MessageLevelResponseConverterImpl(schematronTransformerFactory, documentBuilderProvider, payloadExtractor, sbdJaxbContext);
    }
}
