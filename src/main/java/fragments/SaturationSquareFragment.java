package fragments;

/** Square effect with a colour background, grey shape. */
public class SaturationSquareFragment extends SquareFragment<SaturationSquareFragment.Callback> {
    public interface Callback {
    }

    @Override
    protected boolean effectInShape() {
        return true;
    }
}
