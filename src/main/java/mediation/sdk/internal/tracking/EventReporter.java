/*
 * Turns each step of an ad load or show into one diagnostic log line through Logger. Each public
 * method supplies a fixed event name and passes its arguments on unchanged to report, which
 * formats them all in the order given. The class keeps no state, so calls may come in any order
 * and from any caller. The request id is always the last field, which lets the lines of one
 * request be matched up.
 */
package mediation.sdk.internal.tracking;

import com.unity3d.mediation.logger.Logger;

import java.util.Arrays;

/**
 * Reports the diagnostic events of each load and show, each logged through Logger with the request
 * id that ties them together.
 */
public class EventReporter {
    public void loadRequested(String gameId, String adUnitId, String requestId) {
        report("loadRequested", gameId, adUnitId, requestId);
    }

    public void configRequested(String gameId, String adUnitId, String requestId) {
        report("configRequested", gameId, adUnitId, requestId);
    }

    public void configRequestFailed(String gameId, String adUnitId, String requestId) {
        report("configRequestFailed", gameId, adUnitId, requestId);
    }

    public void configReceived(String gameId, String adUnitId, String requestId) {
        report("configReceived", gameId, adUnitId, requestId);
    }

    /**
     * The mediation events put the LoadContext ahead of the ids; it is printed by its own
     * toString, so its text depends on the implementation passed in.
     */
    public void mediationLoadStarted(LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        report("mediationLoadStarted", loadContext, gameId, adUnitId, requestId);
    }

    public void mediationLoadFailed(LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        report("mediationLoadFailed", loadContext, gameId, adUnitId, requestId);
    }

    /**
     * The ad source events put the source id and instance id first, then the same fields as the
     * mediation events.
     */
    public void adSourceRequested(String adSourceId, String adSourceInstanceId, LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        report("adSourceRequested", adSourceId, adSourceInstanceId, loadContext, gameId, adUnitId, requestId);
    }

    public void adSourceLoaded(String adSourceId, String adSourceInstanceId, LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        report("adSourceLoaded", adSourceId, adSourceInstanceId, loadContext, gameId, adUnitId, requestId);
    }

    public void adSourceFailed(String adSourceId, String adSourceInstanceId, LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        report("adSourceFailed", adSourceId, adSourceInstanceId, loadContext, gameId, adUnitId, requestId);
    }

    public void showRequested(String gameId, String adUnitId, String requestId) {
        report("showRequested", gameId, adUnitId, requestId);
    }

    /**
     * A show event of the network's ad: shown, clicked, closed or failed.
     */
    public void showEvent(String event, String adSourceId, String adSourceInstanceId, LoadContext loadContext, String gameId, String adUnitId, String requestId) {
        // Unlike the other methods, the caller chooses the event name here, so any string it
        // passes becomes the name in the log line.
        report(event, adSourceId, adSourceInstanceId, loadContext, gameId, adUnitId, requestId);
    }

    /**
     * Arrays.toString prints each field through String.valueOf, separated by ", " inside brackets,
     * and prints null as "null"; for example, loadRequested("g", "u", "r") logs "event
     * loadRequested: [g, u, r]".
     */
    private void report(String event, Object... fields) {
        Logger.info("event " + event + ": " + Arrays.toString(fields));
    }
}
