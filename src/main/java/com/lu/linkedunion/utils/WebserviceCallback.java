/*
 * Receives a request's outcome: the whole JSON reply or an error message.
 */
package com.lu.linkedunion.utils;

import org.json.JSONObject;

public interface WebserviceCallback {
    void onSuccess(JSONObject jsonResponse);

    void onError(String message);
}
