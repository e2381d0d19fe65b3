/*
 * Holds an authentication result: whether the account is new, a user name, an access token and a
 * refresh token with their time values, and a user record. All fields are mutable through setters
 * and may be null in memory. The object can pass between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor writing and reading the fields in one fixed order.
 */
package com.landarix.login.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BUserResult implements Parcelable {

    private Boolean newUser;
    private String userName;
    private String token;
    private String refreshToken;
    private Long tokenTime;
    private Long refreshTokenTime;
    private User user;

    public BUserResult(Boolean newUser,String userName, String token, String refreshToken, Long tokenTime, Long refreshTokenTime, User user) {
        this.newUser = newUser;
        this.userName = userName;
        this.token = token;
        this.refreshToken = refreshToken;
        this.tokenTime = tokenTime;
        this.refreshTokenTime = refreshTokenTime;
        this.user = user;
    }

    public Boolean getNewUser() {
        return newUser;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getRefreshTokenTime() {
        return refreshTokenTime;
    }

    public String getToken() {
        return token;
    }

    public Long getTokenTime() {
        return tokenTime;
    }

    public User getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Same value as getNewUser, null included.
     */
    public Boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenTime(Long refreshTokenTime) {
        this.refreshTokenTime = refreshTokenTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenTime(Long tokenTime) {
        this.tokenTime = tokenTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @NonNull
    @Override
    public String toString() {
        return "BUserResult{" +
                "newUser=" + newUser +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", tokenTime=" + tokenTime +
                ", refreshTokenTime=" + refreshTokenTime +
                ", user=" + user +
                '}';
    }

    /**
     * Used by the platform to rebuild instances from a parcel; it delegates to the Parcel
     * constructor, so the field order is defined there and in writeToParcel.
     */
    public static final Creator<BUserResult> CREATOR = new Creator<BUserResult>() {
        @Override
        public BUserResult createFromParcel(Parcel in) {
            return new BUserResult(in);
        }

        @Override
        public BUserResult[] newArray(int size) {
            return new BUserResult[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (newUser == null ? 0 : newUser ? 1 : 2));
        dest.writeString(userName);
        dest.writeString(token);
        dest.writeString(refreshToken);
        // writeLong takes a primitive, so tokenTime and refreshTokenTime must be non-null here; a
        // null one throws NullPointerException on unboxing.
        dest.writeLong(tokenTime);
        dest.writeLong(refreshTokenTime);
        // The user record is written through its own Parcelable implementation, with the same
        // flags passed on.
        dest.writeParcelable(user, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any field added to one must be added to
     * the other at the same position.
     */
    public BUserResult(Parcel in) {
        byte tmpNewUser = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2 or any other value gives
        // false.
        newUser = tmpNewUser == 0 ? null : tmpNewUser == 1;
        userName = in.readString();
        token = in.readString();
        refreshToken = in.readString();
        tokenTime = in.readLong();
        refreshTokenTime = in.readLong();
        // The User class loader is passed so the nested parcelable type can be instantiated.
        user = in.readParcelable(User.class.getClassLoader());
    }
}
