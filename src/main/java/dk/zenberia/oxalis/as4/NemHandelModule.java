/*
 * Guice servlet module that wires the Nemhandel AS4 extension. It binds the document sender and
 * puts one persister class behind four named persister roles. It registers BaseConfig settings and
 * routes /as4 requests through RestFilter. It then installs the feature modules, whose bindings
 * all join the same injector.
 */
package dk.zenberia.oxalis.as4;

import com.google.inject.Key;
import com.google.inject.name.Names;
import com.google.inject.servlet.ServletModule;

import dk.zenberia.oxalis.as4.async.ExecutorServiceAsyncModule;
import dk.zenberia.oxalis.as4.config.documenttype.DocumentTypeModule;
import dk.zenberia.oxalis.as4.handlers.NemhandelPersister;
import dk.zenberia.oxalis.as4.jdbc.JdbcModule;
import dk.zenberia.oxalis.as4.rest.RestFilter;
import dk.zenberia.oxalis.as4.rest.guice.ResteasyModule;
import dk.zenberia.oxalis.as4.util.BaseConfig;
import dk.zenberia.oxalis.as4.util.DocumentSender;
import dk.zenberia.oxalis.as4.util.OxalisDocumentSender;
import dk.zenberia.oxalis.as4.util.UtilityModule;
import dk.zenberia.oxalis.as4.validation.ValidationModule;
import dk.zenberia.oxalis.as4.validation.signature.DSSModule;

import network.oxalis.api.persist.ExceptionPersister;
import network.oxalis.api.persist.PayloadPersister;
import network.oxalis.api.persist.PersisterHandler;
import network.oxalis.api.persist.ReceiptPersister;
import network.oxalis.commons.settings.SettingsBuilder;

public class NemHandelModule extends ServletModule {
    @Override
    protected void configureServlets() {

        bind(DocumentSender.class).to(OxalisDocumentSender.class);
        // All four keys share the name "nemhandel" and the target NemhandelPersister. Unless that
        // class is scoped as a singleton, Guice builds a separate instance for each role.
        bind(Key.get(PayloadPersister.class, Names.named("nemhandel"))).to(NemhandelPersister.class);
        bind(Key.get(ReceiptPersister.class, Names.named("nemhandel"))).to(NemhandelPersister.class);
        bind(Key.get(ExceptionPersister.class, Names.named("nemhandel"))).to(NemhandelPersister.class);
        bind(Key.get(PersisterHandler.class, Names.named("nemhandel"))).to(NemhandelPersister.class);
        // Registers BaseConfig with the Oxalis settings machinery, so Settings<BaseConfig> can be
        // injected by any class in this injector.
        SettingsBuilder.with(binder(), BaseConfig.class);
        // Received documents are stored in a unit of work of their request too
        filter("/as4*").through(RestFilter.class);

        // Each installed module adds its bindings to this binder. If two of them bind the same
        // key, injector creation fails, so the order here does not choose between duplicates.
        install(new JdbcModule());
        install(new ResteasyModule());
        install(new UtilityModule());
        install(new DocumentTypeModule());
        install(new ValidationModule());
        install(new DSSModule());
        install(new ExecutorServiceAsyncModule());
    }
}
