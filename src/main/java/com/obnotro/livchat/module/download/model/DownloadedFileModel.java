package com.obnotro.livchat.module.download.model;

/** A finished download as MediaParcelCreator (kind 14) reads it back: id, url, path and file name. */
public class DownloadedFileModel {
    public int id;
    public String url;
    public String path;
    public String fileName;
}
