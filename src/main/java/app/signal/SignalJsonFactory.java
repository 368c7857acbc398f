/*
 * Builds JSON signalling bodies from a CallInfo: plain, with media flags, with a text message, or
 * for play with SDP and ids; each may throw JSONException.
 */
package app.signal;

import org.json.JSONException;
import org.json.JSONObject;

public interface SignalJsonFactory {
    JSONObject toJson(CallInfo msg) throws JSONException;

    JSONObject toMediaJson(CallInfo msg, boolean hasA, boolean hasV, boolean hasS) throws JSONException;

    JSONObject toJsonWithMessage(CallInfo msg, String message) throws JSONException;

    JSONObject toPlayJson(CallInfo msg, int action, String sdp, String sessionId, String peerId, int eventType) throws JSONException;
}
