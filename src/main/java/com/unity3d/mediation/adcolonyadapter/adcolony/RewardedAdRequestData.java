package com.unity3d.mediation.adcolonyadapter.adcolony;

/**
 * Object containing RewardedAd specific settings.
 */
public class RewardedAdRequestData {

    /**
     * ZoneID String to distinguish between ad formats of your application.
     */
    private String zoneId;

    /**
     * The property for enabling/disabling the confirmation dialog.
     */
    private boolean confirmationDialogEnabled;

    /**
     * The property for enabling/disabling the results dialog.
     */
    private boolean resultsDialogEnabled;

    /**
     * Getter for the ZoneID String to distinguish between ad formats of your application.
     */
    public String getZoneId() {
        // Null until setZoneId is called; the request then goes to AdColony with a null zone.
        return zoneId;
    }

    /**
     * Setter for the ZoneID String to distinguish between ad formats of your application.
     *
     * @param zoneId zone identifier as registered in your AdColony dashboard.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Getter for the confirmation dialog boolean value.
     */
    public boolean isConfirmationDialogEnabled() {
        // Defaults to false, so the confirmation dialog stays off unless it is set explicitly.
        return confirmationDialogEnabled;
    }

    /**
     * Setter for the confirmation dialog boolean value.
     */
    public void setConfirmationDialogEnabled(boolean confirmationDialogEnabled) {
        this.confirmationDialogEnabled = confirmationDialogEnabled;
    }

    /**
     * Getter for the result dialog boolean value.
     */
    public boolean isResultsDialogEnabled() {
        // Defaults to false, so the results dialog stays off unless it is set explicitly.
        return resultsDialogEnabled;
    }

    /**
     * Setter for the result dialog boolean value.
     */
    public void setResultsDialogEnabled(boolean resultsDialogEnabled) {
        this.resultsDialogEnabled = resultsDialogEnabled;
    }
}
