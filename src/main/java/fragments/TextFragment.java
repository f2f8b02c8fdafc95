/*
 * Dialog that edits a text and its colour and reports back through textListener; both buttons
 * dismiss it whether or not a listener is set. ColorAdapter receives this fragment, and
 * setTextColor keeps textColor and the field's colour together.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import listadapters.ColorAdapter;
import photoeditor.TextStyle;

/**
 * Text entry dialog: args "extra_input_text" and "extra_color_code" fill it; Done hands the text
 * and colour to textListener.onDone (an empty text counts as Cancel).
 */
public class TextFragment extends DialogFragment {
    public static int textMode;

    public interface TextListener {
        void onCancel();

        void onDone(TextStyle style);
    }

    public TextListener textListener;
    public EditText editText;
    public int textColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 leaves the dialog on the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        // Missing arguments fall back to an empty bundle, so the defaults apply: empty text and
        // opaque white.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        this.editText = view.findViewById(R.id.edit_text_add_text);
        this.editText.setText(args.getString("extra_input_text", ""));
        // Called after editText is assigned, so the colour reaches the field as well as textColor.
        setTextColor(args.getInt("extra_color_code", 0xFFFFFFFF));
        RecyclerView colors = view.findViewById(R.id.recycler_view_text_color);
        colors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(new ColorAdapter(requireContext(), this));
        TextView done = view.findViewById(R.id.text_view_done);
        done.setOnClickListener(v -> {
            // onDone receives the untrimmed text; trimming only decides between Done and Cancel,
            // so " hi " keeps its spaces.
            String text = this.editText.getText().toString();
            if (this.textListener != null) {
                if (text.trim().isEmpty()) {
                    this.textListener.onCancel();
                } else {
                    this.textListener.onDone(new TextStyle(text, this.textColor));
                }
            }
            dismiss();
        });
        TextView cancel = view.findViewById(R.id.text_view_cancel);
        cancel.setOnClickListener(v -> {
            if (this.textListener != null) {
                this.textListener.onCancel();
            }
            dismiss();
        });
        return view;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // Before the view exists only textColor changes, and onCreateView then overwrites it with
        // the argument colour or white.
        if (this.editText != null) {
            this.editText.setTextColor(color);
        }
    }
}
