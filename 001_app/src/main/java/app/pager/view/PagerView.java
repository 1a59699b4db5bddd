/*
 * Final pager view that only adds a pagerKey field to its base.
 */
package app.pager.view;

public final class PagerView
  extends app.jalderel.pager.PagerView
{
  public String pagerKey;
  
  public PagerView(String pagerId, int viewId, String viewName)
  {
    super(pagerId, viewId, viewName);
  }
}
