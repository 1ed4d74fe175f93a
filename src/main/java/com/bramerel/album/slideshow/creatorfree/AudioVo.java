/*
 * Holds one audio entry's title, storage path and id as a plain mutable bean. Every field starts
 * null, and each getter returns the last value set.
 */
package com.bramerel.album.slideshow.creatorfree;

public class AudioVo {
    private String audioTitle;
    private Long sdId;
    private String sdPath;

    public String getAudioTitle() {
        return this.audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getSdPath() {
        return this.sdPath;
    }

    public void setSdPath(String string) {
        this.sdPath = string;
    }

    public Long getSdId() {
        return this.sdId;
    }

    public void setSdId(Long id) {
        this.sdId = id;
    }
}
