/*
 * Holds one folder row as selectfol reads it. The fields are set once in the constructor, and only
 * the id, name and audio path are read back.
 */
package com.bramerel.album.slideshow.creatorfree.database;

/**
 * One album ("folder") row: its id, name, type and the path of its music track.
 */
public class FolderVo {
	private int id;
	private String folderName;
	private String type;
	private String audioPath;

	public FolderVo(int id, String folderName, String type, String audioPath) {
		this.id = id;
		this.folderName = folderName;
		this.type = type;
		this.audioPath = audioPath;
	}

	public int getId() {
		return id;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getAudioPath() {
		return audioPath;
	}
}
