package callbacks;

/** Marker: the editor screen takes results of this kind (delivered through its public members). */
public interface EffectCallback {
}
