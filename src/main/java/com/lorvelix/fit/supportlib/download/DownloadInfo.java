/*
 * A persistent record of one download, mapped by xUtils to the table "download". The table's
 * creation hook adds a unique index on (label, fileSavePath), so DownloadManager looks up an
 * existing row by that pair and reuses its id instead of inserting again. New records start as
 * STOPPED with zero progress and zero length.
 */
package com.lorvelix.fit.supportlib.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 下载记录, 同一label下的同一保存路径只有一条
 */
@Table(name = "download", onCreated = "CREATE UNIQUE INDEX index_download ON download(label,fileSavePath)")
public class DownloadInfo {

    /**
     * Primary key. DownloadManager copies it from the stored row before an update, and
     * saveBindingId fills it in after an insert.
     */
    @Column(name = "id", isId = true)
    private long id;
    /**
     * Read and written as a column through the converter that DownloadManager registers in its
     * static block.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.STOPPED;
    @Column(name = "url")
    private String url;
    @Column(name = "label")
    private String label;
    @Column(name = "fileSavePath")
    private String fileSavePath;
    @Column(name = "progress")
    private int progress;
    @Column(name = "fileLength")
    private long fileLength;
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public DownloadState getState() { return state; }

    public void setState(DownloadState state) { this.state = state; }

    public void setUrl(String url) { this.url = url; }

    public void setLabel(String label) { this.label = label; }

    public void setFileSavePath(String fileSavePath) { this.fileSavePath = fileSavePath; }

    public void setProgress(int progress) { this.progress = progress; }

    public void setFileLength(long fileLength) { this.fileLength = fileLength; }

    public void setAutoResume(boolean autoResume) { this.autoResume = autoResume; }

    public void setAutoRename(boolean autoRename) { this.autoRename = autoRename; }
}
