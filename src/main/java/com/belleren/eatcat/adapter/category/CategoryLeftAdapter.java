/*
 * Renders the left-hand category list. Each row shows a HomeCategory name. The row at
 * selectedPosition is filled with its tag color and has white text. Every other row has a
 * transparent background and black text, and shows a colored tag strip instead. Colors are picked
 * from tagColors by row index. setSelectedPosition only changes which row getView treats as
 * selected, so the highlight moves when rows are next drawn.
 */
package com.belleren.eatcat.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ObdeRex.base.adapter.ZBaseAdapter;
import com.ObdeRex.base.adapter.ZViewHolder;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.HomeCategory;

import java.util.List;

public class CategoryLeftAdapter extends ZBaseAdapter<HomeCategory>{

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private  int selectedPosition = 0;// 选中的位置

    /**
     * Eight colors repeated three times, 24 entries in all; row 25 picks index 25 % 24 = 1, the
     * second color.
     */
    private String[] tagColors = {"#ff7f50", "#00ced1", "#dda0dd", "#00bfff", "#ff69b4","#ffd700", "#db7093", "#9acd32",
            "#ff7f50", "#00ced1", "#dda0dd", "#00bfff", "#ff69b4","#ffd700", "#db7093", "#9acd32",
            "#ff7f50", "#00ced1", "#dda0dd", "#00bfff", "#ff69b4","#ffd700", "#db7093", "#9acd32"};

    public CategoryLeftAdapter(Context context) {
        super(context);
    }

    public CategoryLeftAdapter(Context context, List<HomeCategory> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZViewHolder viewHolder = ZViewHolder.getViewHolder(getAdapter().getContext(), R.layout.adapter_left_category, position, convertView, parent);

        final HomeCategory mHomeCategory = getItem(position);

        // colors repeat when there are more items than entries
        String tagColor = tagColors[position % tagColors.length];

        // Both branches set the background, the text color and the tag visibility. A recycled row
        // view therefore never keeps the highlight of the row it showed before.
        if (selectedPosition == position) {
            viewHolder.getView(R.id.category_left_item_layout).setBackgroundColor(Color.parseColor(tagColor));
            ((TextView)viewHolder.getView(R.id.name_tv)).setTextColor(Color.WHITE);
            viewHolder.getView(R.id.selected_tag).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getView(R.id.category_left_item_layout).setBackgroundResource(R.color.transparent);
            ((TextView)viewHolder.getView(R.id.name_tv)).setTextColor(Color.BLACK);
            viewHolder.getView(R.id.selected_tag).setVisibility(View.VISIBLE);
        }

        // Set for every row, selected or not. The tag is visible on unselected rows, and the same
        // color fills the selected row's background.
        viewHolder.getView(R.id.selected_tag).setBackgroundColor(Color.parseColor(tagColor));

        ((TextView)viewHolder.getView(R.id.name_tv)).setText(mHomeCategory.categoryName);
        return viewHolder.getConvertView();
    }

    /**
     * Only stores the index and redraws nothing; the list must render its rows again for the new
     * highlight to show.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
}
