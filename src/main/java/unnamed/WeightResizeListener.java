/*
 * Resize callback that writes keyboard state into the WeightDialog's shared lastHeight and
 * keyboardOpen fields; the dialog must start lastHeight at -1 for the first report to become the
 * baseline.
 */
package unnamed;

/**
 * Tracks the weight dialog's layout height and sets keyboardOpen when it drops below the first
 * height seen.
 */
final class WeightResizeListener implements OnResizeListener
{
    // Holds the calling dialog for communication.
    private WeightDialog dialog;
    
    /**
     * Constructor.
     * 
     * @param currentDialog - The currently displayed weight dialog.
     */
    WeightResizeListener(final WeightDialog currentDialog)
    {
        this.dialog = currentDialog;
    }
    
    @Override
    public final void onResize(final int currentHeight)
    {
        // The first report becomes the baseline. Later reports are compared against it, because
        // lastHeight is never updated again.
        if(dialog.lastHeight == -1)
        {
            dialog.lastHeight = currentHeight;
            dialog.keyboardOpen = false;
        }
        else
        {
            // A taller height leaves the flag unchanged. Only an equal height resets it.
            if(dialog.lastHeight > currentHeight)
            {
                // Example: with a baseline of 1200, a report of 700 sets keyboardOpen true, a
                // following 1200 sets it false again, and 1300 leaves it as it was.
                dialog.keyboardOpen = true;
            }
            
            if(dialog.lastHeight == currentHeight)
            {
                dialog.keyboardOpen = false;
            }
        }
    }
}
