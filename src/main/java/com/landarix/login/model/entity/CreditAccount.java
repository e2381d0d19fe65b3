/*
 * Holds a user's credit balance record: identifiers, creation and update times as strings, several
 * credit counts as Double, a reset time and a purchase flag. Fields start null through the
 * no-argument constructor and are filled by setters. The object can pass between Android
 * components as a Parcelable. getLoginCredits is the one accessor that substitutes a default, 0,
 * for a null value; every other getter returns the stored value as it is, null included.
 */
package com.landarix.login.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CreditAccount implements Parcelable {
    /**
     * The time values and resetTime are kept as strings in whatever form they arrive; nothing here
     * parses them.
     */
    private String createDatetime;
    private String updateDatetime;
    private String id;
    private String userId;
    /**
     * The credit counts are boxed, so an absent value stays null until it reaches writeToParcel.
     */
    private Double totalCredits;
    private Double giftCredits;
    private Double memberCredits;
    private Double purchaseCredits;
    private Double loginCredits;
    private Double availableCreditsForNonMember;
    private Double remainingAvailableCredits;
    private Double monthlyCredits;
    private String resetTime;
    private Boolean hasAlreadyPurchased;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public CreditAccount() {

    }

    /** Whether the user has ever bought a membership or credits; null when the server did not say. */
    public Boolean getHasAlreadyPurchased() {
        return hasAlreadyPurchased;
    }

    public Double getAvailableCreditsForNonMember() {
        return availableCreditsForNonMember;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Double getGiftCredits() {
        return giftCredits;
    }

    public String getId() {
        return id;
    }

    public Double getLoginCredits() {
        // A missing login credit count reads as 0, so arithmetic on it needs no null check; the
        // stored null stays in the field and still prints as null in toString.
        if (loginCredits == null) {
            return 0D;
        } else {
            return loginCredits;
        }
    }

    public Double getMemberCredits() {
        return memberCredits;
    }

    public Double getMonthlyCredits() {
        return monthlyCredits;
    }

    public Double getPurchaseCredits() {
        return purchaseCredits;
    }

    public Double getRemainingAvailableCredits() {
        return remainingAvailableCredits;
    }

    public String getResetTime() {
        return resetTime;
    }

    public Double getTotalCredits() {
        return totalCredits;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvailableCreditsForNonMember(Double availableCreditsForNonMember) {
        this.availableCreditsForNonMember = availableCreditsForNonMember;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setGiftCredits(Double giftCredits) {
        this.giftCredits = giftCredits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginCredits(Double loginCredits) {
        this.loginCredits = loginCredits;
    }

    public void setMemberCredits(Double memberCredits) {
        this.memberCredits = memberCredits;
    }

    public void setMonthlyCredits(Double monthlyCredits) {
        this.monthlyCredits = monthlyCredits;
    }

    public void setPurchaseCredits(Double purchaseCredits) {
        this.purchaseCredits = purchaseCredits;
    }

    public void setRemainingAvailableCredits(Double remainingAvailableCredits) {
        this.remainingAvailableCredits = remainingAvailableCredits;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    public void setTotalCredits(Double totalCredits) {
        this.totalCredits = totalCredits;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * hasAlreadyPurchased is not included in this text form.
     */
    @NonNull
    @Override
    public String toString() {
        return "CreditAccount{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", totalCredits=" + totalCredits +
                ", giftCredits=" + giftCredits +
                ", memberCredits=" + memberCredits +
                ", purchaseCredits=" + purchaseCredits +
                ", loginCredits=" + loginCredits +
                ", availableCreditsForNonMember=" + availableCreditsForNonMember +
                ", remainingAvailableCredits=" + remainingAvailableCredits +
                ", monthlyCredits=" + monthlyCredits +
                ", resetTime='" + resetTime + '\'' +
                '}';
    }

    /**
     * Rebuilds instances through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Creator<CreditAccount> CREATOR = new Creator<CreditAccount>() {
        @Override
        public CreditAccount createFromParcel(Parcel in) {
            return new CreditAccount(in);
        }

        @Override
        public CreditAccount[] newArray(int size) {
            return new CreditAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes thirteen values in a fixed order: four strings, eight doubles, then resetTime.
        // hasAlreadyPurchased is not written, so a copy read back has it null.
        dest.writeString(createDatetime);
        dest.writeString(updateDatetime);
        dest.writeString(id);
        dest.writeString(userId);
        // writeDouble takes a primitive, so all eight Double fields must be non-null here. The
        // default in getLoginCredits does not apply, and a null loginCredits throws
        // NullPointerException on unboxing.
        dest.writeDouble(totalCredits);
        dest.writeDouble(giftCredits);
        dest.writeDouble(memberCredits);
        dest.writeDouble(purchaseCredits);
        dest.writeDouble(loginCredits);
        dest.writeDouble(availableCreditsForNonMember);
        dest.writeDouble(remainingAvailableCredits);
        dest.writeDouble(monthlyCredits);
        dest.writeString(resetTime);
    }

    /**
     * Reads the same thirteen values in the same order. Each double is boxed back, so every credit
     * field is non-null after reading, while hasAlreadyPurchased keeps its null default.
     */
    public CreditAccount(Parcel in) {
        createDatetime = in.readString();
        updateDatetime = in.readString();
        id = in.readString();
        userId = in.readString();
        totalCredits = in.readDouble();
        giftCredits = in.readDouble();
        memberCredits = in.readDouble();
        purchaseCredits = in.readDouble();
        loginCredits = in.readDouble();
        availableCreditsForNonMember = in.readDouble();
        remainingAvailableCredits = in.readDouble();
        monthlyCredits = in.readDouble();
        resetTime = in.readString();
    }
}
