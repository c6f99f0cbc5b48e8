/*
 * Stand-in for the maker's web security filter (com.adventnet.iam.security): a file uploaded with a
 * request, as saved.
 */
package com.adventnet.iam.security;

import java.io.File;

public class UploadedFileItem {
    private final String fieldName;
    private final String fileName;
    private final String contentType;
    private final File file;

    public UploadedFileItem(String fieldName, String fileName, String contentType, File file) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.contentType = contentType;
        this.file = file;
    }

    public String getFieldName() { return fieldName; }
    public String getFileName() { return fileName; }
    public String getRequestContentType() { return contentType; }
    public File getUploadedFile() { return file; }

    /** The saved file as a commons-fileupload item (its content read from the saved file). */
    public org.apache.commons.fileupload.FileItem getDiskFileItem() throws java.io.IOException {
        org.apache.commons.fileupload.disk.DiskFileItem item = new org.apache.commons.fileupload.disk.DiskFileItem(fieldName, contentType, false, fileName, Integer.MAX_VALUE, null);
        try (java.io.OutputStream out = item.getOutputStream()) {
            java.nio.file.Files.copy(file.toPath(), out);
        }
        return item;
    }
}
