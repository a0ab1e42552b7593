package com.lu.linkedunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lu.linkedunion.config.API;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;

import org.json.JSONObject;
import org.junit.Test;

import java.net.ServerSocket;

// NetworkHandler's fail path: every failure reaches fail(JSONObject) with a developer_message, on the main thread.
public class NetworkHandlerTest extends AppTestBase {

    @Test
    public void failuresReachFailWithADeveloperMessageOnTheMainThread() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertTrue(fail("http://127.0.0.1:" + closed + "/api/settings").startsWith("We're having difficulty connecting to the server."));
        // An error reply passes on the server's JSON, or a message of its own when the body is not JSON.
        assertEquals("Unknown endpoint", fail(API.BASE_URL + "api/nothing"));
        assertEquals("Server error 404", fail(API.BASE_URL + "nothing"));
        assertTrue(fail("no address").startsWith("Bad request"));
    }

    /** Calls the url and returns the developer_message that fail got. */
    private String fail(String url) throws Exception {
        JSONObject[] failed = new JSONObject[1];
        Thread[] thread = new Thread[1];
        NetworkHandler.getInstance().invokeWithoutStatus(1, url, "", null, new ServiceListener() {
            @Override
            public void success(Object response) {
                throw new AssertionError("success for " + url + ": " + response);
            }

            @Override
            public void fail(JSONObject response) {
                thread[0] = Thread.currentThread();
                failed[0] = response;
            }
        });
        waitUntil("fail for " + url, () -> failed[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
        return failed[0].getString("developer_message");
    }
}
