// Stand-in for AndroidFilePicker's picker screen (me.rosuh.filepicker, not served by any registry),
// started by FilePickerManager.forResult: lists a folder of the shared storage (folders first, hidden
// entries only if asked, entries passed through the caller's filter), opens folders on tap, ticks up to
// maxSelectable files (kept across folders), and on "确定" stores the chosen paths for
// FilePickerManager.obtainData() and finishes with RESULT_OK. Back goes up one folder, or cancels at the
// top folder.
package me.rosuh.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {

    private final Set<String> selected = new LinkedHashSet<>();
    private final List<FileItemBeanImpl> entries = new ArrayList<>();
    private File root;
    private File current;
    private TextView pathView;
    private Button okButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        pathView = new TextView(this);
        pathView.setSingleLine(true);
        okButton = new Button(this);
        okButton.setOnClickListener(v -> confirm());
        bar.addView(pathView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(okButton);
        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public Object getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return entries.get(position).isDir() ? 0 : 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FileItemBeanImpl item = entries.get(position);
                if (item.isDir()) {
                    TextView view = convertView != null ? (TextView) convertView : (TextView) getLayoutInflater()
                            .inflate(android.R.layout.simple_list_item_1, parent, false);
                    view.setText(item.getFileName() + "/");
                    return view;
                }
                CheckedTextView view = convertView != null ? (CheckedTextView) convertView : (CheckedTextView)
                        getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
                view.setText(item.getFileName());
                view.setChecked(selected.contains(item.getFilePath()));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        layout.addView(bar);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        // The picker always opens at the external storage directory, and back stops there, because
        // this stub offers no way to set the starting folder; the AndroidFilePicker library also
        // lets the caller pick the storage type or a custom root path.
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        ArrayList<FileItemBeanImpl> items = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (FilePickerManager.isShowHiddenFiles() || !file.getName().startsWith(".")) {
                    items.add(new FileItemBeanImpl(file));
                }
            }
        }
        items.sort((a, b) -> a.isDir() != b.isDir() ? (a.isDir() ? -1 : 1)
                : a.getFileName().compareToIgnoreCase(b.getFileName()));
        AbstractFileFilter filter = FilePickerManager.getFileFilter();
        entries.clear();
        entries.addAll(filter != null ? filter.doFilter(items) : items);
        adapter.notifyDataSetChanged();
        updateOk();
    }

    private void onEntryClick(FileItemBeanImpl item) {
        if (item.isDir()) {
            show(new File(item.getFilePath()));
            return;
        }
        if (selected.contains(item.getFilePath())) {
            selected.remove(item.getFilePath());
        } else if (selected.size() < FilePickerManager.getMaxSelectable()) {
            selected.add(item.getFilePath());
        } else {
            Toast.makeText(this, "最多只能选择" + FilePickerManager.getMaxSelectable() + "个文件", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateOk();
    }

    private void updateOk() {
        okButton.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + ")");
    }

    private void confirm() {
        if (selected.isEmpty()) {
            return;
        }
        FilePickerManager.saveData(new ArrayList<>(selected));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        File parent = current != null ? current.getParentFile() : null;
        if (current != null && !current.equals(root) && parent != null) {
            show(parent);
        } else {
            super.onBackPressed();
        }
    }
}
