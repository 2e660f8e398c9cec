/*
 * Copies the body stream of a failed call into a string; every failure path gives an empty string,
 * never null.
 */
package com.elvivan.clientapp.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reads the body of a failed Retrofit 1 call as text.
 */
public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    public static String getStringResponseFromRetrofitError(RetrofitError error) {
        // A null error, or one without a response as on a network failure, has no body to read.
        Response response = error == null ? null : error.getResponse();
        if (response == null || response.getBody() == null) {
            return "";
        }
        // try-with-resources closes the body stream both on success and on an IOException.
        try (InputStream in = response.getBody().in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
