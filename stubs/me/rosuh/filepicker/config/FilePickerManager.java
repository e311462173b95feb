// Stand-in for AndroidFilePicker's FilePickerManager (me.rosuh.filepicker.config, not served by any
// registry), written from the project's calls (WeChatFileActivity): from(activity).maxSelectable(n)
// .filter(f).showHiddenFiles(b).forResult(requestCode) starts FilePickerActivity for a result;
// after RESULT_OK, obtainData() gives the absolute paths of the chosen files.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerManager {

    private static int maxSelectable = Integer.MAX_VALUE;
    private static AbstractFileFilter fileFilter;
    private static boolean showHiddenFiles;
    private static List<String> data = new ArrayList<>();

    private final Activity activity;

    private FilePickerManager(Activity activity) {
        this.activity = activity;
    }

    public static FilePickerManager from(Activity activity) {
        maxSelectable = Integer.MAX_VALUE;
        fileFilter = null;
        showHiddenFiles = false;
        return new FilePickerManager(activity);
    }

    public FilePickerManager maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public FilePickerManager filter(AbstractFileFilter filter) {
        fileFilter = filter;
        return this;
    }

    public FilePickerManager showHiddenFiles(boolean show) {
        showHiddenFiles = show;
        return this;
    }

    public void forResult(int requestCode) {
        data = new ArrayList<>();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }

    /** Paths of the files chosen in the last pick. */
    public static List<String> obtainData() {
        return Collections.unmodifiableList(data);
    }

    // Used by FilePickerActivity.
    public static int getMaxSelectable() {
        return maxSelectable;
    }

    public static AbstractFileFilter getFileFilter() {
        return fileFilter;
    }

    public static boolean isShowHiddenFiles() {
        return showHiddenFiles;
    }

    public static void saveData(List<String> paths) {
        data = new ArrayList<>(paths);
    }
}
