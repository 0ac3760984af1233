package ir.lorrilix.driver.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.error.ErrorHandler;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.RequestManager;

public class AppTest extends DriverApp {

    @Test
    public void theComponentsApiLogsTheDriverIn() {
        App application = (App) RuntimeEnvironment.getApplication();
        Map<String, String> form = new HashMap<>();
        form.put("username", PHONE);
        form.put("password", PASSWORD);
        AtomicReference<ServerObj.JsonObjectResponse> answer = new AtomicReference<>();
        application.component.getAltApiService().login(form).i(g.a.m.b.a.a()).n(g.a.s.a.b())
                .o(new ApiObserver<ServerObj.JsonObjectResponse>() {
                    @Override
                    public void onSuccess(ServerObj.JsonObjectResponse response) {
                        answer.set(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        assertTrue(waitFor(() -> answer.get() != null));
        JsonObject taxiData = answer.get().getJsonObjectData().getAsJsonObject("taxi_data");
        assertEquals(server.state.driver._id, taxiData.get("_id").getAsString());
        assertEquals(server.state.driver.name, taxiData.get("driver_name").getAsString());
    }

    @Test
    public void aServerThatIsDownIsAConnectionError() {
        App application = (App) RuntimeEnvironment.getApplication();
        AtomicInteger code = new AtomicInteger(1);
        server.stop();
        try {
            ErrorHandler.getInstance().sendRequest("info", application.component.getAltApiService().getNewInfo(new JsonObject()),
                    new RequestManager(), new ApiCallback() {
                        @Override
                        public void onSuccess(Object... args) {
                        }

                        @Override
                        public void onErrorResponse(int errorCode, String errorMessage, JsonElement resultNode) {
                            code.set(errorCode);
                        }
                    });
            assertTrue(waitFor(() -> code.get() != 1));
        } finally {
            server.start();
        }
        assertEquals(-1000, code.get());
    }
}
