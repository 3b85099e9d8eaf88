package com.mellatix.pack;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
