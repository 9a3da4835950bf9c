/*
 * Draws a centered row of dot characters, one per page, coloring the current page's dot with
 * selectedColor and the rest with normalColor. setPageNumber builds the dots, while setCurrentPage
 * and the color setters repaint them.
 */
package com.RalreRa.JiaoShi.view.TNinePlaceGridView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

import java.util.ArrayList;

public class TPageControl extends LinearLayout {
	/**
	 * null until setPageNumber runs, so setCurrentPage before then only stores the index.
	 */
	public ArrayList<TextView> dots;

	public int currentPage = 0;

	public int pageNumber;

	public int selectedColor = Color.BLUE;

	public int normalColor = Color.GRAY;

	public TPageControl(Context context) {
		this(context, null);
	}

	public TPageControl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TPageControl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	public final void initAttributes(Context context, AttributeSet attrs) {
		setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

		// Reads the PageControl styleable by position: index 1 gives pageNumber (default 0) and
		// index 0 gives selectedColor (default white). The page count read here creates no dots.
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.PageControl);

		pageNumber = a.getInteger(1, 0);
		selectedColor = a.getColor(0,Color.WHITE);

		a.recycle();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return 当前页的颜色
	 */
	public int getSelectedColor() {
		return selectedColor;
	}

	/**
	 * An index outside 0..size-1 matches no dot, so every dot takes normalColor.
	 */
	public void setCurrentPage(int pageNum0) {
		this.currentPage = pageNum0;

		if (dots == null) {
			return;
		}

		for (int i = 0; i < dots.size(); i++) {
			if (i == pageNum0) {
				dots.get(i).setTextColor(selectedColor);
			} else {
				dots.get(i).setTextColor(normalColor);
			}
		}
	}

	/**
	 * 设置界面上面非当前页点的颜色
	 */
	public void setNormalColor(int color) {
		// Both color setters repaint through setCurrentPage, so a new color shows at once.
		normalColor = color;
		setCurrentPage(currentPage);
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;

		// Rebuilds from scratch, dropping the old dots. Every dot after the first gets 15 px of
		// left padding as spacing, and the first page is selected at the end.
		dots = new ArrayList<TextView>();
		removeAllViews();
		for (int i = 0; i < pageNumber; i++) {
			TextView tv = new TextView(getContext());
			tv.setText("●");
			tv.setTextColor(selectedColor);
			if(i!=0){
				tv.setPadding(15,0,0,0);
			}
			dots.add(tv);
			this.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		this.setCurrentPage(0);
	}

	/**
	 * 设置当前页的颜色
	 */
	public void setSelectedColor(int color) {
		selectedColor = color;
		setCurrentPage(currentPage);
	}
}
