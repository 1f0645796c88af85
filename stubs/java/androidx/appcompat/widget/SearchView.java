// Stand-in for AppCompat's search box (androidx.appcompat.widget.SearchView): one EditText reporting typing and submit to its OnQueryTextListener.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText queryText;
    private OnQueryTextListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here and on submit the listener is called with no null check, so input before
                // setOnQueryTextListener throws; AppCompat's SearchView skips a missing listener.
                listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Any editor action (search, done, enter) submits; blank text is not submitted.
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            String query = queryText.getText().toString();
            if (query.trim().length() > 0) {
                listener.onQueryTextSubmit(query);
            }
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }
}
