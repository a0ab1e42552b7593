/*
 * Result of a request: NetworkHandler passes the body string on success and a JSON object on
 * failure.
 */
package com.lu.linkedunion.listeners;

import org.json.JSONObject;

public interface ServiceListener {
    void success(Object response);

    void fail(JSONObject response);
}
