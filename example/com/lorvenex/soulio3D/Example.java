/*
 * Runs the host's ad and games flow inside a Robolectric test. The interstitial's load listener
 * shows the interstitial, and its close starts the rewarded ad. The rewarded ad's close, failed
 * show or failed load sets adsDone. run polls the main looper until adsDone is set or 30 seconds
 * pass, then connects to the games service and prints the player and games results. If the
 * interstitial fails to load or show, nothing sets adsDone, so the games part starts only after
 * the full 30 seconds.
 */
package com.lorvenex.soulio3D;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;

import games.tasks.ConnectRequest;
import games.tasks.GamesClientFactory;
import games.tasks.GamesClientProvider;
import games.tasks.GamesOptions;
import games.tasks.GamesTaskClient;
import mediation.sdk.internal.config.AdUnitConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Does the host's part, as the game's engine does it on Android: shows an interstitial and a
 * rewarded ad from the config-service stand-in in stubs/, then connects to the games service and
 * loads the player and the game. It prints each callback and each task result. Started by
 * {@code mvn -q -Pexample test}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Passed unchanged as the game id of both ads.
     */
    private static final String GAME_ID = "4521087";

    /**
     * Written by the rewarded callbacks and read by the polling loop in run; volatile so that a
     * write from any thread is seen by the loop.
     */
    private volatile boolean adsDone;

    @Test
    public void run() {
        // Points the ad-unit config loader at the local stubs/config-service directory as a file
        // URI, resolved against the working directory; it is set before any ad is created.
        System.setProperty(AdUnitConfigLoader.CONFIG_URL_PROPERTY, new File("stubs/config-service").toURI().toString());
        // setup() takes the Activity through its create, start and resume steps. The ads get this
        // Activity, and the Unity Ads adapters cast their show context to Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new InterstitialAd(activity, GAME_ID, "interstitial").load(new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                System.out.println("interstitial loaded");
                interstitialAd.show(new IInterstitialAdShowListener() {
                    @Override
                    public void onInterstitialShown(InterstitialAd interstitialAd) {
                        System.out.println("interstitial shown");
                    }

                    @Override
                    public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError error, String message) {
                        System.out.println("interstitial failed to show: " + error + " " + message);
                    }

                    @Override
                    public void onInterstitialClicked(InterstitialAd interstitialAd) {
                        System.out.println("interstitial clicked");
                    }

                    @Override
                    public void onInterstitialClosed(InterstitialAd interstitialAd) {
                        System.out.println("interstitial closed");
                        // The rewarded ad is loaded only after the interstitial closes, so the two
                        // shows never overlap.
                        loadRewarded(activity);
                    }
                });
            }

            @Override
            public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError error, String message) {
                // Only prints: adsDone stays false here, so the loop below runs until its
                // deadline.
                System.out.println("interstitial failed to load: " + error + " " + message);
            }
        });
        // 30 000 ms from now bounds the wait even when no ending callback ever comes.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!adsDone && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper so far, so callbacks delivered there can
            // fire while this thread keeps looping.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        // Connects with signing in set to true; getResult is read at once, with no looper idling
        // before it.
        System.out.println("connect: " + GamesClientFactory.create(activity, GamesOptions.builder().build())
                .connect(new ConnectRequest("soulio-player"), true).getResult());
        GamesTaskClient client = GamesClientProvider.getClient(activity.getApplication());
        System.out.println("player: " + client.loadPlayer().getResult());
        System.out.println("games: " + client.loadGames().getResult());
    }

    /**
     * Loads and shows the rewarded ad. Each of its three ending outcomes (closed, failed show,
     * failed load) sets adsDone, while shown, clicked and rewarded only print.
     */
    private void loadRewarded(Activity activity) {
        new RewardedAd(activity, GAME_ID, "rewarded").load(new IRewardedAdLoadListener() {
            @Override
            public void onRewardedLoaded(RewardedAd rewardedAd) {
                System.out.println("rewarded loaded");
                rewardedAd.show(new IRewardedAdShowListener() {
                    @Override
                    public void onRewardedShown(RewardedAd rewardedAd) {
                        System.out.println("rewarded shown");
                    }

                    @Override
                    public void onRewardedFailedShow(RewardedAd rewardedAd, ShowError error, String message) {
                        System.out.println("rewarded failed to show: " + error + " " + message);
                        adsDone = true;
                    }

                    @Override
                    public void onRewardedClicked(RewardedAd rewardedAd) {
                        System.out.println("rewarded clicked");
                    }

                    @Override
                    public void onRewardedClosed(RewardedAd rewardedAd) {
                        System.out.println("rewarded closed");
                        adsDone = true;
                    }

                    @Override
                    public void onUserRewarded(RewardedAd rewardedAd, IMediationReward reward) {
                        // Amount and type come as strings from the network's reward; a Facebook
                        // reward, for example, prints "reward: 1.0 " with an empty type.
                        System.out.println("reward: " + reward.getAmount() + " " + reward.getType());
                    }
                });
            }

            @Override
            public void onRewardedFailedLoad(RewardedAd rewardedAd, LoadError error, String message) {
                System.out.println("rewarded failed to load: " + error + " " + message);
                adsDone = true;
            }
        });
    }
}
