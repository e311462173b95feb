// Stand-in for AndroidFilePicker's AbstractFileFilter (me.rosuh.filepicker.config, not served by any
// registry), written from the project's calls (WeChatFileActivity): the picker passes the entries of
// each folder it shows through doFilter and lists only what it returns.
package me.rosuh.filepicker.config;

import java.util.ArrayList;

import me.rosuh.filepicker.bean.FileItemBeanImpl;

public abstract class AbstractFileFilter {

    public abstract ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> listData);
}
