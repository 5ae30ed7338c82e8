package com.renlavel.gps.tracker.model;

/**
 * Address of a position as the lookup resolves it.
 */
public final class AddressResponseModel {

    private String addressFromResponse;

    public final String getAddressFromResponse() {
        return this.addressFromResponse;
    }

    public final void setAddressFromResponse(String addressFromResponse) {
        this.addressFromResponse = addressFromResponse;
    }
}
