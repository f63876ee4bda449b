package dk.zenberia.oxalis.as4.rest.guice;

import com.google.inject.Injector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.jboss.resteasy.plugins.guice.ModuleProcessor;
import org.jboss.resteasy.plugins.server.servlet.HttpServlet30Dispatcher;
import org.jboss.resteasy.spi.Registry;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * Resteasy servlet. Initializes guice injectable objects
 */
public class ResteasyServlet extends HttpServlet30Dispatcher {
    /**
     * Initializes the servlet (see HttpServlet30Dispatcher#init), but also manually configures resteasy injectables
     * @param servletConfig the servlet config
     * @throws ServletException if init fails
     */
    @Override
    public void init(ServletConfig servletConfig) throws ServletException {
        // This must run first because it creates servletContainerDispatcher, whose registry and
        // provider factory are used below.
        super.init(servletConfig);

        // This is a hacking connecting the guice dependencies to Resteasy fully
        // It basically looks up root injector and pumps it into a module processor, that wires it up by
        // binding @inject annotated fields to the resteasy registry.
        ServletContext servletContext = servletConfig.getServletContext();
        // Guice servlet stores the injector in the servlet context under this attribute name.
        Injector rootInjector = (Injector) servletContext.getAttribute(Injector.class.getName());
        Registry registry = servletContainerDispatcher.getDispatcher().getRegistry();
        ResteasyProviderFactory providerFactory = servletContainerDispatcher.getDispatcher().getProviderFactory();
        ModuleProcessor processor = new ModuleProcessor(registry, providerFactory);
        // This registers the injector's @Path and @Provider bindings with RESTEasy. It is how the
        // singleton resources and exception mappers bound in ResteasyModule reach the dispatcher.
        processor.processInjector(rootInjector);
    }
}
