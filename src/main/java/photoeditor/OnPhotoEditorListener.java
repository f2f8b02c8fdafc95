package photoeditor;

/** Marker for the screen that hosts an EditorController (it only checks the listener is set). */
public interface OnPhotoEditorListener {
}
