/*
 * End-to-end Robolectric tests of InterstitialAd and RewardedAd, from the config lookup to the
 * adapter callbacks. setUp points AdUnitConfigLoader at the /config test resource through a system
 * property, and tearDown removes it again. Each test starts a load or show and then waits in
 * awaitEvents, which idles the main looper until the Recorder has added the expected number of
 * strings to the shared events list. Two tests build MediationLoader or the ad classes directly
 * with their own executor, reporters and adapter factory, to control timing.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import mediation.sdk.internal.AdapterFactory;
import mediation.sdk.internal.MediationManager;
import mediation.sdk.internal.MediationRequestBuilder;
import mediation.sdk.internal.config.AdUnitConfigLoader;
import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.loading.AdSourceImpression;
import mediation.sdk.internal.loading.MediationLoadCallback;
import mediation.sdk.internal.loading.MediationLoader;
import mediation.sdk.internal.tracking.AnalyticsReporter;
import mediation.sdk.internal.tracking.EventReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * Callbacks may add entries from a thread other than the one polling in awaitEvents;
     * CopyOnWriteArrayList lets the list be read without locks.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // getResource gives the URL of the test config folder. A missing resource gives null, and
        // toString then throws.
        System.setProperty(AdUnitConfigLoader.CONFIG_URL_PROPERTY, getClass().getResource("/config").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's config location from leaking into the next.
        System.clearProperty(AdUnitConfigLoader.CONFIG_URL_PROPERTY);
    }

    @Test
    public void interstitialLoadsFromTheSecondLineItemShowsAndLoadsAgain() {
        InterstitialAd ad = new InterstitialAd(activity, "game-1", "interstitial");
        Recorder recorder = new Recorder();

        ad.load(recorder);
        // Waits for the single "loaded" callback before the state check and the show.
        awaitEvents(1);
        assertEquals(AdState.LOADED, ad.getAdState());
        ad.show(recorder);
        // Four events in total: the earlier "loaded" plus shown, clicked and closed.
        awaitEvents(4);

        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
        // The analytics impression log must name line item li-2, so the expected fill comes from
        // the second line item, not the first.
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).stream()
                .anyMatch(log -> log.msg.contains("analytics impression") && log.msg.contains("li-2")));

        // Loading the same ad again after it closed must reach LOADED once more, with "loaded" as
        // the fifth event.
        ad.load(recorder);
        awaitEvents(5);
        assertEquals("loaded", events.get(4));
        assertEquals(AdState.LOADED, ad.getAdState());
    }

    @Test
    public void rewardedLoadsFromTheSecondLineItemAndHandsOnTheReward() {
        RewardedAd ad = new RewardedAd(activity, "game-1", "rewarded");
        Recorder recorder = new Recorder();

        ad.load(recorder);
        awaitEvents(1);
        ad.show(recorder);
        // Five events: "rewarded loaded" plus the four show callbacks, with the reward arriving
        // before "rewarded closed".
        awaitEvents(5);

        assertEquals(Arrays.asList("rewarded loaded", "rewarded shown", "rewarded clicked", "reward 1 reward", "rewarded closed"), events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
    }

    @Test
    public void aConfigThatIsMissingBrokenOrOfTheOtherFormatFailsWithNetworkError() {
        Recorder recorder = new Recorder();
        // The test expects each of these interstitial ad units ("rewarded", "missing" and
        // "broken") to fail with NETWORK_ERROR.
        for (String adUnitId : new String[] {"rewarded", "missing", "broken"}) {
            InterstitialAd ad = new InterstitialAd(activity, "game-1", adUnitId);
            ad.load(recorder);
            // Waiting for exactly one more event keeps each failure tied to its own ad unit.
            awaitEvents(events.size() + 1);
            assertEquals(AdState.UNLOADED, ad.getAdState());
        }
        // With the config location property removed, even a valid rewarded unit is expected to
        // fail with NETWORK_ERROR.
        System.clearProperty(AdUnitConfigLoader.CONFIG_URL_PROPERTY);
        new RewardedAd(activity, "game-1", "rewarded").load(recorder);
        awaitEvents(4);

        assertEquals(Arrays.asList("failed NETWORK_ERROR", "failed NETWORK_ERROR", "failed NETWORK_ERROR", "rewarded failed NETWORK_ERROR"), events);
    }

    @Test
    public void whenNoLineItemLoadsTheLoadFailsWithNoFillAndUnservedSourcesAreSkipped() {
        InterstitialAd ad = new InterstitialAd(activity, "game-1", "no-fill");

        ad.load(new Recorder());
        awaitEvents(1);

        assertEquals(Arrays.asList("failed NO_FILL"), events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
    }

    @Test
    public void aFailingFacebookLineItemHandsTheWaterfallOnToUnityAds() {
        RewardedAd ad = new RewardedAd(activity, "game-1", "networks");

        ad.load(new Recorder());
        awaitEvents(1);

        assertEquals(Arrays.asList("rewarded loaded"), events);
        // placementId holding "rewardedVideo" shows the fill came from the Unity Ads line item
        // after the Facebook line item failed.
        assertEquals("rewardedVideo", ad.placementId.get());
    }

    @Test
    public void withNoResultWithinTheTimeoutTheLoadFailsAndALateResultIsDropped() throws Exception {
        // A one-element array lets the anonymous adapter hand the load listener back to the test,
        // so the test can call it after the timeout.
        IMediationInterstitialLoadListener[] adapterListener = new IMediationInterstitialLoadListener[1];
        AdapterFactory silentNetwork = new AdapterFactory() {
            @Override
            public IMediationInterstitialAdapter createInterstitialAdapter(String adSourceName) {
                // The created ad only stores its listener and never reports a result, so only the
                // loader's timeout can end the load.
                return (context, config) -> new IMediationInterstitialAd() {
                    @Override
                    public void load(IMediationInterstitialLoadListener listener) {
                        adapterListener[0] = listener;
                    }

                    @Override
                    public void show(Context context, IMediationInterstitialShowListener listener) {
                    }

                    @Override
                    public String getAdSourceInstance() {
                        return "silent";
                    }
                };
            }
        };
        AdUnitConfigProto.AdUnitConfig config = new AdUnitConfigLoader().load("game-1", "interstitial");
        // MediationLoader is built directly so it can get the silent factory, its own
        // single-thread executor and a timeout of 50L.
        MediationLoader loader = new MediationLoader(new MediationRequestBuilder(config).build(),
                new MediationManager(activity, silentNetwork), Executors.newSingleThreadExecutor(), 50L,
                new AnalyticsReporter(), "interstitial", "game-1", "impression");

        loader.load(new MediationLoadCallback<IMediationInterstitialAd>() {
            @Override
            public void onLoaded(IMediationInterstitialAd mediationAd, String adSourceId, String adSourceInstanceId, AdSourceImpression impression) {
                events.add("loaded");
            }

            @Override
            public void onAdSourceRequested(String adSourceId, String adSourceInstanceId) {
                events.add("requested " + adSourceInstanceId);
            }

            @Override
            public void onAdSourceFailed(String adSourceId, String adSourceInstanceId) {
                events.add("failed " + adSourceInstanceId);
            }

            @Override
            public void onFailed(LoadError mediationLoadError, String message) {
                events.add("load failed " + mediationLoadError);
            }
        });
        // Waits for "requested silent" and "load failed TIMEOUT" before sending the late result.
        awaitEvents(2);
        // The late onLoaded comes after the timeout. The sleep gives any callback it might trigger
        // time to be recorded, and the assertion expects none.
        adapterListener[0].onLoaded();
        Thread.sleep(100);

        assertEquals(Arrays.asList("requested silent", "load failed TIMEOUT"), events);
    }

    @Test
    public void loadWhileLoadingAndShowBeforeLoadChangeNothing() {
        InterstitialAd ad = new InterstitialAd(activity, "game-1", "interstitial");
        Recorder recorder = new Recorder();

        // Show before any load must record no event and leave the ad UNLOADED.
        ad.show(recorder);
        assertEquals(AdState.UNLOADED, ad.getAdState());
        ad.load(recorder);
        // The second load arrives while the first is still pending; the assertion below expects
        // exactly one "loaded".
        ad.load(recorder);
        awaitEvents(1);
        // One more idle runs anything the second load posted, so a duplicate callback would be
        // caught.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(AdState.LOADED, ad.getAdState());
    }

    @Test
    public void aShowFromTheLoadedCallbackAndALoadRetriedFromTheFailureCallbackAreTimedFromTheirOwnStart() {
        Queue<Runnable> tasks = new ArrayDeque<>();
        // This executor only queues tasks; nothing runs until the drain loop below, so every
        // callback runs in a known order on the test thread.
        ExecutorService mainThread = new AbstractExecutorService() {
            @Override
            public void execute(Runnable command) {
                tasks.add(command);
            }

            @Override
            public void shutdown() {
            }

            @Override
            public List<Runnable> shutdownNow() {
                return Collections.emptyList();
            }

            @Override
            public boolean isShutdown() {
                return false;
            }

            @Override
            public boolean isTerminated() {
                return false;
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) {
                return false;
            }
        };
        // HashSet.add is true only the first time for a given ad, so each failing ad is reloaded
        // exactly once.
        Set<Object> retried = new HashSet<>();
        Recorder recorder = new Recorder() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                // Showing from inside the loaded callback checks that the show is timed from its
                // own start, not from the load.
                interstitialAd.show(this);
            }

            @Override
            public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError error, String message) {
                if (retried.add(interstitialAd)) interstitialAd.load(this);
            }

            @Override
            public void onRewardedLoaded(RewardedAd rewardedAd) {
                rewardedAd.show(this);
            }

            @Override
            public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message) {
                if (retried.add(rewardedAd)) rewardedAd.load(this);
            }
        };
        // The clock stands still here, so every duration that is timed from its own start is 0 ms.
        for (String adUnitId : new String[] {"interstitial", "missing", "no-fill"}) {
            new InterstitialAd(activity, "game-1", adUnitId, new AdUnitConfigLoader(), mainThread,
                    new AnalyticsReporter(), new EventReporter()).load(recorder);
        }
        for (String adUnitId : new String[] {"rewarded", "missing", "rewarded-no-fill"}) {
            new RewardedAd(activity, "game-1", adUnitId, new AdUnitConfigLoader(), mainThread,
                    new AnalyticsReporter(), new EventReporter()).load(recorder);
        }
        // Tasks queued while another task runs are drained too, because the loop runs until the
        // queue is empty.
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }

        List<String> timed = ShadowLog.getLogsForTag(Logger.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.matches("analytics (showStarted|loadSucceeded|loadFailed) .*")).collect(Collectors.toList());
        // Six timed messages per format: the unit that fills gives loadSucceeded and showStarted
        // (2), and the missing and no-fill units each fail twice because of the single retry (2 +
        // 2); 6 × 2 formats = 12.
        assertEquals(12, timed.size());
        assertTrue(timed.toString(), timed.stream().allMatch(msg -> msg.endsWith(", 0 ms]")));
    }

    private void awaitEvents(int count) {
        // Polls for up to 10 s. The main looper is idled on each pass so posted callbacks run, and
        // the deadline is checked after idling so one last pass is made.
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < count) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("expected " + count + " events, got " + events);
            }
            // Yielding gives background threads a chance to add their events between polls.
            Thread.yield();
        }
    }

    /**
     * Interstitial callbacks are recorded as bare words and rewarded ones with a "rewarded"
     * prefix, so mixed sequences can be told apart.
     */
    private class Recorder implements IInterstitialAdLoadListener, IInterstitialAdShowListener,
            IRewardedAdLoadListener, IRewardedAdShowListener {
        @Override
        public void onInterstitialLoaded(InterstitialAd interstitialAd) {
            events.add("loaded");
        }

        @Override
        public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError error, String message) {
            events.add("failed " + error);
        }

        @Override
        public void onInterstitialShown(InterstitialAd interstitialAd) {
            events.add("shown");
        }

        @Override
        public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError error, String message) {
            events.add("show failed " + error);
        }

        @Override
        public void onInterstitialClicked(InterstitialAd interstitialAd) {
            events.add("clicked");
        }

        @Override
        public void onInterstitialClosed(InterstitialAd interstitialAd) {
            events.add("closed");
        }

        @Override
        public void onRewardedLoaded(RewardedAd rewardedAd) {
            events.add("rewarded loaded");
        }

        @Override
        public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message) {
            events.add("rewarded failed " + error);
        }

        @Override
        public void onRewardedShown(RewardedAd rewardedAd) {
            events.add("rewarded shown");
        }

        @Override
        public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError error, String message) {
            events.add("rewarded show failed " + error);
        }

        @Override
        public void onRewardedClicked(RewardedAd rewardedAd) {
            events.add("rewarded clicked");
        }

        @Override
        public void onRewardedClosed(RewardedAd rewardedAd) {
            events.add("rewarded closed");
        }

        @Override
        public void onUserRewarded(RewardedAd rewardedAd, IMediationReward reward) {
            events.add("reward " + reward.getAmount() + " " + reward.getType());
        }
    }
}
