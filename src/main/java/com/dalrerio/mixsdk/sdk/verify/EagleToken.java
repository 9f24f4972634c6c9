/*
 * The signed-in user as the SDK hands it to the game.
 */
package com.dalrerio.mixsdk.sdk.verify;

public class EagleToken {
    private final long userID;
    private final String token;

    public EagleToken(long userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public long getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
