package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.ApiErrorModel;

import ej.a0_2;
import ej.f_2;

import java.lang.annotation.Annotation;

public final class ApiErrorParser {

    private final a0_2.b_2 retrofitBuilder;


    public ApiErrorParser(a0_2.b_2 retrofitBuild) {
        this.retrofitBuilder = retrofitBuild;
    }

    /**
     * This returns null when errorBody is null, and an empty ApiErrorModel when conversion fails,
     * so callers must handle both.
     */
    public final ApiErrorModel parseError(bh.c0_2 errorBody) {
        f_2 converter = this.retrofitBuilder.d().h(ApiErrorModel.class, new Annotation[0]);
        ApiErrorModel model = null;
        if (errorBody != null) {
            try {
                model = (ApiErrorModel) converter.a(errorBody);
            } catch (Exception e) {
                model = new ApiErrorModel();
            }
        }

        return model;
    }
}
