/*
 * Singleton helpers over a word-processing view tree: they find the page at a coordinate, delegate
 * lookups to the control's current root, sum offsets up to an ancestor, and mask an offset's top
 * four bits.
 */
package com.drarivel.lib.doc.office.wp.view;

import com.drarivel.lib.doc.office.java.awt.Rectangle;
import com.drarivel.lib.doc.office.simpletext.view.IView;
import com.drarivel.lib.doc.office.simpletext.view.ViewKit;
import com.drarivel.lib.doc.office.wp.control.Word;

public class WPViewKit extends ViewKit
{
    private static WPViewKit kit = new WPViewKit();
    
    public static WPViewKit instance()
    {
    	return kit;
    }

	/*
	 * 根据坐标获取当前页面，<code>flag</code>为true时按X坐标获取，否则按Y坐标获取
	 */
	public PageView getPageView(IView root, int x, int y, boolean flag)
	{
		if (root == null)
		{
			return null;
		}
		IView childView = root.getChildView();
		if (flag)
		{
			// A child matches only when x lies strictly after its left edge and before its right
			// edge plus 2. For a child at x 100 with width 50, x values from 101 to 151 match.
			while ((childView != null) && ((x <= childView.getX()) || (x >= childView.getX() + childView.getWidth() + 2)))
			{
				childView = childView.getNextView();
			}
		}
		else
		{
			while ((childView != null) && ((y <= childView.getY() || (y >= childView.getY() + childView.getHeight() + 2))))
			{
				childView = childView.getNextView();
			}
			
		}
		// Falls back to the first child when no child matched.
		if (childView == null)
		{
			childView = root.getChildView();
		}
		if (childView == null)
		{
			return null;
		}
		return (PageView)childView;
	}
	
	public IView getView(Word control, long offset, int sub, boolean isLayoutCompleted)
	{
		return control.getRoot(control.getCurrentRootType()).
			getView(offset, sub, isLayoutCompleted);
	}
	
	public IView getView(Word control, int xOffset, int yOffset, int rootType, boolean isLayoutCompleted)
	{
		return control.getRoot(control.getCurrentRootType()).
			getView(xOffset, yOffset, rootType, isLayoutCompleted);
	}
	
	public Rectangle getAbsoluteCoordinate(IView view, int type, Rectangle rect)
	{
		rect.setBounds(0, 0, 0, 0);
		// Adds each view's offset until it reaches an ancestor of the given type, which is itself
		// excluded from the sum.
		while (view != null && view.getType() != type)
		{
			rect.x += view.getX();
			rect.y += view.getY();
			view = view.getParentView();
		}

		return rect;
	}

	public long getArea(long offset)
	{
		// Keeps only the top four bits, so 0x1000000000000005 gives 0x1000000000000000.
		return offset & 0xF000000000000000L;
	}


}
