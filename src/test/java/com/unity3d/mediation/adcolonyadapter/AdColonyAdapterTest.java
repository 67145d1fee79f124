/*
 * Tests the AdColony interstitial and rewarded adapters directly, recording their callbacks with
 * AdapterRecorder and configuring them with appId and zoneId pairs. The assertions follow the load
 * and show calls with no waiting, so every expected callback must arrive during those calls.
 * requestOf passes in an AdColonyAds subclass to capture the RewardedAdRequestData a load builds,
 * which lets the dialog parameters be checked.
 */
package com.unity3d.mediation.adcolonyadapter;

import static com.unity3d.mediation.AdapterRecorder.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;


import com.unity3d.mediation.AdapterRecorder;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyRewardedAd;
import com.unity3d.mediation.adcolonyadapter.adcolony.RewardedAdRequestData;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {
    private final AdapterRecorder recorder = new AdapterRecorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialInitializesTheSdkLoadsAndShows() {
        IMediationInterstitialAd ad = new InterstitialAdapter()
                .createInterstitialAd(activity, config("appId", "app-1", "zoneId", "zone-i"));

        ad.load(recorder);
        ad.show(activity, recorder);

        assertEquals(Arrays.asList("loaded", "shown", "impression", "clicked", "closed"), recorder.events);
        // The ad source instance reported for an AdColony ad is its zoneId.
        assertEquals("zone-i", ad.getAdSourceInstance());
    }

    @Test
    public void rewardedLoadsShowsAndHandsOnTheReward() {
        IMediationRewardedAd ad = new RewardedAdapter()
                .createRewardedAd(activity, config("appId", "app-1", "zoneId", "zone-r"));

        ad.load(recorder);
        ad.show(activity, recorder);

        // In the rewarded sequence, the reward comes after clicked and before closed.
        assertEquals(Arrays.asList("loaded", "shown", "impression", "clicked", "reward 1 reward", "closed"), recorder.events);
    }

    @Test
    public void loadFailsWithoutAnActivityOrForAZoneThatIsNotConfigured() {
        Context application = RuntimeEnvironment.getApplication();
        // An application Context in place of an Activity is expected to fail with
        // INITIALIZATION_ERROR.
        new InterstitialAdapter().createInterstitialAd(application, config("appId", "app-1", "zoneId", "zone-i")).load(recorder);
        AdColonyAds ads = new AdColonyAds();
        // With no appId and a zone that was never configured, the load is NO_FILL, and the SDK
        // stays uninitialized, as the assertFalse below checks.
        new InterstitialAdapter(ads).createInterstitialAd(activity, config("zoneId", "never-configured")).load(recorder);

        assertEquals(Arrays.asList("load failed INITIALIZATION_ERROR", "load failed NO_FILL"), recorder.events);
        assertFalse(ads.isSdkInitialized());
    }

    @Test
    public void showBeforeAFillIsAdNotLoaded() {
        // Showing without a load gives AD_NOT_LOADED for both formats.
        new InterstitialAdapter().createInterstitialAd(activity, config("zoneId", "never-configured")).show(activity, recorder);
        new RewardedAdapter().createRewardedAd(activity, config("zoneId", "never-configured")).show(activity, recorder);

        assertEquals(Arrays.asList("show failed AD_NOT_LOADED", "show failed AD_NOT_LOADED"), recorder.events);
    }

    @Test
    public void dialogParametersFollowParseBooleanAndStayAtTheirDefaultsWhenAbsent() {
        // The flags follow Boolean.parseBoolean: "TRUE" is true whatever its case, "yes" is false,
        // and a missing key stays false.
        RewardedAdRequestData withParameters = requestOf(config("zoneId", "z",
                "confirmationDialogEnabled", "TRUE", "resultDialogEnabled", "yes"));
        RewardedAdRequestData without = requestOf(config("zoneId", "z"));

        assertTrue(withParameters.isConfirmationDialogEnabled());
        assertFalse(withParameters.isResultsDialogEnabled());
        assertEquals("z", withParameters.getZoneId());
        assertFalse(without.isConfirmationDialogEnabled());
        assertFalse(without.isResultsDialogEnabled());
    }

    private RewardedAdRequestData requestOf(com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration config) {
        // A one-element array lets the stub's loadAd hand the request out of the anonymous class.
        RewardedAdRequestData[] request = new RewardedAdRequestData[1];
        // This subclass reports the SDK as already initialized and returns a rewarded ad whose
        // loadAd only stores its request data.
        AdColonyAds initialized = new AdColonyAds() {
            @Override
            public boolean isSdkInitialized() {
                return true;
            }

            @Override
            public IAdColonyRewardedAd createRewarded() {
                return new IAdColonyRewardedAd() {
                    @Override
                    public void loadAd(RewardedAdRequestData requestData, IMediationRewardedLoadListener listener) {
                        request[0] = requestData;
                    }

                    @Override
                    public void showAd(IMediationRewardedShowListener listener) {
                    }
                };
            }
        };
        new RewardedAdapter(initialized).createRewardedAd(activity, config).load(recorder);
        // The result is null if the load never reached loadAd during the call.
        return request[0];
    }
}
