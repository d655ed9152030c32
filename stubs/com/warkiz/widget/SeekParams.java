package com.warkiz.widget;

/**
 * Stand-in for the IndicatorSeekBar library's SeekParams (not served): whether the seek came from
 * the user.
 */
public class SeekParams {

    public final boolean fromUser;

    public SeekParams(boolean fromUser) {
        this.fromUser = fromUser;
    }
}
