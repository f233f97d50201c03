package unnamed;

/**
 * Tracks the weight dialog's layout height and sets weightDecreasing when it drops below the first
 * height seen.
 */
final class SliderListener implements OnResizeListener
{
    // Holds the calling dialog for communication.
    private WeightDialog dialog;
    
    /**
     * Constructor.
     * 
     * @param currentDialog - The currently displayed weight dialog.
     */
    SliderListener(final WeightDialog currentDialog)
    {
        this.dialog = currentDialog;
    }
    
    @Override
    public final void onResize(final int currentHeight)
    {
        // The first report becomes the baseline. Later reports are compared against it, because
        // lastSeenWeight is never updated again.
        if(dialog.lastSeenWeight == -1)
        {
            dialog.lastSeenWeight = currentHeight;
            dialog.weightDecreasing = false;
        }
        else
        {
            // A taller height leaves the flag unchanged. Only an equal height resets it.
            if(dialog.lastSeenWeight > currentHeight)
            {
                dialog.weightDecreasing = true;
            }
            
            if(dialog.lastSeenWeight == currentHeight)
            {
                dialog.weightDecreasing = false;
            }
        }
    }
}
