package com.PeldaTro.PoliceDress.EditorForWomen.activities;

/** Type of PhotoEditorActivity's pendingAction field, which nothing reads. */
public class ImageEditorView {
}
