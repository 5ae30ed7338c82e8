/*
 * Holds a payment record: type, ids, price, terms, dates, technician, rental, remark and a list of
 * invoices, with getters and setters. Construction has three paths. The full constructor assigns
 * every field. The mask constructor first swaps chosen arguments for defaults and then calls the
 * full one. The no-argument constructor uses a mask that defaults every argument, leaving each
 * reference null and sellingPrice at 0.0.
 */
package com.renlavel.gps.tracker.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PaymentDetailModel {

    private String paymentDetailType;
    private String id;
    private String transporterUsername;
    private String ouid;
    /**
     * The only primitive field, so it reads 0.0 rather than null when unset; rental, by contrast,
     * is kept as text.
     */
    private double sellingPrice;
    private String paymentTerm;
    private String installationDate;
    private String rentalDueDate;
    private String technicianName;
    private String rental;
    private String remark;
    /**
     * Held by reference; setInvoices and both constructors store the list without copying it.
     */
    private List<InvoiceResponseModel> invoices;

    public PaymentDetailModel() {
        // 4095 is binary 111111111111, all twelve mask bits set, so every argument passed here is
        // replaced by its default, whatever value is written in its place.
        this(null, null, null, null, 0d, null, null, null, null, null, null, null, 4095, null);
    }

    public PaymentDetailModel(String paymentDetailType, String id, String transporterUsername, String ouid, double sellingPrice, String paymentTerm, String installationDate, String rentalDueDate, String technicianName, String rental, String remark, List<InvoiceResponseModel> invoices) {
        this.paymentDetailType = paymentDetailType;
        this.id = id;
        this.transporterUsername = transporterUsername;
        this.ouid = ouid;
        this.sellingPrice = sellingPrice;
        this.paymentTerm = paymentTerm;
        this.installationDate = installationDate;
        this.rentalDueDate = rentalDueDate;
        this.technicianName = technicianName;
        this.rental = rental;
        this.remark = remark;
        this.invoices = invoices;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public PaymentDetailModel(String paymentDetailType, String id, String transporterUsername, String ouid, double sellingPrice, String paymentTerm, String installationDate, String rentalDueDate, String technicianName, String rental, String remark, List invoices, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : paymentDetailType, (defaultsMask & 2) != 0 ? null : id, (defaultsMask & 4) != 0 ? null : transporterUsername, (defaultsMask & 8) != 0 ? null : ouid, (defaultsMask & 16) != 0 ? 0.0d : sellingPrice, (defaultsMask & 32) != 0 ? null : paymentTerm, (defaultsMask & 64) != 0 ? null : installationDate, (defaultsMask & 128) != 0 ? null : rentalDueDate, (defaultsMask & 256) != 0 ? null : technicianName, (defaultsMask & 512) != 0 ? null : rental, (defaultsMask & 1024) != 0 ? null : remark, (defaultsMask & 2048) != 0 ? null : invoices);
    }

    public final String getId() {
        return id;
    }

    public final String getInstallationDate() {
        return installationDate;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<InvoiceResponseModel> getInvoices() {
        return invoices;
    }

    public final String getOuid() {
        return ouid;
    }

    public final String getPaymentDetailType() {
        return paymentDetailType;
    }

    public final String getPaymentTerm() {
        return paymentTerm;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getRental() {
        return rental;
    }

    public final String getRentalDueDate() {
        return rentalDueDate;
    }

    public final double getSellingPrice() {
        return sellingPrice;
    }

    public final String getTechnicianName() {
        return technicianName;
    }

    public final String getTransporterUsername() {
        return transporterUsername;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public final void setInvoices(List<InvoiceResponseModel> invoices) {
        this.invoices = invoices;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setPaymentDetailType(String paymentDetailType) {
        this.paymentDetailType = paymentDetailType;
    }

    public final void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setRental(String rental) {
        this.rental = rental;
    }

    public final void setRentalDueDate(String rentalDueDate) {
        this.rentalDueDate = rentalDueDate;
    }

    public final void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public final void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public final void setTransporterUsername(String transporterUsername) {
        this.transporterUsername = transporterUsername;
    }
}
