package com.warkiz.widget;

/**
 * Stand-in for the IndicatorSeekBar library's listener (not served).
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
