/*
 * Feeds a fixed list of pre-built View pages to a ViewPager. Each page's key object is the View
 * itself: it is added to the pager when instantiated and removed when destroyed. No paging state
 * is saved or restored.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class IntroPagerAdapter extends PagerAdapter
{
    /** For communication with calling activity. */
    private List pages = null;
    
    /**
     * Constructor.
     * 
     * @param variablePages - A list of pages to be displayed.
     */
    public IntroPagerAdapter(final List variablePages)
    {
        pages = variablePages;
    }
    
    @Override
    public final void destroyItem(final View uiContext,
            final int elemIndex, final Object object)
    {
        final ViewPager pager = (ViewPager) uiContext;
        pager.removeView( (View) pages.get(elemIndex));
    }
    
    @Override
    public final void finishUpdate(final View uiContext)
    {
        // Do nothing.
    }
    
    @Override
    public final int getCount()
    {
        // A null list reports zero pages, so the pager has no item to request.
        return pages != null ? pages.size() : 0;
    }
    
    @Override
    public final Object instantiateItem(final View uiContext, final int elemIndex)
    {
        final ViewPager pager = (ViewPager) uiContext;
        // Inserting at index 0 places the page first among the pager's children. The returned key
        // is that same View, which isViewFromObject relies on.
        pager.addView( (View) pages.get(elemIndex), 0);
        return pages.get(elemIndex);
    }
    
    @Override
    public final boolean isViewFromObject(final View uiContext, final Object object)
    {
        // This identity check works because instantiateItem returns the page View itself as its
        // key.
        return uiContext == object;
    }
    
    @Override
    public final void restoreState(final Parcelable parcelable, final ClassLoader classLoader)
    {
        // Do nothing.
    }
    
    @Override
    public final Parcelable saveState()
    {
        return null;
    }
    
    @Override
    public final void startUpdate(final View uiContext)
    {
        // Do nothing.
    }
}
