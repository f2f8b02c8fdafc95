package com.PeldaTro.PoliceDress.EditorForWomen;

/** The face-on-suit screen under another name (editor tool code and gallery target); see ColorsView1. */
public class landView extends ColorsView1 {
}
