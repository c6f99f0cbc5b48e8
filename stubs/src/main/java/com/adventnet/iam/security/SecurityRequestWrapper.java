/*
 * Stand-in for the maker's web security filter (com.adventnet.iam.security), which no registry
 * serves: a request whose body (a stream, or the files of a multipart form) is saved to temporary
 * files before the code reads it.
 */
package com.adventnet.iam.security;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class SecurityRequestWrapper extends HttpServletRequestWrapper {
    private SecurityRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    public static SecurityRequestWrapper getInstance(HttpServletRequest request) {
        return request instanceof SecurityRequestWrapper ? (SecurityRequestWrapper) request : new SecurityRequestWrapper(request);
    }

    /** The request body, saved to a temporary file. */
    public UploadedFileItem getStreamContentAsFile() throws java.io.IOException {
        File f = File.createTempFile("upload", ".tmp");
        f.deleteOnExit();
        try (InputStream in = getInputStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new UploadedFileItem(null, getHeader("FILENAME"), getContentType(), f);
    }

    /** The files of a multipart form, each saved to a temporary file. */
    public List<UploadedFileItem> getMultipartFiles() throws Exception {
        List<UploadedFileItem> files = new ArrayList<UploadedFileItem>();
        for (Object o : new ServletFileUpload(new DiskFileItemFactory()).parseRequest((HttpServletRequest) getRequest())) {
            FileItem item = (FileItem) o;
            if (item.isFormField()) continue;
            File f = File.createTempFile("upload", ".tmp");
            f.deleteOnExit();
            item.write(f);
            files.add(new UploadedFileItem(item.getFieldName(), item.getName(), item.getContentType(), f));
        }
        return files;
    }
}
