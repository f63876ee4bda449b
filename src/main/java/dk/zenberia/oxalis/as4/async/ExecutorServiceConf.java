/*
 * Settings keys and defaults for the asynchronous executor: core pool size, keep-alive and
 * graceful shutdown times in milliseconds, and the name of the runnable factory to load.
 */
package dk.zenberia.oxalis.as4.async;

import network.oxalis.api.settings.DefaultValue;
import network.oxalis.api.settings.Path;
import network.oxalis.api.settings.Title;

@Title("Executor Service Settings")
public enum ExecutorServiceConf {
    @Path("async.executor.pool.size.core")
    @DefaultValue("20")
    THREAD_POOL_CORE_SIZE,
    @Path("async.executor.pool.keep.alive.time.ms")
    @DefaultValue("0")
    THREAD_POOL_KEEP_ALIVE_TIME,
    @Path("async.executor.graceful.shutdown.timeout.ms")
    @DefaultValue("2000")
    GRACEFUL_SHUTDOWN_TIMEOUT,
    @Path("async.executor.runnable.factory")
    @DefaultValue("default")
    RUNNABLE_FACTORY
}
