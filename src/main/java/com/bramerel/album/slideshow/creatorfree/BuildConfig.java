package com.bramerel.album.slideshow.creatorfree;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
