package com.PeldaTro.PoliceDress.EditorForWomen;

/** Type of SuitErase's applicationManager field; the field is never assigned. */
public class ApplicationManager {
}
