/*
 * Holds one account's profile, registration, membership and credit data as a mutable bean that
 * Android can pass between components as a Parcelable. Values come in through the all-field
 * constructor or the setters and go out through the getters. writeToParcel writes every field into
 * a Parcel in a fixed order, and CREATOR rebuilds a User through the Parcel constructor, which
 * reads them back in that same order. The Integer and Boolean fields must be non-null when the
 * object is parcelled, because they are unboxed on write, and they come back non-null after a
 * round trip.
 */
package com.landarix.login.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class User implements Parcelable {

    private String createDatetime;
    private String updateDatetime;
    private String userId;
    private String userName;
    private String email;
    /**
     * Nullable while in memory, but it must hold a value before writeToParcel runs, because it is
     * unboxed there; the same holds for the other Integer fields.
     */
    private Integer state;
    private String password;
    private String country;
    private String registerType;
    private String registerIp;
    private String registerDevice;
    private String registerTime;
    private Integer userPrintMileage;
    private String userNameUpdateTime;
    private Integer userNameUpdateCount;
    private Integer userIdentity;
    private String avatar;
    private String googleUserId;
    private String facebookUserId;
    private String thirdPartyEmail;
    private String memberExpireTime;
    private Integer memberType;
    /**
     * A primitive long, so it defaults to 0 and can never be null, unlike the memberExpireTime
     * string kept beside it.
     */
    private long memberExpireTimestamp;
    private String memberCode;
    /**
     * These Boolean flags may be null in memory, and their getters pass null through unchanged,
     * except getFirstLoginCredits.
     */
    private Boolean isStartCollecting;
    private Boolean isStartRecommend;
    private Boolean isGiveLoginCredits;
    /**
     * May be null; it is parcelled as a nested Parcelable, not field by field, so its own
     * writeToParcel decides its layout.
     */
    private CreditAccount creditAccount;
    private Boolean firstLoginCredits;
    private Boolean upgradeCredits;

    /**
     * Stores each argument in the field of the same name without checks, so null arguments stay
     * null until a setter replaces them. The parameters follow the field declaration order. Many
     * neighbouring parameters share a type, so two swapped positional arguments still compile.
     */
    public User(String createDatetime, String updateDatetime, String userId, String userName, String email, Integer state, String password, String country, String registerType, String registerIp, String registerDevice, String registerTime, Integer userPrintMileage, String userNameUpdateTime, Integer userNameUpdateCount, Integer userIdentity, String avatar, String googleUserId, String facebookUserId, String thirdPartyEmail, String memberExpireTime, Integer memberType, long memberExpireTimestamp, String memberCode, Boolean isStartCollecting, Boolean isStartRecommend, Boolean isGiveLoginCredits, CreditAccount creditAccount, Boolean firstLoginCredits, Boolean upgradeCredits) {
        this.createDatetime = createDatetime;
        this.updateDatetime = updateDatetime;
        this.userId = userId;
        this.userName = userName;
        this.email = email;
        this.state = state;
        this.password = password;
        this.country = country;
        this.registerType = registerType;
        this.registerIp = registerIp;
        this.registerDevice = registerDevice;
        this.registerTime = registerTime;
        this.userPrintMileage = userPrintMileage;
        this.userNameUpdateTime = userNameUpdateTime;
        this.userNameUpdateCount = userNameUpdateCount;
        this.userIdentity = userIdentity;
        this.avatar = avatar;
        this.googleUserId = googleUserId;
        this.facebookUserId = facebookUserId;
        this.thirdPartyEmail = thirdPartyEmail;
        this.memberExpireTime = memberExpireTime;
        this.memberType = memberType;
        this.memberExpireTimestamp = memberExpireTimestamp;
        this.memberCode = memberCode;
        this.isStartCollecting = isStartCollecting;
        this.isStartRecommend = isStartRecommend;
        this.isGiveLoginCredits = isGiveLoginCredits;
        this.creditAccount = creditAccount;
        this.firstLoginCredits = firstLoginCredits;
        this.upgradeCredits = upgradeCredits;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public CreditAccount getCreditAccount() {
        return creditAccount;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public Boolean getFirstLoginCredits() {
        // A missing flag is reported as false, so callers can unbox the result directly. The other
        // Boolean getters return null when their field is unset.
        if (firstLoginCredits == null) {
            return false;
        }
        return firstLoginCredits;
    }

    public String getGoogleUserId() {
        return googleUserId;
    }

    public Boolean getIsGiveLoginCredits() {
        return isGiveLoginCredits;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberExpireTime() {
        return memberExpireTime;
    }

    public long getMemberExpireTimestamp() {
        return memberExpireTimestamp;
    }

    /** A paid member type (1, 3, 4 or 5); 0 and a missing type are no membership. */
    public boolean getMemberTypeIsPro() {
        // The null check comes first, so an unset type gives false instead of throwing while
        // unboxing; negative values also give false.
        return memberType != null && memberType > 0;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public String getPassword() {
        return password;
    }

    public String getRegisterDevice() {
        return registerDevice;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getRegisterType() {
        return registerType;
    }

    public Boolean getStartCollecting() {
        return isStartCollecting;
    }

    public Boolean getStartRecommend() {
        return isStartRecommend;
    }

    public Integer getState() {
        return state;
    }

    public String getThirdPartyEmail() {
        return thirdPartyEmail;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public Boolean getUpgradeCredits() {
        return upgradeCredits;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserIdentity() {
        return userIdentity;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserNameUpdateCount() {
        return userNameUpdateCount;
    }

    public String getUserNameUpdateTime() {
        return userNameUpdateTime;
    }

    public Integer getUserPrintMileage() {
        return userPrintMileage;
    }

    /**
     * Reads the same field as getStartCollecting, so both names always return the same value, null
     * included.
     */
    public Boolean isStartCollecting() {
        return isStartCollecting;
    }

    /**
     * Reads the same field as getStartRecommend, so the two getters cannot disagree.
     */
    public Boolean isStartRecommend() {
        return isStartRecommend;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setCreditAccount(CreditAccount creditAccount) {
        this.creditAccount = creditAccount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setFirstLoginCredits(Boolean firstLoginCredits) {
        this.firstLoginCredits = firstLoginCredits;
    }

    public void setGoogleUserId(String googleUserId) {
        this.googleUserId = googleUserId;
    }

    public void setIsGiveLoginCredits(Boolean giveLoginCredits) {
        isGiveLoginCredits = giveLoginCredits;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberExpireTime(String memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMemberExpireTimestamp(long memberExpireTimestamp) {
        this.memberExpireTimestamp = memberExpireTimestamp;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterDevice(String registerDevice) {
        this.registerDevice = registerDevice;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setStartCollecting(Boolean startCollecting) {
        isStartCollecting = startCollecting;
    }

    public void setStartRecommend(Boolean startRecommend) {
        isStartRecommend = startRecommend;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setThirdPartyEmail(String thirdPartyEmail) {
        this.thirdPartyEmail = thirdPartyEmail;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setUpgradeCredits(Boolean upgradeCredits) {
        this.upgradeCredits = upgradeCredits;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(Integer userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameUpdateCount(Integer userNameUpdateCount) {
        this.userNameUpdateCount = userNameUpdateCount;
    }

    public void setUserNameUpdateTime(String userNameUpdateTime) {
        this.userNameUpdateTime = userNameUpdateTime;
    }

    public void setUserPrintMileage(Integer userPrintMileage) {
        this.userPrintMileage = userPrintMileage;
    }

    @NonNull
    @Override
    public String toString() {
        // Puts a fixed mask in place of the password, so the output never contains it. Every other
        // field is printed as it is: creditAccount through its own toString, and null values as
        // the text null.
        return "User{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", state=" + state +
                ", password='***'" +
                ", country='" + country + '\'' +
                ", registerType='" + registerType + '\'' +
                ", registerIp='" + registerIp + '\'' +
                ", registerDevice='" + registerDevice + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", userPrintMileage=" + userPrintMileage +
                ", userNameUpdateTime='" + userNameUpdateTime + '\'' +
                ", userNameUpdateCount=" + userNameUpdateCount +
                ", userIdentity=" + userIdentity +
                ", avatar='" + avatar + '\'' +
                ", googleUserId='" + googleUserId + '\'' +
                ", facebookUserId='" + facebookUserId + '\'' +
                ", thirdPartyEmail='" + thirdPartyEmail + '\'' +
                ", memberExpireTime='" + memberExpireTime + '\'' +
                ", memberType=" + memberType +
                ", memberExpireTimestamp=" + memberExpireTimestamp +
                ", memberCode='" + memberCode + '\'' +
                ", isStartCollecting=" + isStartCollecting +
                ", isStartRecommend=" + isStartRecommend +
                ", isGiveLoginCredits=" + isGiveLoginCredits +
                ", creditAccount=" + creditAccount +
                ", firstLoginCredits=" + firstLoginCredits +
                ", upgradeCredits=" + upgradeCredits +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only content flag Parcelable
        // defines.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back
        // identically. Adding, removing or reordering a write without the matching read shifts
        // every later value, for example a String read where an int was written.
        dest.writeString(createDatetime);
        dest.writeString(updateDatetime);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(email);
        // writeInt unboxes state, so state, userPrintMileage, userNameUpdateCount, userIdentity
        // and memberType must all be non-null here or a NullPointerException is thrown.
        dest.writeInt(state);
        dest.writeString(password);
        dest.writeString(country);
        dest.writeString(registerType);
        dest.writeString(registerIp);
        dest.writeString(registerDevice);
        dest.writeString(registerTime);
        dest.writeInt(userPrintMileage);
        dest.writeString(userNameUpdateTime);
        dest.writeInt(userNameUpdateCount);
        dest.writeInt(userIdentity);
        dest.writeString(avatar);
        dest.writeString(googleUserId);
        dest.writeString(facebookUserId);
        dest.writeString(thirdPartyEmail);
        dest.writeString(memberExpireTime);
        dest.writeInt(memberType);
        // Written as eight bytes with writeLong and read back with readLong, so the full timestamp
        // range survives the round trip.
        dest.writeLong(memberExpireTimestamp);
        dest.writeString(memberCode);
        // Each Boolean is stored as one byte, 1 for true and 0 for false. The ternary unboxes the
        // flag, so a null flag must be set before parcelling.
        dest.writeByte((byte) (isStartCollecting ? 0x01 : 0x00));
        dest.writeByte((byte) (isStartRecommend ? 0x01 : 0x00));
        dest.writeByte((byte) (isGiveLoginCredits ? 0x01 : 0x00));
        // writeParcelable stores the account's class name before its contents and passes the same
        // flags down; a null account is written as a null marker and read back as null.
        dest.writeParcelable(creditAccount, flags);
        // The raw field is unboxed here rather than read through getFirstLoginCredits, so that
        // getter's null-as-false rule does not apply while parcelling.
        dest.writeByte((byte) (firstLoginCredits ? 0x01 : 0x00));
        dest.writeByte((byte) (upgradeCredits ? 0x01 : 0x00));
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it rebuilds a User from a
     * Parcel, so the field must keep that name and stay static.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place, next to
            // the field list.
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the given length filled with nulls, which Parcel fills in when
            // it reads an array of User.
            return new User[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them and does not check for extra or
     * missing data. It must therefore be given a Parcel positioned at the start of a User written
     * by writeToParcel.
     */
    public User(Parcel in) {
        createDatetime = in.readString();
        updateDatetime = in.readString();
        userId = in.readString();
        userName = in.readString();
        email = in.readString();
        // readInt returns a primitive that is boxed on assignment, so after a round trip state and
        // the other Integer fields are never null; a written 5 comes back as Integer 5.
        state = in.readInt();
        password = in.readString();
        country = in.readString();
        registerType = in.readString();
        registerIp = in.readString();
        registerDevice = in.readString();
        registerTime = in.readString();
        userPrintMileage = in.readInt();
        userNameUpdateTime = in.readString();
        userNameUpdateCount = in.readInt();
        userIdentity = in.readInt();
        avatar = in.readString();
        googleUserId = in.readString();
        facebookUserId = in.readString();
        thirdPartyEmail = in.readString();
        memberExpireTime = in.readString();
        memberType = in.readInt();
        memberExpireTimestamp = in.readLong();
        memberCode = in.readString();
        // Any non-zero byte is read as true, so the 1 written for true maps back to true and 0 to
        // false. After reading, these flags are never null.
        isStartCollecting = in.readByte() != 0x00;
        isStartRecommend = in.readByte() != 0x00;
        isGiveLoginCredits = in.readByte() != 0x00;
        // The CreditAccount class loader is passed so the class named in the parcel can be loaded
        // when the account is rebuilt.
        creditAccount = in.readParcelable(CreditAccount.class.getClassLoader());
        // Restores a plain true or false, so a value that was null before parcelling could not
        // have reached here; the unboxing on write would already have thrown.
        firstLoginCredits = in.readByte() != 0x00;
        upgradeCredits = in.readByte() != 0x00;
    }
}
