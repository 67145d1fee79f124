package com.unity3d.mediation;

import mediation.sdk.internal.AdUnitLoadException;
import mediation.sdk.internal.AdapterFactory;
import mediation.sdk.internal.MediationManager;
import mediation.sdk.internal.MediationRequestBuilder;
import mediation.sdk.internal.RewardedShowCallback;
import mediation.sdk.internal.ServiceLocator;
import mediation.sdk.internal.config.AdUnitConfigLoader;
import mediation.sdk.internal.config.AppInfo;
import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.config.proto.model.AdUnitFormatProto;
import mediation.sdk.internal.loading.AdSourceImpression;
import mediation.sdk.internal.loading.MediationLoadCallback;
import mediation.sdk.internal.loading.MediationLoader;
import mediation.sdk.internal.loading.MediationRequest;
import mediation.sdk.internal.tracking.AdUnitLoadContext;
import mediation.sdk.internal.tracking.AnalyticsReporter;
import mediation.sdk.internal.tracking.DeviceContext;
import mediation.sdk.internal.tracking.EventReporter;
import mediation.sdk.internal.tracking.LoadContext;
import mediation.sdk.internal.tracking.proto.analytics.schema.AnalyticsAdFormat;

import android.app.Activity;
import android.os.SystemClock;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Mediation RewardedAd.
 */
public class RewardedAd {
    /**
     * Every field is public and final or atomic, yet some mutable state here (loadStartTime,
     * showStartTime) is a plain long that is written from both the caller thread and the executor
     * thread.
     */
    public final String gameId;
    public final MediationManager mediationManager;
    public final AtomicReference<IMediationRewardedAd> mediationAd = new AtomicReference<>();
    public final AtomicReference<String> networkName = new AtomicReference<>();
    public final AtomicReference<String> placementId = new AtomicReference<>();
    public final AtomicReference<LoadContext> loadContext = new AtomicReference<>();
    /**
     * The state machine is UNLOADED -> LOADING -> LOADED -> SHOWING; load() and show() enter their
     * states only through compareAndSet, so concurrent callers cannot both start a load or both
     * start a show.
     */
    public final AtomicReference<AdState> adState;
    public final ImpressionData.Builder impressionData;
    public final Activity activity;
    public final ExecutorService executorService;
    public final AdUnitConfigLoader adUnitLoader;
    public final EventReporter eventLogger;
    public final AnalyticsReporter adEventHandler;
    /**
     * Volatile because it is written on the executor thread in loadAdFromConfig and read on the
     * caller thread in show().
     */
    public volatile boolean isBiddingEnabled = false;
    public final String adUnitId;
    /**
     * Both timestamps hold SystemClock.elapsedRealtime() values, and 0 means "no measurement in
     * progress"; they are passed as the start time of load and show events and reset to 0 after
     * each report.
     */
    public long loadStartTime = 0;
    public long showStartTime = 0;
    /**
     * Regenerated on every accepted load() call so every diagnostic event of one load attempt
     * shares one id.
     */
    public AtomicReference<String> requestId = new AtomicReference<>();

    /**
     * Main Constructor. Delegates to the full constructor with the default services.
     *
     * @param activity     used to interact with Android Services, Managers, etc.
     * @param gameId       the id of the game.
     * @param adUnitId     the id of the Ad Unit.
     */
    public RewardedAd(Activity activity, String gameId,
                      String adUnitId) {
        this(activity, gameId, adUnitId,
                ServiceLocator.instance.getAdUnitLoader(),
                ServiceLocator.instance.getExecutorService(),
                ServiceLocator.instance.getAnalyticsReporter(),
                ServiceLocator.instance.getEventReporter());
    }

    /**
     * Main Constructor.
     *
     * @param activity        parent android Managers and Services.
     * @param gameId          the gameId of the game.
     * @param adUnitId        the adUnitId of the unit.
     * @param adUnitLoader    fetches the ad unit configurations.
     * @param executorService runs the load requests.
     * @param adEvents        the ad event handler.
     * @param eventLogger     the event logger.
     */
    public RewardedAd(Activity activity, String gameId, String adUnitId,
                      AdUnitConfigLoader adUnitLoader, ExecutorService executorService,
                      AnalyticsReporter adEvents, EventReporter eventLogger) {
        // All dependencies are checked up front so a null argument fails here instead of later on
        // a background thread.
        this.gameId = Objects.requireNonNull(gameId);
        this.activity = Objects.requireNonNull(activity);
        this.adUnitId = Objects.requireNonNull(adUnitId);
        this.adUnitLoader = Objects.requireNonNull(adUnitLoader);
        this.executorService = Objects.requireNonNull(executorService);
        this.eventLogger = Objects.requireNonNull(eventLogger);
        this.adEventHandler = Objects.requireNonNull(adEvents);
        // The activity reference must be set before adUnitCreated so the creation event can
        // use it.
        this.adEventHandler.setDeviceContext(new DeviceContext(activity));
        this.adEventHandler.adUnitCreated(this.gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, adUnitId);
        adState = new AtomicReference<>(AdState.UNLOADED);
        mediationManager = new MediationManager(this.activity, new AdapterFactory());

        impressionData = new ImpressionData.Builder();
    }

    /**
     * Fetches the ad unit configuration and loads the ad for this ad unit.
     *
     * @param loadedListener       the loadedListener
     */
    private void loadAdUnit(IRewardedAdLoadListener loadedListener) {
        fetchAndLoadAd(gameId, adUnitId, loadedListener);
    }

    /**
     * Notifies the failedLoadListener upon error.
     *
     * @param failedLoadListener       the failedLoadListener
     * @param e                        the exception
     */
    private void notifyLoadErrorListener(IRewardedAdLoadListener failedLoadListener, AdUnitLoadException e) {
        failedLoadListener.onRewardedFailedLoad(this, LoadError.NETWORK_ERROR, e.getMessage());
    }

    /**
     * Notifies the failedLoadListener upon unhandled error.
     *
     * @param failedLoadListener       the failedLoadListener
     */
    private void notifyUnknownLoadErrorListener(IRewardedAdLoadListener failedLoadListener) {
        failedLoadListener.onRewardedFailedLoad(this, LoadError.UNKNOWN, "Unknown error occurred while making load request in ad unit");
    }

    /**
     * Fetches the ad unit configuration.
     *
     * @param gameId     the id of the game
     * @param adUnitId   the id of the AdUnit
     * @return the specified ad unit
     */
    public final AdUnitConfigProto.AdUnitConfig fetchAdUnitConfig(String gameId, String adUnitId) throws AdUnitLoadException {
        try {
            eventLogger.configRequested(gameId, adUnitId, requestId.get());
            return adUnitLoader.load(gameId, adUnitId);
        } catch (IOException e) {
            eventLogger.configRequestFailed(gameId, adUnitId, requestId.get());
            throw new AdUnitLoadException("Failed to fetch Ad Unit due to connectivity issues: " + e.getMessage(), e);
        }
    }

    /**
     * Fetches the ad unit configuration and attempts to load the ad.
     *
     * @param gameId     the id of the game
     * @param adUnitId   the id of the AdUnit
     * @param loadedListener       the loadedListener
     */
    public final void fetchAndLoadAd(String gameId, String adUnitId, IRewardedAdLoadListener loadedListener) {
        try {
            AdUnitConfigProto.AdUnitConfig protoAdUnitConfig = fetchAdUnitConfig(gameId, adUnitId);
            AdUnitConfigProto.AdUnitConfig.AdUnit adUnit = protoAdUnitConfig.getAdUnit();

            // A response without an ad unit and one with a non-rewarded format both become
            // AdUnitLoadException and take the NETWORK_ERROR path below.
            if (null == adUnit) {
                throw new AdUnitLoadException("Requested Ad Unit was not found.");
            }

            // check to make sure we have a rewarded ad type
            if (!adUnit.getFormat().equals(AdUnitFormatProto.AdUnitFormat.REWARDED)) {
                throw new AdUnitLoadException("Requested Ad Unit has incorrect format.");
            }

            eventLogger.configReceived(gameId, adUnitId, requestId.get());

            // The parsed configuration is stored before the waterfall starts because the waterfall
            // callbacks and show() read it back through loadContext.get().
            loadContext.set(new AdUnitLoadContext(protoAdUnitConfig));

            loadAdFromConfig(loadedListener, protoAdUnitConfig, loadContext.get());

        } catch (AdUnitLoadException e) {
            Logger.severe("Exception raised while retrieving the Ad Unit Configuration: " + e);
            // No impression id exists yet at this point, so an all-zero UUID is reported in its
            // place.
            adEventHandler.loadFailed(this.gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, this.adUnitId,
                    "00000000-0000-0000-0000-000000000000", LoadError.NETWORK_ERROR, loadStartTime);
            loadStartTime = 0;
            // State returns to UNLOADED before the listener is told, so a listener that calls
            // load() again from its failure callback passes the compareAndSet in load().
            adState.set(AdState.UNLOADED);

            // Listener callbacks are posted to the UI thread because this method runs on the
            // executor thread.
            activity.runOnUiThread(() -> notifyLoadErrorListener(loadedListener, e));

        } catch (Exception e) {
            Logger.severe("Unknown error occurred while making load request in ad unit: ", e);
            adEventHandler.loadFailed(this.gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, this.adUnitId,
                    "00000000-0000-0000-0000-000000000000", LoadError.UNKNOWN, loadStartTime);
            loadStartTime = 0;
            adState.set(AdState.UNLOADED);

            activity.runOnUiThread(() -> notifyUnknownLoadErrorListener(loadedListener));
        }
    }

    /**
     * Runs the waterfall for the fetched ad unit configuration.
     *
     * @param loadedListener       the loadedListener
     * @param protoAdUnitConfig    the protobuffer of the requested ad unit configuration.
     * @param loadContext          the decoded version of the ad unit configuration.
     */
    public final void loadAdFromConfig(IRewardedAdLoadListener loadedListener, AdUnitConfigProto.AdUnitConfig protoAdUnitConfig,
                                       LoadContext loadContext) {
        impressionData.adUnitId = this.adUnitId;
        impressionData.appVersion = AppInfo.getAppVersion(activity);
        impressionData.country = protoAdUnitConfig.getCountry();
        impressionData.adUnitFormat = protoAdUnitConfig.getAdUnit().getFormat().getValueDescriptor().getName();
        impressionData.adUnitName = protoAdUnitConfig.getAdUnit().getName();
        impressionData.impressionId = loadContext.getImpressionId();
        // Recorded here and later handed to RewardedShowCallback in show().
        isBiddingEnabled = protoAdUnitConfig.biddingEnabled;

        MediationRequest request = new MediationRequestBuilder(protoAdUnitConfig).build();

        // The waterfall is given a 30000 ms timeout.
        MediationLoader loadTask = new MediationLoader(request, mediationManager, executorService,
                30000L, adEventHandler, this.adUnitId, gameId, this.loadContext.get().getImpressionId());
        eventLogger.mediationLoadStarted(this.loadContext.get(), gameId, adUnitId, requestId.get());

        /*
        the final call to load.
         */
        loadTask.load(new MediationLoadCallback<IMediationRewardedAd>() {

            @Override
            public void onAdSourceRequested(String name, String placement) {
                eventLogger.adSourceRequested(name, placement, loadContext, gameId, adUnitId,
                        requestId.get());
            }

            @Override
            public void onLoaded(IMediationRewardedAd mediationAd, String name, String placement,
                                 AdSourceImpression result) {

                RewardedAd.this.mediationAd.set(mediationAd);
                RewardedAd.this.networkName.set(name);
                RewardedAd.this.placementId.set(placement);

                impressionData.currency = result.currency;
                // Micros are converted to a plain decimal string; for example revenueMicros
                // 1500000 gives "1.5". Division is done in double before BigDecimal, so very large
                // or oddly scaled values take double rounding.
                impressionData.publisherRevenuePerImpression = BigDecimal.valueOf(result.revenueMicros / 1E06).toPlainString();
                impressionData.publisherRevenuePerImpressionInMicros = String.valueOf(result.revenueMicros);
                impressionData.adSourceName = result.adSourceName;
                impressionData.lineItemId = result.lineItemId;
                impressionData.lineItemName = result.lineItemName;
                impressionData.lineItemPriority = result.lineItemPriority.getValueDescriptor().getName();
                impressionData.adSourceInstance = mediationAd.getAdSourceInstance();
                impressionData.revenueAccuracy = result.revenueAccuracy.getValueDescriptor().getName();

                eventLogger.adSourceLoaded(name, placement, loadContext, gameId, adUnitId,
                        requestId.get());
                //load complete, this completes "time to request" for the ad
                adEventHandler.loadSucceeded(gameId,
                        AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED,
                        adUnitId, RewardedAd.this.loadContext.get().getImpressionId(), loadStartTime);
                loadStartTime = 0;
                // Time to show is measured from load success until show() reports it.
                showStartTime = SystemClock.elapsedRealtime();  //start of the time to show, measured in show()
                // LOADED is set before the UI-thread notification is posted, so the listener can
                // call show() right away.
                RewardedAd.this.adState.set(AdState.LOADED);

                activity.runOnUiThread(() -> notifyLoadedListener(loadedListener));
            }

            @Override
            public void onAdSourceFailed(String name, String placement) {
                eventLogger.adSourceFailed(name, placement, loadContext, gameId, adUnitId,
                        requestId.get());
            }

            @Override
            public void onFailed(LoadError error, String message) {
                eventLogger.mediationLoadFailed(loadContext, gameId, adUnitId, requestId.get());
                //this completes "time to error" for the ad
                adEventHandler.loadFailed(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, adUnitId,
                        RewardedAd.this.loadContext.get().getImpressionId(), error, loadStartTime);
                loadStartTime = 0;
                // Resetting to UNLOADED lets the failure listener retry load().
                RewardedAd.this.adState.set(AdState.UNLOADED);
                activity.runOnUiThread(
                        () -> notifyLoadFailedListener(loadedListener, error, message));
            }

            private void notifyLoadedListener(IRewardedAdLoadListener loadedListener) {
                loadedListener.onRewardedLoaded(RewardedAd.this);
            }

            private void notifyLoadFailedListener(IRewardedAdLoadListener failedLoadListener,
                                                  LoadError error, String message) {
                failedLoadListener.onRewardedFailedLoad(RewardedAd.this, error, message);
            }
        });
    }

    /**
     * Loads this ad on the executor service. The listener is notified on the UI thread.
     */
    public void load(IRewardedAdLoadListener loadedListener) {
        if (loadedListener == null) {
            throw new IllegalArgumentException("You must pass in a valid IRewardedLoadListener.");
        }

        // Only an UNLOADED ad starts a load; in any other state the call just logs a warning and
        // the listener is never called.
        if (adState.compareAndSet(AdState.UNLOADED, AdState.LOADING)) {
            // loadStartTime is set here, on success or failure, so either outcome can report the
            // elapsed load time.
            loadStartTime = SystemClock.elapsedRealtime(); //this happens regardless of success/failure
            //this is time to request for the ad
            //a new request id is generated for every load call
            requestId.set(UUID.randomUUID().toString());
            eventLogger.loadRequested(gameId, adUnitId, requestId.get());
            adEventHandler.loadStarted(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, adUnitId);
            // The fetch is a blocking network call, so it runs on the executor and not on the
            // caller thread.
            executorService.submit(() -> loadAdUnit(loadedListener));
        } else {
            String adUnitIdText = "AdUnit with adUnitId: " + adUnitId;
            switch (adState.get()) {
                case LOADING:
                    Logger.warning("You cannot call load on a currently loading ad. " + adUnitIdText + " is currently being loaded.");
                    break;
                case LOADED:
                    Logger.warning(adUnitIdText + " has already loaded.");
                    break;
                case SHOWING:
                    Logger.warning("You cannot call load on a currently showing ad. " + adUnitIdText + " is currently showing.");
            }
        }
    }

    /**
     * This will return the ad state.
     *
     * @return AdState the state of the ad.
     */
    public AdState getAdState() {
        return adState.get();
    }

    /**
     * This will return the ad Unit Id.
     *
     * @return String the ad unit id.
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Shows this ad. The ad must be loaded first.
     * @param showListener a listener that will notify the caller when the ad is shown.
     */
    public void show(IRewardedAdShowListener showListener) {
        if (showListener == null) {
            throw new IllegalArgumentException("You must pass in a valid IRewardedShowListener.");
        }

        // Only a LOADED ad may be shown; the transition to SHOWING happens before the adapter is
        // called so a second show() is rejected.
        if (adState.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            eventLogger.showRequested(gameId, adUnitId, requestId.get());

            if (mediationAd.get() != null) {
                RewardedShowCallback callback =
                        new RewardedShowCallback(this,
                                showListener,
                                eventLogger,
                                adEventHandler,
                                networkName.get(),
                                placementId.get(),
                                adUnitId,
                                gameId,
                                impressionData,
                                loadContext.get(),
                                isBiddingEnabled,
                                requestId.get());

                // State stays SHOWING after this call; moving it on is left to
                // RewardedShowCallback, which receives this ad.
                mediationAd.get().show(activity, callback);

                //this is for the time to start an ad
                adEventHandler.showStarted(gameId, AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED, adUnitId, loadContext.get().getImpressionId(), showStartTime);
                showStartTime = 0;

            } else {
                adEventHandler.showFailed(gameId,
                        AnalyticsAdFormat.AD_UNIT_FORMAT_REWARDED,
                        adUnitId,
                        loadContext.get().getImpressionId(),
                        networkName.get(),
                        placementId.get(),
                        ShowError.AD_NOT_LOADED);
                adState.set(AdState.UNLOADED);
                // The listener is called directly on the caller thread here, unlike the load
                // listeners, which are posted to the UI thread.
                showListener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "Ad failed to show because the mediation ad was null.");
            }
        } else {
            String adUnitIdText = "Ad with adUnitId: " + adUnitId;
            switch (adState.get()) {
                case SHOWING:
                    Logger.warning(adUnitIdText + " is already showing. You cannot call show on it again.");
                    break;
                case LOADING:
                    Logger.warning("Cannot show a loading ad unit. " + adUnitIdText + " is currently loading.");
                    break;
                case UNLOADED:
                    Logger.warning("Must load AdUnit before showing. " + adUnitIdText + " is currently not loaded.");
                    break;
            }
        }
    }
}
