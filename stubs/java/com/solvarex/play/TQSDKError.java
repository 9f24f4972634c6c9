/*
 * Stand-in for the game (host): the result codes the game understands in CallNotify; 0 is success.
 */
package com.solvarex.play;

public class TQSDKError {
    public static final int LoginFailed = 1;
    public static final int ErrorParm = 2;
}
