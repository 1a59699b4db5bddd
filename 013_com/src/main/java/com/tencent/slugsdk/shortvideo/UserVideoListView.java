/*
 * Builds a full-size overlay with a dark panel pinned to its top-right corner, holding a title and
 * a two-column grid of 19 text cells. The grid is driven by the inner adapter, which reads labels
 * from gridViewList and reuses cell views through a tag-held holder. Tapping a cell reports its
 * position to the optional callback and shows a toast. Touches on the panel are consumed, while
 * any touch that reaches the outer layout hides the whole overlay; showView and reloadView make it
 * visible again.
 */
package com.tencent.slugsdk.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.util.ArrayList;

public class UserVideoListView
		extends RelativeLayout
{
	private static final String TAG = "UserVideoListView";

	private String userId;
	private UserVideoCallback callback;
	/**
	 * Backing list for the grid, filled once in the constructor; the adapter takes both its item
	 * count and each cell's text from it.
	 */
	private ArrayList<String> gridViewList = new ArrayList<String>();

	public UserVideoListView(Context context,String userId,UserVideoCallback callback)
	{
		super(context);
		try
		{
			SlugLog.i(TAG, "start UserVideoListView");
			this.userId = userId;
			this.callback = callback;
			RelativeLayout userVideoContent = new RelativeLayout(context);
			RelativeLayout.LayoutParams userVideoContentLp = SlugUtil.getRelativeWrapLayoutParams();
			userVideoContentLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			userVideoContentLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			userVideoContent.setBackgroundColor(SlugUtil.HextoColor("#ff132540"));
			addView(userVideoContent, userVideoContentLp);
			userVideoContent.setPadding(30,30,30,0);
			// Consumes every touch on the panel so it never falls through to the outer layout's
			// listener, which would hide the overlay.
			userVideoContent.setOnTouchListener(new OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					return true;
				}
			});
			TextView viewTitle = new TextView(context);
			viewTitle.setText("XXX的精彩时刻");
			viewTitle.setTextColor(SlugUtil.HextoColor("#ffffffff"));
			userVideoContent.addView(viewTitle);
			GridView userGridView = new GridView(context);

			// Fills the list with labels "item0" through "item18", which gives 19 cells.
			for(int i = 0; i < 19; i++)
			{
				gridViewList.add("item" + i);
			}
			RelativeLayout.LayoutParams gridViewLp = SlugUtil.getRelativeWrapLayoutParams();
			gridViewLp.width = 800;
			gridViewLp.topMargin = 40;
			userGridView.setNumColumns(2);
			userGridView.setHorizontalSpacing(30);
			userGridView.setVerticalSpacing(30);
			userGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			userGridView.setScrollBarStyle(SlugUtil.HextoColor("#ff0a1322"));
			userGridView.setAdapter(new GridViewAdapter(context));
			userVideoContent.addView(userGridView, gridViewLp);
			userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// The callback may be null; the toast with the position is shown either way.
					if(callback != null)
					{
						callback.userVideoListItemClick(position);
					}
					Toast.makeText(context,"position："+position,Toast.LENGTH_SHORT).show();
				}
			});

			bindEvent();
		}catch (Exception e){
			SlugLog.e(TAG,e);
		}
	}

	/**
	 * Only makes the overlay visible; the userId argument is not read.
	 */
	public void reloadView(String userId)
	{
		showView();
	}

	public void showView()
	{
		this.setVisibility(VISIBLE);
	}

	public void hideView()
	{
		// INVISIBLE keeps the view's layout space, unlike GONE.
		this.setVisibility(INVISIBLE);
	}

	private void bindEvent()
	{
		// Reached only by touches outside the panel, because the panel consumes its own; returning
		// true stops the event from going further.
		this.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				hideView();
				return true;
			}
		});
	}


	public interface UserVideoCallback
	{
		public void userVideoListItemClick(int position);
	}

	private class GridViewAdapter
			extends BaseAdapter
	{
		private Context context;

		public GridViewAdapter(Context c)
		{
			this.context = c;
		}


		@Override
		public int getCount()
		{
			return gridViewList.size();
		}


		@Override
		public Object getItem(int position)
		{
			return gridViewList.get(position);
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup)
		{
			try
			{
				SlugLog.i(TAG,"start getView");

				ViewHolder holder;

				// A recycled cell already carries its holder in the tag, so only new cells are
				// built and sized at 290 by 220 px.
				if(view != null)
				{
					holder = (ViewHolder) view.getTag();
				}else{
					view = new RelativeLayout(context);
					RelativeLayout.LayoutParams centerInParentP = SlugUtil.getRelativeWrapLayoutParams();
					centerInParentP.width = 290;
					centerInParentP.height = 220;
					holder = new ViewHolder();
					holder.textView = new TextView(context);
					((RelativeLayout)view).addView(holder.textView,centerInParentP);
					view.setBackgroundColor(SlugUtil.HextoColor("#ff1a2b46"));
					view.setTag(holder);
				}

				// The text is set on every call so that a recycled cell shows the label for its
				// new position.
				holder.textView.setText(gridViewList.get(position));
			}
			catch (Exception e)
			{
				SlugLog.e(TAG,e);
			}

			return view;
		}

		private class ViewHolder
		{
			TextView textView;
		}
	}


}
