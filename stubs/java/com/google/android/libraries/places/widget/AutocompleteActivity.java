// Stand-in for Places com.google.android.libraries.places.widget.AutocompleteActivity.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * The place picker. With no places service to search, the place is the text the user enters: it
 * is the place's name and address (those of the two asked for); it has no id. Back cancels.
 */
public class AutocompleteActivity extends Activity {

    private EditText input;

    /**
     * The mode extra is not read, so the screen is the same in both modes, unlike Places, whose
     * overlay mode shows the search over the calling screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        input = new EditText(this);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setHint(android.R.string.search_go);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                pick();
                return true;
            }
            return false;
        });
        layout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> pick());
        layout.addView(ok, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    @SuppressWarnings("unchecked")
    private void pick() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        boolean withName = fields == null || fields.contains(Place.Field.NAME);
        boolean withAddress = fields == null || fields.contains(Place.Field.ADDRESS);
        Place place = new Place(null, withName ? text : null, withAddress ? text : null);
        // Only RESULT_OK is ever set here, never the error result Places can return.
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}
