package com.renlavel.gps.tracker.util;

/**
 * Which swipe buttons of a row are showing: none, the left ones or the right ones.
 */
public enum SwipeState {
    GONE, LEFT_VISIBLE, RIGHT_VISIBLE
}
