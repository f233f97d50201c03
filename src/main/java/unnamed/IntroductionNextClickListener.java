package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.introduction.IntroductionActivity;

/**
 * Leaves the introduction and opens the login screen.
 */
public final class IntroductionNextClickListener implements View.OnClickListener
{
    /** Hold the activity object for communication. */
    private IntroductionActivity activity = null;
    
    /**
     * Constructor.
     * 
     * @param uiContext - The calling activity.
     */
    public IntroductionNextClickListener(final IntroductionActivity uiContext)
    {
        this.activity = uiContext;
    }
    
    @Override
    public final void onClick(final View view)
    {
        // Go to the login page.
        final Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing the introduction removes it from the back stack, so pressing back on login
        // does not return to it.
        activity.finish();
    }
}
