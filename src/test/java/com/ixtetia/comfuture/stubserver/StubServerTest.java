package com.ixtetia.comfuture.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server over HTTP: SMS-code sign-in rules and token refusal. */
public class StubServerTest {
    private static final String MOBILE = "13800000000";   // seeded user, password abc12345
    private final OkHttpClient client = new OkHttpClient();
    private StubServer server;

    @Before public void start() throws Exception { server = StubServer.start(0); }
    @After public void stop() { server.stop(); }

    private JsonObject post(String method, String token, String... form) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < form.length; i += 2)
            body.addPart(MultipartBody.Part.createFormData(form[i], null, RequestBody.create(MediaType.parse("multipart/form-data"), form[i + 1])));
        Request.Builder r = new Request.Builder().url(server.baseUrl() + "api/" + method)
                .post(form.length == 0 ? RequestBody.create(null, new byte[0]) : body.build());
        if (token != null) r.addHeader("X-Auth-Token", token).addHeader("Content-Type", "application/json;charset=utf-8");
        try (Response response = client.newCall(r.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private String data(JsonObject answer, String key) { return answer.getAsJsonObject("data").get(key).getAsString(); }

    @Test public void smsCodeSignInRules() throws Exception {
        String vt = data(post("getLoginVerifyCode", null, "type", "sms_login", "mobile", MOBILE, "ext", "86"), "verified_token");
        String code = server.lastCode(MOBILE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1, post("phoneVerifyCodeLogin", null, "mobile", MOBILE, "sms_code", wrong, "verified_token", vt, "ext", "86").get("code").getAsInt());
        assertEquals(1, post("phoneVerifyCodeLogin", null, "mobile", "13800000001", "sms_code", code, "verified_token", vt, "ext", "86").get("code").getAsInt());
        JsonObject ok = post("phoneVerifyCodeLogin", null, "mobile", MOBILE, "sms_code", code, "verified_token", vt, "ext", "86");
        assertEquals(0, ok.get("code").getAsInt());
        assertEquals(false, ok.getAsJsonObject("data").get("is_new").getAsBoolean());
        assertEquals(1, post("phoneVerifyCodeLogin", null, "mobile", MOBILE, "sms_code", code, "verified_token", vt, "ext", "86").get("code").getAsInt());

        String newVt = data(post("getLoginVerifyCode", null, "type", "sms_login", "mobile", "13711112222", "ext", "86"), "verified_token");
        JsonObject fresh = post("phoneVerifyCodeLogin", null, "mobile", "13711112222", "sms_code", server.lastCode("13711112222"), "verified_token", newVt, "ext", "86");
        assertEquals(true, fresh.getAsJsonObject("data").get("is_new").getAsBoolean());
    }

    @Test public void tokensAreChecked() throws Exception {
        String token = data(post("accountPasswordLogin", null, "nickname", MOBILE, "password", "abc12345"), "token");
        assertEquals(0, post("getTorlevoSecret", token).get("code").getAsInt());
        assertEquals(502, post("getTorlevoSecret", "not-a-token").get("code").getAsInt());
        assertEquals(502, post("getTorlevoSecret", null).get("code").getAsInt());
        assertNotEquals(0, post("cancelAccount", token).get("code").getAsInt());   // identity not verified yet
        assertEquals(0, post("goPasswordAuthentication?type=password", token, "password", "abc12345").get("code").getAsInt());
        assertEquals(0, post("cancelAccount", token).get("code").getAsInt());
        assertEquals(502, post("getSecurityCenterStatus", token).get("code").getAsInt());
    }
}
