/*
 * Holds one announcement's content, audience lists, timing and flags, and moves it between Android
 * components through Parcel. writeToParcel and the Parcel constructor must use the same field
 * order, because the parcel has no keys: id, client list, transporter list, title, body, image,
 * hours, days, added, active. The message type, audience, validity unit and both view flags are
 * not written. A copy read back from a parcel therefore holds null or false for them.
 */
package com.renlavel.gps.tracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlavel.gps.tracker.enums.MessageTypes;
import com.renlavel.gps.tracker.enums.UserTypes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AnnouncementAllocationDetailData implements Parcelable {
    private String added;
    private UserTypes announcementFor;
    /**
     * Nullable. In a parcel it is sent as a presence byte, followed by the value only when one is
     * present.
     */
    private Integer announcementForDays;
    private Integer announcementForHours;
    private List<String> clientsList;
    private String id;
    private boolean myProfileView;
    private String messageBody;
    private String messageImage;
    private String messageTitle;
    private MessageTypes messageType;
    private List<String> transportersList;
    private boolean active;
    private TimeUnit validityTimeUnit;
    private boolean dontShowAgainOption;

    /**
     * Has no members; its single instance is created through the marker constructor with a null
     * argument.
     */
    public static final class Companion {



        private Companion() {





        }

        public Companion( DefaultConstructorMarker defaultConstructorMarker) {



            this();

        }
    }





    /**
     * Reads fields in exactly the order writeToParcel writes them; a shift in either method
     * misreads every later value.
     */
    public AnnouncementAllocationDetailData( Parcel in) {

        Intrinsics.checkNotNullParameter(in, "in");

        this.id = in.readString();

        // Parcel returns null here when a null list was written, so both list fields can come back
        // null.
        this.clientsList = in.createStringArrayList();

        this.transportersList = in.createStringArrayList();

        this.messageTitle = in.readString();

        this.messageBody = in.readString();

        this.messageImage = in.readString();

        // A presence byte of 0 means null and no int follows; any other byte is followed by the
        // value. For hours 5 the parcel holds 1 then 5, which reads back as 5. For null only 0 is
        // written, and it reads back as null.
        this.announcementForHours = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());

        this.announcementForDays = in.readByte() == 0 ? null : Integer.valueOf(in.readInt());

        this.added = in.readString();

        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        this.active = in.readByte() != 0;

    }





    /**
     * Zero because no file descriptors are written.
     */
    @Override 

    public int describeContents() {

        return 0;

    }



    @Override



    public void writeToParcel( Parcel parcel, int flags) {

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.id);

        parcel.writeStringList(this.clientsList);

        parcel.writeStringList(this.transportersList);

        parcel.writeString(this.messageTitle);

        parcel.writeString(this.messageBody);

        parcel.writeString(this.messageImage);

        // Writes the presence flag that the constructor checks before reading an int. The null
        // case must write no int, or every read after it shifts.
        if (this.announcementForHours == null) {

            parcel.writeByte((byte) 0);

        } else {

            parcel.writeByte((byte) 1);

            Integer announcementForHours = this.announcementForHours;

            parcel.writeInt(announcementForHours != null ? announcementForHours.intValue() : 0);

        }

        if (this.announcementForDays == null) {

            parcel.writeByte((byte) 0);

        } else {

            parcel.writeByte((byte) 1);

            Integer announcementForDays = this.announcementForDays;

            parcel.writeInt(announcementForDays != null ? announcementForDays.intValue() : 0);

        }

        parcel.writeString(this.added);

        // Last value in the parcel. A new field must be appended after this write and after the
        // matching read in the constructor.
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);

    }



    public static final Companion Companion = new Companion(null);

    /**
     * Required by Parcelable so the framework can rebuild instances and typed arrays of them.
     */
    public static final Creator<AnnouncementAllocationDetailData> CREATOR = new Creator<AnnouncementAllocationDetailData>() {
        @Override
        public AnnouncementAllocationDetailData createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnnouncementAllocationDetailData(source);
        }

        @Override
        public AnnouncementAllocationDetailData[] newArray(int size) {
            return new AnnouncementAllocationDetailData[size];
        }
    };



    public final String getId() {



        return this.id;

    }



    public final void setId(String str) {



        this.id = str;

    }



    public final List<String> getClientsList() {



        return this.clientsList;

    }



    public final void setClientsList(List<String> list) {



        this.clientsList = list;

    }



    public final List<String> getTransportersList() {



        return this.transportersList;

    }



    public final void setTransportersList(List<String> list) {



        this.transportersList = list;

    }



    public final MessageTypes getMessageType() {



        return this.messageType;

    }



    public final void setMessageType( MessageTypes messageTypes) {



        this.messageType = messageTypes;

    }



    public final UserTypes getAnnouncementFor() {



        return this.announcementFor;

    }



    public final void setAnnouncementFor( UserTypes userTypes) {



        this.announcementFor = userTypes;

    }



    public final String getMessageTitle() {



        return this.messageTitle;

    }



    public final void setMessageTitle(String str) {



        this.messageTitle = str;

    }



    public final String getMessageBody() {



        return this.messageBody;

    }



    public final void setMessageBody(String str) {



        this.messageBody = str;

    }



    public final String getMessageImage() {



        return this.messageImage;

    }



    public final void setMessageImage(String str) {



        this.messageImage = str;

    }



    public final Integer getAnnouncementForHours() {



        return this.announcementForHours;

    }



    public final void setAnnouncementForHours(Integer num) {



        this.announcementForHours = num;

    }



    public final Integer getAnnouncementForDays() {



        return this.announcementForDays;

    }



    public final void setAnnouncementForDays(Integer num) {



        this.announcementForDays = num;

    }



    public final String getAdded() {



        return this.added;

    }



    public final void setAdded(String str) {



        this.added = str;

    }



    public final boolean isActive() {



        return this.active;

    }



    public final void setActive(boolean z) {



        this.active = z;

    }



    /**
     * Not parcelled, so the value is lost when the object crosses a parcel boundary.
     */
    public final TimeUnit getValidityTimeUnit() {



        return this.validityTimeUnit;

    }



    public final void setValidityTimeUnit( TimeUnit timeUnit) {



        this.validityTimeUnit = timeUnit;

    }



    public final boolean isDontShowAgainOption() {



        return this.dontShowAgainOption;

    }



    public final void setDontShowAgainOption(boolean z) {



        this.dontShowAgainOption = z;

    }



    /**
     * Not parcelled; a copy rebuilt from a parcel reads false here.
     */
    public final boolean isMyProfileView() {


        return this.myProfileView;

    }



    public final void setMyProfileView(boolean z) {



        this.myProfileView = z;

    }


}
