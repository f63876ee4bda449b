/*
 * Passes every request straight through and uses the filter's destroy callback to stop the
 * injected executor when the web application stops. Shutdown first refuses new tasks, then waits
 * up to the configured timeout for queued and running tasks, and only then interrupts whatever is
 * left.
 */
package dk.zenberia.oxalis.as4.async;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import network.oxalis.api.settings.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ties the asynchronous executor to the life of the web application: when it stops, the executor gets
 * GRACEFUL_SHUTDOWN_TIMEOUT to finish its work before it is stopped.
 */
@Singleton
public class ExecutorServiceLifecycleFilter implements Filter {

    private static final Logger logger = LoggerFactory.getLogger(ExecutorServiceLifecycleFilter.class);

    /**
     * The executor bound under the NemhandelExecutorService qualifier, which this filter only ever
     * stops.
     */
    private final ExecutorService executorService;
    private final Settings<ExecutorServiceConf> settings;

    @Inject
    public ExecutorServiceLifecycleFilter(@NemhandelExecutorService ExecutorService executorService, Settings<ExecutorServiceConf> settings) {
        this.executorService = executorService;
        this.settings = settings;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Nothing is done per request; the filter exists for its destroy callback.
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
        executorService.shutdown();
        try {
            // The timeout setting is read as milliseconds, e.g. a value of 30000 waits at most 30
            // seconds before forcing the stop.
            if (!executorService.awaitTermination(settings.getInt(ExecutorServiceConf.GRACEFUL_SHUTDOWN_TIMEOUT), TimeUnit.MILLISECONDS)) {
                logger.warn("Asynchronous processing did not finish in time, stopping it");
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            executorService.shutdownNow();
            // awaitTermination clears the interrupt flag when it throws, so it is set again for
            // the calling thread to see.
            Thread.currentThread().interrupt();
        }
    }
}
