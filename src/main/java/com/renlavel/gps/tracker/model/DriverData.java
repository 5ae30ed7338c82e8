/*
 * Holds one driver's profile (identity, contact, insurance, licence, medical cover, ID number,
 * salary and vehicle assignment) as a mutable bean that Android components can pass to each other
 * as a Parcelable. The Parcel constructor and writeToParcel work as a pair. A Parcel carries no
 * field names, so both must handle the same fields in the same order with the same encodings.
 * CREATOR is what the framework calls to rebuild instances. The public no-arg constructor serves
 * code that fills the fields through setters. getAge works the age out from dob when dob is
 * present, and it overwrites the stored value when it does.
 */
package com.renlavel.gps.tracker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.Calendar;

public class DriverData implements Parcelable {
    /**
     * Companion has nothing but a private constructor, so this instance carries no state or
     * behaviour.
     */
    public static final Companion Companion = new Companion();

    private String id;
    private String firstName;
    private String lastName;
    private String clientUsername;
    private String transUsername;
    private String ouid;
    private boolean enabled;

    private String phoneNo;
    private String address;
    private int age;
    /**
     * dob must be text that DateTimeUtils.instance.parseDate can turn into a date, because getAge
     * passes that result straight to Calendar.setTime.
     */
    private String dob;
    private String dateOfJoining;
    private String dateOfLeaving;
    private int experience;
    private String insuranceNo;
    private String insuranceExpiry;
    private boolean licenseAvailable;
    private String licenseNumber;
    private String licenseType;
    private String licenseIssue;
    private String licenseExpiry;
    private String mediclaimNo;
    private String mediclaimExpiry;
    private String aadhaarNo;
    private boolean aadhaarVerificationStatus;
    private boolean licenseVerificationStatus;
    private int salary;
    private boolean assigned;
    private String finId;
    private String vehicleNo;


    /**
     * Reads fields in exactly the order writeToParcel writes them. If a field is added, removed or
     * moved on one side only, every later read lands on the wrong value. Each boolean comes back
     * from a byte, and any non-zero byte means true.
     */
    protected DriverData(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        clientUsername = in.readString();
        transUsername = in.readString();
        ouid = in.readString();
        enabled = in.readByte() != 0;
        phoneNo = in.readString();
        address = in.readString();
        age = in.readInt();
        dob = in.readString();
        dateOfJoining = in.readString();
        dateOfLeaving = in.readString();
        experience = in.readInt();
        insuranceNo = in.readString();
        insuranceExpiry = in.readString();
        licenseAvailable = in.readByte() != 0;
        licenseNumber = in.readString();
        licenseType = in.readString();
        licenseIssue = in.readString();
        licenseExpiry = in.readString();
        mediclaimNo = in.readString();
        mediclaimExpiry = in.readString();
        aadhaarNo = in.readString();
        aadhaarVerificationStatus = in.readByte() != 0;
        licenseVerificationStatus = in.readByte() != 0;
        salary = in.readInt();
        assigned = in.readByte() != 0;
        // finId is written behind a presence flag
        finId = in.readByte() == 0 ? null : in.readString();
        // vehicleNo is read right after the flag byte when finId was null, and after the finId
        // string otherwise.
        vehicleNo = in.readString();
    }

    /**
     * Leaves every field at its Java default (null strings, 0 ints, false booleans) for callers
     * that fill the object through setters.
     */
    public DriverData() {

    }

    /**
     * The Android framework uses this to rebuild DriverData from a Parcel and to allocate typed
     * arrays. It must stay a public static field named CREATOR for unparcelling to find it.
     */
    public static final Creator<DriverData> CREATOR = new Creator<DriverData>() {
        @Override
        public DriverData createFromParcel(Parcel in) {
            return new DriverData(in);
        }

        @Override
        public DriverData[] newArray(int size) {
            // Returns an array of the requested length in which every slot is null.
            return new DriverData[size];
        }
    };

    public final String getAadhaarNo() {
        return aadhaarNo;
    }

    public final String getAddress() {
        return address;
    }

    /**
     * When dob is non-empty, the age is the current calendar year minus the birth year, stored
     * into age on every call. Month and day are ignored, so a birth year Y and a current year Y+30
     * give 30 even before that year's birthday. When dob is null or empty, it returns whatever age
     * already holds: the value from setAge, from the parcel, or 0.
     */
    public final int getAge() {
        if (!TextUtils.isEmpty(dob)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateTimeUtils.instance.parseDate(dob));
            int yearDob = calendar.get(Calendar.YEAR);
            // A fresh Calendar is needed for the present year, because calendar now holds the
            // birth date.
            int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
            age = yearCurrent - yearDob;
        }
        return age;
    }

    public final String getClientUsername() {
        return clientUsername;
    }

    public final String getDateOfJoining() {
        return dateOfJoining;
    }

    public final String getDateOfLeaving() {
        return dateOfLeaving;
    }

    public final String getDob() {
        return dob;
    }

    public final int getExperience() {
        return experience;
    }

    public final String getFinId() {
        return finId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getId() {
        return id;
    }

    public final String getInsuranceExpiry() {
        return insuranceExpiry;
    }

    public final String getInsuranceNo() {
        return insuranceNo;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getLicenseExpiry() {
        return licenseExpiry;
    }

    public final String getLicenseIssue() {
        return licenseIssue;
    }

    public final String getLicenseNumber() {
        return licenseNumber;
    }

    public final String getLicenseType() {
        return licenseType;
    }

    public final String getMediclaimExpiry() {
        return mediclaimExpiry;
    }

    public final String getMediclaimNo() {
        return mediclaimNo;
    }

    public final String getOuid() {
        return ouid;
    }

    public final String getPhoneNo() {
        return phoneNo;
    }

    public final int getSalary() {
        return salary;
    }

    public final String getTransUsername() {
        return transUsername;
    }

    public final String getVehicleNo() {
        return vehicleNo;
    }

    public final boolean isAadhaarVerificationStatus() {
        return aadhaarVerificationStatus;
    }

    public final boolean isAssigned() {
        return assigned;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isLicenseAvailable() {
        return licenseAvailable;
    }

    public final boolean isLicenseVerificationStatus() {
        return licenseVerificationStatus;
    }

    public final void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public final void setAadhaarVerificationStatus(boolean aadhaarVerificationStatus) {
        this.aadhaarVerificationStatus = aadhaarVerificationStatus;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * The stored value only lasts while dob is empty, because getAge recomputes and overwrites it
     * otherwise.
     */
    public final void setAge(int age) {
        this.age = age;
    }

    public final void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public final void setClientUsername(String clientUsername) {
        this.clientUsername = clientUsername;
    }

    public final void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public final void setDateOfLeaving(String dateOfLeaving) {
        this.dateOfLeaving = dateOfLeaving;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setExperience(int experience) {
        this.experience = experience;
    }

    public final void setFinId(String finId) {
        this.finId = finId;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInsuranceExpiry(String insuranceExpiry) {
        this.insuranceExpiry = insuranceExpiry;
    }

    public final void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setLicenseAvailable(boolean licenseAvailable) {
        this.licenseAvailable = licenseAvailable;
    }

    public final void setLicenseExpiry(String licenseExpiry) {
        this.licenseExpiry = licenseExpiry;
    }

    public final void setLicenseIssue(String licenseIssue) {
        this.licenseIssue = licenseIssue;
    }

    public final void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public final void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public final void setLicenseVerificationStatus(boolean licenseVerificationStatus) {
        this.licenseVerificationStatus = licenseVerificationStatus;
    }

    public final void setMediclaimExpiry(String mediclaimExpiry) {
        this.mediclaimExpiry = mediclaimExpiry;
    }

    public final void setMediclaimNo(String mediclaimNo) {
        this.mediclaimNo = mediclaimNo;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setSalary(int salary) {
        this.salary = salary;
    }

    public final void setTransUsername(String transUsername) {
        this.transUsername = transUsername;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Multi-line debug text covering a subset of the fields. It reads age directly, so it shows
     * the last stored or computed value and does not call getAge.
     */
    @Override
    public String toString() {
        return "\nDriverData [" +
                "firstName=" + firstName +
                ", \nlastName=" + lastName +
                ", \ntransUsername=" + transUsername +
                ",\n phoneNo=" + phoneNo +
                ",\n address=" + address +
                ",\n age=" + age +
                ",\n dob=" + dob +
                ",\n dateOfJoining=" + dateOfJoining +
                ",\n dateOfLeaving=" + dateOfLeaving +
                ",\n experience=" + experience +
                ",\n insuranceNo=" + insuranceNo +
                ",\n insuranceExpiry=" + insuranceExpiry +
                ",\n licenseAvailable=" + licenseAvailable +
                ",\n licenseType=" + licenseType +
                ",\n licenseIssue=" + licenseIssue +
                ",\n licenseExpiry=" + licenseExpiry +
                ",\n mediclaimNo=" + mediclaimNo +
                ",\n mediclaimExpiry=" + mediclaimExpiry +
                ",\n ouid=" + ouid +
                ",\n enabled=" + enabled +
                "]";
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Booleans go out as one byte, 1
     * or 0, because that is the form the constructor decodes. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(clientUsername);
        dest.writeString(transUsername);
        dest.writeString(ouid);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(phoneNo);
        dest.writeString(address);
        dest.writeInt(age);
        dest.writeString(dob);
        dest.writeString(dateOfJoining);
        dest.writeString(dateOfLeaving);
        dest.writeInt(experience);
        dest.writeString(insuranceNo);
        dest.writeString(insuranceExpiry);
        dest.writeByte((byte) (licenseAvailable ? 1 : 0));
        dest.writeString(licenseNumber);
        dest.writeString(licenseType);
        dest.writeString(licenseIssue);
        dest.writeString(licenseExpiry);
        dest.writeString(mediclaimNo);
        dest.writeString(mediclaimExpiry);
        dest.writeString(aadhaarNo);
        dest.writeByte((byte) (aadhaarVerificationStatus ? 1 : 0));
        dest.writeByte((byte) (licenseVerificationStatus ? 1 : 0));
        dest.writeInt(salary);
        dest.writeByte((byte) (assigned ? 1 : 0));
        // The presence byte tells null apart from a real string. 0 means null and nothing follows;
        // 1 means the string follows, which the constructor checks before reading.
        if (finId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(finId);
        }
        dest.writeString(vehicleNo);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
