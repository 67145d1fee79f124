/*
 * Holds one AdUnitConfigLoader, one cached thread pool, one AnalyticsReporter and one
 * EventReporter in a single static instance. Every caller of these getters shares the same
 * objects.
 */
package mediation.sdk.internal;

import mediation.sdk.internal.config.AdUnitConfigLoader;
import mediation.sdk.internal.tracking.AnalyticsReporter;
import mediation.sdk.internal.tracking.EventReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The services that the ads use by default, one each per process.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    private final AdUnitConfigLoader adUnitLoader = new AdUnitConfigLoader();
    /**
     * A cached pool starts threads as tasks arrive and reuses idle ones, so submitted tasks do not
     * queue behind each other.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Because this reporter is shared, a device context set on it shows in every ad's reports.
     */
    private final AnalyticsReporter analyticsReporter = new AnalyticsReporter();
    private final EventReporter eventReporter = new EventReporter();

    private ServiceLocator() {}

    public AdUnitConfigLoader getAdUnitLoader() {
        return adUnitLoader;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public AnalyticsReporter getAnalyticsReporter() {
        return analyticsReporter;
    }

    public EventReporter getEventReporter() {
        return eventReporter;
    }
}
