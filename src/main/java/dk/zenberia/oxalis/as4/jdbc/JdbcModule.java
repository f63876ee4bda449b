package dk.zenberia.oxalis.as4.jdbc;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.persist.PersistService;
import com.google.inject.persist.jpa.JpaPersistModule;

import java.util.HashMap;
import java.util.Map;

import network.oxalis.api.settings.Settings;
import network.oxalis.commons.settings.SettingsBuilder;

/**
 * JPA through guice-persist: binds Provider&lt;EntityManager&gt;, UnitOfWork and EntityManagerFactory for the persistence
 * unit "nemhandel" (META-INF/persistence.xml), with the connection taken from the settings.
 */
public class JdbcModule extends AbstractModule {

    // Read by guice-persist when the persist service starts, after the settings are known
    private final Map<String, String> properties = new HashMap<>();

    @Override
    protected void configure() {
        SettingsBuilder.with(binder(), JdbcConf.class);
        install(new JpaPersistModule("nemhandel").properties(properties));
        requestInjection(this);
    }

    @Inject
    public void startPersistService(PersistService persistService, Settings<JdbcConf> settings) {
        properties.put("javax.persistence.jdbc.url", settings.getString(JdbcConf.URL));
        properties.put("javax.persistence.jdbc.user", settings.getString(JdbcConf.USER));
        properties.put("javax.persistence.jdbc.password", settings.getString(JdbcConf.PASSWORD));
        persistService.start();
    }
}
