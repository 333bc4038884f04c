package com.prirara.app.reader02.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.prirara.app.reader02.TestServer;
import com.prirara.app.reader02.entity.UpdateInspBean;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Robolectric gives each test a real application Context, which the request helpers below take.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCommunicateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test sends its requests to TestServer, so it is started before each one.
     */
    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void getUpdateInspMapsServerErrorsToMessages() {
        // getUpdateInsp turns a response code into a bean: null gives code "000" with the
        // network-error message, and "404" keeps its code with the link-error message.
        UpdateInspBean noAnswer = NetCommunicate.getUpdateInsp(null);
        assertEquals("000", noAnswer.getRspCod());
        assertEquals("网络异常！", noAnswer.getRspMsg());
        UpdateInspBean notFound = NetCommunicate.getUpdateInsp("404");
        assertEquals("404", notFound.getRspCod());
        assertEquals("链接错误！", notFound.getRspMsg());
        // "720" maps to the data-parsing message.
        assertEquals("数据解析错误！", NetCommunicate.getUpdateInsp("720").getRspMsg());
        // A code with no mapped message gives null, not a bean.
        assertNull(NetCommunicate.getUpdateInsp("299"));
    }

    @Test
    public void stringRequestDeliversTheServersAnswer() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // Only onSuccess is overridden, so an error leaves answer null and the wait below never
        // sees its condition met.
        NetCommunicate.executeNetHttpString(context, HttpUrls.HOST_QUERY_PAYSTATE + "?payOrder=unknown",
                (queue, request) -> { }, new Listener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        answer.set(response);
                    }
                });
        // Callbacks come later on the main looper, so the test polls rather than checking right
        // away.
        TestServer.await(() -> answer.get() != null);
        // For an order the server does not know, the pay-state answer is "0".
        assertEquals("0", answer.get());
    }

    @Test
    public void jsonArrayRequestParsesTheUpdateCheck() throws Exception {
        AtomicReference<JSONArray> answer = new AtomicReference<>();
        NetCommunicate.executeNetHttpJsonArray(context, HttpUrls.HOST_HB_UPDATE + "?userCode=1&channel=c",
                (queue, request) -> { }, new Listener<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        answer.set(response);
                    }
                });
        TestServer.await(() -> answer.get() != null);
        // The first element of the update check carries the version text and a download URL equal
        // to HOST_DOW.
        assertEquals("QQ客服10000000", answer.get().getJSONObject(0).getString("versionSerNum"));
        assertEquals(HttpUrls.HOST_DOW, answer.get().getJSONObject(0).getString("updateURL"));
    }

    @Test
    public void unknownPathReachesOnErrorWithItsStatus() throws Exception {
        AtomicReference<NetroidError> error = new AtomicReference<>();
        // The server answers an unknown path with 404, which must reach onError and not onSuccess.
        NetCommunicate.executeNetHttpString(context, HttpUrls.HOST_SERVER + "/noSuchPage",
                (queue, request) -> { }, new Listener<String>() {
                    @Override
                    public void onError(NetroidError e) {
                        error.set(e);
                    }
                });
        TestServer.await(() -> error.get() != null);
        // networkResponse is set only when an answer came, so a 404 here shows the server was
        // reached and the connection did not fail.
        assertEquals(404, error.get().networkResponse.statusCode);
    }
}
