/*
 * Wires the REST layer into Guice servlet handling. The JAX-RS resources and exception mappers
 * become singletons, a Resteasy dispatcher servlet serves everything under /api, and the OpenAPI
 * document and Swagger UI are served beside it. Guice servlet runs filters in declaration order,
 * so SecurityFilter (declared in configureResteasy) runs before RestFilter on /api requests.
 */
package dk.zenberia.oxalis.as4.rest.guice;

import com.google.inject.Scopes;
import com.google.inject.servlet.ServletModule;

import dk.zenberia.oxalis.as4.rest.ForwardedHeaderFilter;
import dk.zenberia.oxalis.as4.rest.RestConf;
import dk.zenberia.oxalis.as4.rest.RestFilter;
import dk.zenberia.oxalis.as4.rest.openapi.CustomOpenApiServlet;
import dk.zenberia.oxalis.as4.rest.openapi.SwaggerUIServlet;
import dk.zenberia.oxalis.as4.rest.resources.InboxResource;
import dk.zenberia.oxalis.as4.rest.resources.OutboxResource;
import dk.zenberia.oxalis.as4.rest.security.SecurityFilter;

import java.util.Collections;
import java.util.Map;

import network.oxalis.commons.settings.SettingsBuilder;

import org.jboss.resteasy.plugins.guice.ext.JaxrsModule;

/**
 * Configures resteasy context and JAX RS resources / apis
 */
public class ResteasyModule extends ServletModule {
    @Override
    protected void configureServlets() {
        SettingsBuilder.with(binder(), RestConf.class);
        configureJaxRsResources();
        configureResteasy();
        configureOpenApi();

        filter("/openapi*").through(ForwardedHeaderFilter.class);
        filter("/api*").through(RestFilter.class);
    }

    /**
     * Configures JAX RS resources
     */
    private void configureJaxRsResources() {
        // Singleton scope means one resource instance serves all requests, so resources must keep
        // no per-request state in fields.
        bind(OutboxResource.class).in(Scopes.SINGLETON);
        bind(InboxResource.class).in(Scopes.SINGLETON);

        bind(OutboundExceptionHandler.class).in(Scopes.SINGLETON);
        bind(OutboundValidationExceptionHandler.class).in(Scopes.SINGLETON);
        bind(OxalisExceptionHandler.class).in(Scopes.SINGLETON);
    }

    /**
     * Configure basic resteasy config
     */
    private void configureResteasy() {
        install(new JaxrsModule());

        filter("/api*").through(SecurityFilter.class);

        bind(ResteasyServlet.class).in(Scopes.SINGLETON);

        // The mapping prefix makes Resteasy strip /api before matching, so @Path("inbox") answers
        // at /api/inbox.
        Map<String, String> servletInitParams = Collections.singletonMap("resteasy.servlet.mapping.prefix", "/api");
        serve("/api*").with(ResteasyServlet.class, servletInitParams);
    }

    /**
     * Configure openapi / swagger
     */
    private void configureOpenApi() {
        bind(SwaggerUIServlet.class).in(Scopes.SINGLETON);
        // Guice picks the first declared servlet whose pattern matches, and "/openapi*" is a
        // prefix match that also covers /openapi-ui. Declaring the UI servlet first is what sends
        // /openapi-ui requests to it.
        serve("/openapi-ui*").with(SwaggerUIServlet.class);

        bind(CustomOpenApiServlet.class).in(Scopes.SINGLETON);
        serve("/openapi*").with(CustomOpenApiServlet.class);
    }

}
