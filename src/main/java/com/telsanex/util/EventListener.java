package com.telsanex.util;

/**
 * Lets the activity hand a value (the located city) to the fragment on screen.
 */
public interface EventListener {
    void sendDataToActivity(String data);
}
