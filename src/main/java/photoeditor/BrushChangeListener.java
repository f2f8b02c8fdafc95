package photoeditor;

/** Told when the brush view has committed a stroke group (or redone one). */
public interface BrushChangeListener {
    /**
     * Called after the group is already on the undo stack and in drawnPaths.
     */
    void onViewAdded(BrushView brushView);
}
