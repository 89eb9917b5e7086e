/*
 * Declares a single callback for showing a rewarded video.
 */
package com.fennolor.online.latihtubi.classes;

public interface LTRewardedAdInterface {
    void showRewardedVideo();
}
