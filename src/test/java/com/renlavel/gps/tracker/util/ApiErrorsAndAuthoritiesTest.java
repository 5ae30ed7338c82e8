/*
 * Feeds raw JSON response bodies to ApiErrorParser, which is built from a Retrofit builder with
 * the Gson converter. It also checks the Authorities lookups against authorities stored through
 * PrefUtils. The parser maps code, message and errorList into ApiErrorModel. A body that is not
 * JSON yields a model with default fields, and a null body yields null.
 */
package com.renlavel.gps.tracker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.ApiErrorModel;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorsAndAuthoritiesTest {

    /**
     * No request is made in these tests; the base URL only completes the builder.
     */
    private final ApiErrorParser parser = new ApiErrorParser(new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/gps/").addConverterFactory(GsonConverterFactory.create()));

    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }

    @Test
    public void errorBodiesBecomeTheErrorModel() {
        ApiErrorModel expired = parser.parseError(body("{\"code\":208,\"message\":\"Session expired\"}"));
        assertEquals(208, expired.getCode());
        assertEquals("Session expired", expired.getMessage());

        ApiErrorModel invalid = parser.parseError(body("{\"code\":400,\"errorList\":[{\"message\":\"a\"},{\"message\":\"b\"}]}"));
        assertEquals(2, invalid.getErrorList().size());
        assertEquals("b", invalid.getErrorList().get(1).getMessage());
    }

    @Test
    public void unreadableOrMissingBodies() {
        // An HTML body does not throw: parseError returns a model with code 0 and a null message.
        ApiErrorModel garbled = parser.parseError(body("<html>502</html>"));
        assertEquals(0, garbled.getCode());
        assertNull(garbled.getMessage());
        assertNull(parser.parseError(null));
    }

    @Test
    public void authoritiesComeFromTheSignedInUser() {
        new PrefUtils(RuntimeEnvironment.getApplication());
        // The check is false before any authorities are stored.
        assertFalse(Authorities.isAuthorityExist("ROLE_CLIENT"));
        PrefUtils.Companion.setAuthorities(Collections.singleton("ROLE_CLIENT"));
        assertTrue(Authorities.isAuthorityExist("ROLE_CLIENT"));
        assertFalse(Authorities.isAuthorityExist("ROLE_TRANSPORTER"));

        assertEquals(Authorities.ROLE_TRANSPORTER, Authorities.getRoleByString("TRANSPORTER"));
        // An unknown role string falls back to ROLE_CLIENT rather than null or an exception.
        assertEquals(Authorities.ROLE_CLIENT, Authorities.getRoleByString("NO_SUCH_ROLE"));
    }
}
