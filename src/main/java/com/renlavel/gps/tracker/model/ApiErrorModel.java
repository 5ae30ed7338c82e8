/*
 * Carries an error response parsed with Gson, plus an ApiException that can be attached afterwards
 * through setException.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

import network.ApiException;

import com.google.gson.annotations.SerializedName;

public final class ApiErrorModel {

    /**
     * Stays 0 when the response omits it.
     */
    private int code;

    /**
     * Maps the lowercase JSON key error. errorDescription below maps the snake-case key
     * error_description, while the other fields use their own names as keys under Gson's default
     * naming.
     */
    @SerializedName("error")
    private String error;

    @SerializedName("error_description")
    private String errorDescription;

    /**
     * Left null when the response has no errorList key.
     */
    private List<ApiErrorFieldModel> errorList;

    private String message;

    private  String status;

    private ApiException exception;

    public final ApiException getException() {
        return this.exception;
    }

    public final void setException( ApiException apiException) {
        this.exception = apiException;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getError() {
        return this.error;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }

    public final List<ApiErrorFieldModel> getErrorList() {
        return this.errorList;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final void setError(String str) {
        this.error = str;
    }

    public final void setErrorDescription(String str) {
        this.errorDescription = str;
    }

    public final void setErrorList(List<ApiErrorFieldModel> list) {
        this.errorList = list;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
