/*
 * Models a list of bank card entries together with a code and a message. It is Parcelable, so
 * Android can flatten it into a Parcel and rebuild it. writeToParcel writes code, message and then
 * each card, and the Parcel constructor reads them back in that same order through CREATOR.
 * cardResult does the same for its ten String fields. Any change to the field order on one side
 * must be mirrored on the other, or values land in the wrong fields.
 */
package com.cyrovia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class getCardsBean implements Parcelable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private List<cardResult> result;

    /**
     * No-arg constructor for building instances outside the Parcel path.
     */
    public getCardsBean() {
    }

    protected getCardsBean(Parcel in) {
        code = in.readString();
        message = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so result can
        // round-trip as null.
        result = in.createTypedArrayList(cardResult.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<getCardsBean> CREATOR = new Creator<getCardsBean>() {
        @Override
        public getCardsBean createFromParcel(Parcel in) {
            return new getCardsBean(in);
        }

        @Override
        public getCardsBean[] newArray(int size) {
            return new getCardsBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<cardResult> getResult() {
        return result;
    }

    public void setResult(List<cardResult> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        // writeTypedList writes the element count and then calls each cardResult's writeToParcel.
        // A null list is written as a count of -1.
        dest.writeTypedList(result);
    }

    /**
     * Static nested and Parcelable on its own, so the outer list can read and write it through its
     * CREATOR.
     */
    public static class cardResult implements Parcelable {

        /**
         * All ten fields are Strings, including the limit values, so callers must parse them
         * before comparing amounts. They are protected, so subclasses and classes in the same
         * package can reach them directly.
         */
        protected String cardId;
        protected String bankCode;
        protected String bankName;
        protected String cardNo;
        protected String cardStatus;
        protected String verifyMode;
        protected String capitalMode;
        protected String singleMax;
        protected String dayTotalMax;
        protected String singleMin;

        @Override
        public String toString() {
            return "cardResult{" +
                    "cardId='" + cardId + '\'' +
                    ", bankCode='" + bankCode + '\'' +
                    ", bankName='" + bankName + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", cardStatus='" + cardStatus + '\'' +
                    ", verifyMode='" + verifyMode + '\'' +
                    ", capitalMode='" + capitalMode + '\'' +
                    ", singleMax='" + singleMax + '\'' +
                    ", dayTotalMax='" + dayTotalMax + '\'' +
                    ", singleMin='" + singleMin + '\'' +
                    '}';
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. readString returns null
         * for a String that was written as null.
         */
        protected cardResult(Parcel in) {
            cardId = in.readString();
            bankCode = in.readString();
            bankName = in.readString();
            cardNo = in.readString();
            cardStatus = in.readString();
            verifyMode = in.readString();
            capitalMode = in.readString();
            singleMax = in.readString();
            dayTotalMax = in.readString();
            singleMin = in.readString();
        }

        public static final Creator<cardResult> CREATOR = new Creator<cardResult>() {
            @Override
            public cardResult createFromParcel(Parcel in) {
                return new cardResult(in);
            }

            @Override
            public cardResult[] newArray(int size) {
                return new cardResult[size];
            }
        };

        /**
         * Needed alongside the protected Parcel constructor so that instances can be created
         * outside a Parcel.
         */
        public cardResult() {
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getVerifyMode() {
            return verifyMode;
        }

        public void setVerifyMode(String verifyMode) {
            this.verifyMode = verifyMode;
        }

        public String getCapitalMode() {
            return capitalMode;
        }

        public void setCapitalMode(String capitalMode) {
            this.capitalMode = capitalMode;
        }

        public String getSingleMax() {
            return singleMax;
        }

        public void setSingleMax(String singleMax) {
            this.singleMax = singleMax;
        }

        public String getDayTotalMax() {
            return dayTotalMax;
        }

        public void setDayTotalMax(String dayTotalMax) {
            this.dayTotalMax = dayTotalMax;
        }

        public String getSingleMin() {
            return singleMin;
        }

        public void setSingleMin(String singleMin) {
            this.singleMin = singleMin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here fixes the read order in the Parcel constructor above. A new
            // field must be added at the same position in both.
            dest.writeString(cardId);
            dest.writeString(bankCode);
            dest.writeString(bankName);
            dest.writeString(cardNo);
            dest.writeString(cardStatus);
            dest.writeString(verifyMode);
            dest.writeString(capitalMode);
            dest.writeString(singleMax);
            dest.writeString(dayTotalMax);
            dest.writeString(singleMin);
        }
    }


}
