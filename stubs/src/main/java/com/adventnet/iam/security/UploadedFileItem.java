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
}
