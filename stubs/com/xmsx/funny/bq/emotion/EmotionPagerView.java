// Stand-in for the emotion package's EmotionPagerView (com.xmsx.funny.bq.emotion, not served by any
// registry), written from the project's calls (SessionFragment, ChatPanelFaceBinding):
// buildEmotionViews(indicator, editText, emotions, width, height) fills this ViewPager with pages of
// 3 x 7 cells — 20 emotions and a delete key — sized for the given panel; tapping an emotion writes its
// code at the cursor of the input (shown as the emoji), the delete key removes the emotion or character
// before the cursor, and the page indicator follows the pages.
package com.xmsx.funny.bq.emotion;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmotionPagerView extends ViewPager {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    private static final int PER_PAGE = COLUMNS * ROWS - 1;

    public EmotionPagerView(@NonNull Context context) {
        super(context);
    }

    public EmotionPagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildEmotionViews(PageIndicatorView indicator, EditText editText, Map<String, String> emotions,
                                  int width, int height) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(emotions.entrySet());
        int pageCount = (entries.size() + PER_PAGE - 1) / PER_PAGE;
        // The emoji fill about half a cell; the height leaves room for the indicator row.
        float cellSize = Math.min(width / (float) COLUMNS, height / (float) (ROWS + 1));
        float textSizePx = cellSize * 0.45f;
        List<View> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            LinearLayout pageView = new LinearLayout(getContext());
            pageView.setOrientation(LinearLayout.VERTICAL);
            for (int row = 0; row < ROWS; row++) {
                LinearLayout rowView = new LinearLayout(getContext());
                for (int column = 0; column < COLUMNS; column++) {
                    int cell = row * COLUMNS + column;
                    int index = page * PER_PAGE + cell;
                    TextView cellView = new TextView(getContext());
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                    if (cell == PER_PAGE) {
                        cellView.setText("⌫");
                        cellView.setOnClickListener(v -> deleteBeforeCursor(editText));
                    } else if (index < entries.size()) {
                        Map.Entry<String, String> entry = entries.get(index);
                        cellView.setText(entry.getValue());
                        cellView.setOnClickListener(v -> insert(editText, entry.getKey(), entry.getValue()));
                    }
                    rowView.addView(cellView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                pageView.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            pages.add(pageView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = pages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        clearOnPageChangeListeners();
        if (indicator != null) {
            indicator.setCount(pageCount);
            indicator.setSelection(0);
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setSelection(position);
                }
            });
        }
    }

    // Writes the code at the cursor (replacing a selection) and shows it as the emoji.
    private static void insert(EditText editText, String code, String emoji) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, code);
        text.setSpan(new EmotionSpan(emoji), start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(start + code.length());
    }

    // Deletes the selection, else the emotion or the character just before the cursor.
    private static void deleteBeforeCursor(EditText editText) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0) {
            return;
        }
        if (start == end) {
            if (start == 0) {
                return;
            }
            start = Character.offsetByCodePoints(text, end, -1);
            for (EmotionSpan span : text.getSpans(end - 1, end, EmotionSpan.class)) {
                if (text.getSpanEnd(span) == end) {
                    start = Math.min(start, text.getSpanStart(span));
                }
            }
        }
        text.delete(start, end);
    }
}
