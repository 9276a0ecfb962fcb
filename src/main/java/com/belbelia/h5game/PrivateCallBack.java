package com.belbelia.h5game;

/**
 * Told when the player accepts the in-game privacy dialog.
 */
public interface PrivateCallBack {
    void callBack();
}
