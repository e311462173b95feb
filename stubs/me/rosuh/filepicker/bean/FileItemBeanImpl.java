// Stand-in for AndroidFilePicker's FileItemBeanImpl (me.rosuh.filepicker.bean, not served by any
// registry), written from the project's calls (WeChatFileActivity's filter reads filePath): one entry
// of the folder shown by the picker.
package me.rosuh.filepicker.bean;

import java.io.File;

public class FileItemBeanImpl {

    private final String fileName;
    private final String filePath;
    private final boolean isDir;

    public FileItemBeanImpl(File file) {
        fileName = file.getName();
        filePath = file.getAbsolutePath();
        isDir = file.isDirectory();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return isDir;
    }
}
