/*
 * Lists the names in TOOLS and handles a tap through open. open switches on the name string rather
 * than the position, so reordering TOOLS keeps each tool's behaviour. Panel tools set the
 * activity's mode, slide the tool strip out and their panel in, hide the save controls and re-pin
 * the photo. Task tools only start an activity task, and Crop opens its dialog. The listener must
 * be a PhotoEditorActivity, because open casts it to one.
 */
package listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import fragments.EditBitmapFragment;

/**
 * The editor's tool strip. An item opens its bottom panel and sets the editor's mode (paint 2,
 * text 9, filter 11 and overlay 17 through their loading tasks, sticker 15, adjust 16) or runs the
 * tool's task (ratio, mirror, frame, mosaic) or the crop dialog.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {
    /**
     * An empty type that lets the constructor take the activity without naming its class.
     */
    public interface Callback {
    }

    /**
     * The order here sets each tool's position in the strip. open matches these exact strings, so
     * renaming an entry without also renaming its case sends that tap to default, which does
     * nothing.
     */
    public static final String[] TOOLS = {
            "Adjust", "Filter", "Overlay", "Paint", "Text", "Sticker", "Ratio", "Mirror", "Frame", "Mosaic", "Crop"};

    public final Callback listener;

    public ToolsAdapter(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(TOOLS[position]);
    }

    /** Opens the tool at this strip position. */
    public void open(int position) {
        PhotoEditorActivity a = (PhotoEditorActivity) this.listener;
        switch (TOOLS[position]) {
            case "Adjust": {
                a.currentMode = 16;
                a.hideSaveControls();
                a.compareAdjustView.setVisibility(View.VISIBLE);
                a.adjustAdapter = new AdjustAdapter(a.getApplicationContext(), a);
                a.adjustRecycler.setAdapter(a.adjustAdapter);
                a.applyAdjustProgress(a.adjustAdapter.items.get(0));
                a.editorController.imageFilterView.setFilterWithConfig(a.adjustAdapter.buildFilterConfig());
                // Re-pins the photo above the adjust panel; only the photo's left, right and
                // bottom links change.
                pinPhotoAbove(a, a.adjustLayout);
                a.slideUp(a.adjustLayout);
                a.slideDown(a.toolsRecycler);
                a.showEditorDelayed();
                break;
            }
            case "Filter":
                a.hideSaveControls();
                // The task is an inner class of the activity, so it is created on that instance
                // with a.new.
                a.new LoadFilterTask().execute();
                break;
            case "Overlay":
                a.hideSaveControls();
                a.new LoadOverlayTask().execute();
                break;
            case "Paint":
                a.currentMode = 2;
                a.setupPaintTools();
                a.editorController.setBrushDrawingMode(true);
                a.slideDown(a.toolsRecycler);
                a.slideUp(a.paintLayout);
                a.hideSaveControls();
                a.constrainPhotoAbovePaint();
                a.showEditorDelayed();
                break;
            case "Text":
                a.currentMode = 9;
                a.photoEditorView.setLocked(false);
                a.hideSaveControls();
                a.slideDown(a.toolsRecycler);
                a.slideUp(a.textPanel);
                a.saveTextLayout.setVisibility(View.VISIBLE);
                pinPhotoAbove(a, a.textPanel);
                a.showEditorDelayed();
                a.showTextDialog();
                break;
            case "Sticker":
                a.currentMode = 15;
                a.photoEditorView.setLocked(false);
                a.hideSaveControls();
                a.slideDown(a.toolsRecycler);
                // Shows the sticker list and hides the add button before the panel slides up.
                a.stickerListLayout.setVisibility(View.VISIBLE);
                a.addStickerButton.setVisibility(View.GONE);
                a.slideUp(a.stickerLayout);
                a.stickerSaveLayout.setVisibility(View.VISIBLE);
                pinPhotoAbove(a, a.stickerLayout);
                a.showEditorDelayed();
                break;
            case "Ratio":
                a.new RatioTask().execute();
                break;
            case "Mirror":
                a.new BlurTask().execute();
                break;
            case "Frame":
                a.new FrameTask().execute();
                break;
            case "Mosaic":
                a.new MosaicTask().execute();
                break;
            case "Crop":
                // Crop changes neither the mode nor any panel here.
                EditBitmapFragment.open(a, a.photoEditorView.getCurrentBitmap(), a);
                break;
            // Never reached while every TOOLS entry has a matching case.
            default:
                break;
        }
    }

    /** Stretches the photo between the screen edges and above the panel. Sides: 1 left, 2 right, 3 top, 4 bottom. */
    private static void pinPhotoAbove(PhotoEditorActivity a, View panel) {
        ConstraintSet constraints = new ConstraintSet();
        // Cloning first keeps every other constraint of the root; applyTo then replaces the root's
        // constraints with this edited copy.
        constraints.clone(a.rootLayout);
        constraints.connect(a.photoWrapper.getId(), 1, a.rootLayout.getId(), 1);
        // Joins the photo's bottom (4) to the panel's top (3), so a taller panel leaves less
        // height for the photo. The photo's top link stays as it was.
        constraints.connect(a.photoWrapper.getId(), 4, panel.getId(), 3);
        constraints.connect(a.photoWrapper.getId(), 2, a.rootLayout.getId(), 2);
        constraints.applyTo(a.rootLayout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.text_view_tool_name);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder that is being removed or not yet laid out reports NO_POSITION; that tap
                // is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    open(position);
                }
            });
        }
    }
}
