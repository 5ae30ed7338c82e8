/*
 * Turns an error response body into an ApiErrorModel through the response converter of a Retrofit
 * instance built from the given builder on each call. A null body gives null, and a body that
 * fails to convert gives an empty ApiErrorModel.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.ApiErrorModel;

import retrofit2.Retrofit;
import retrofit2.Converter;

import java.lang.annotation.Annotation;

public final class ApiErrorParser {

    private final Retrofit.Builder retrofitBuilder;


    public ApiErrorParser(Retrofit.Builder retrofitBuild) {
        this.retrofitBuilder = retrofitBuild;
    }

    public final ApiErrorModel parseError(okhttp3.ResponseBody errorBody) {
        Converter converter = this.retrofitBuilder.build().responseBodyConverter(ApiErrorModel.class, new Annotation[0]);
        ApiErrorModel model = null;
        if (errorBody != null) {
            try {
                model = (ApiErrorModel) converter.convert(errorBody);
            } catch (Exception e) {
                model = new ApiErrorModel();
            }
        }

        return model;
    }
}
