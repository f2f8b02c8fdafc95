package common;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.Getphoto;

import ui.OverlayGridFragment;

/**
 * Share-screen pager page: like the share screen's tool cards, it goes back to Getphoto in a
 * fresh task, whose onCreate opens the chosen tool.
 */
public abstract class ShareOverlayFragment extends OverlayGridFragment {
    @Override
    protected void openTool() {
        // The application context is used here instead of the fragment's activity.
        Intent intent = new Intent(requireActivity().getApplicationContext(), Getphoto.class);
        // CLEAR_TASK with NEW_TASK ends every activity in the task, so Back from Getphoto does not
        // return to the share screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
