/*
 * Plain holder for one PDF entry: name, path, id and page, set through constructors or setters
 * with no checks. The empty constructor leaves name and path null and id and page 0.
 */
package com.mellatix.pack.models;

public class PDFfile {
    private int id;
    private String name;
    private String path;
    /**
     * Zero-based: a bookmark saved while the reader shows page 2 stores 1, and one stored as 2
     * opens showing 3.
     */
    private int page;

    public PDFfile() {
    }

    public PDFfile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
