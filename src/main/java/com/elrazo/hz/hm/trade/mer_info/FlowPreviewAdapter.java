/*
 * Fills one item_flow_preview row from a FlowPreBean. Index 0 of each array goes to the front step
 * views and index 1 goes to the behind step views, so every array needs at least two entries. The
 * horizontal arrow takes the bean's arrow drawable. The visible-position value picks the vertical
 * arrow: 0 shows the front one, 1 shows the behind one, and any other value hides both.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.bean.FlowPreBean;

public class FlowPreviewAdapter extends BaseQuickAdapter<FlowPreBean, BaseViewHolder> {

    public FlowPreviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowPreBean item) {
        helper.setImageResource(R.id.img_step_front, item.getIcons()[0]);
        helper.setImageResource(R.id.img_step_behind, item.getIcons()[1]);
        helper.setText(R.id.tv_front_step_name, item.getStepNames()[0]);
        helper.setText(R.id.tv_behind_step_name, item.getStepNames()[1]);
        helper.setText(R.id.tv_front_step_detail, item.getDetails()[0]);
        helper.setText(R.id.tv_behind_step_detail, item.getDetails()[1]);
        helper.setImageResource(R.id.img_arrow_horizontal, item.gethArrowRes());
        ImageView arrowFront = helper.getView(R.id.img_arrow_front_vertical);
        ImageView arrowBehind = helper.getView(R.id.img_arrow_behind_vertical);
        // INVISIBLE rather than GONE keeps the hidden arrow's space, so every row keeps the same
        // layout whichever arrow is shown.
        arrowFront.setVisibility(item.getVisiblePos() == 0 ? View.VISIBLE : View.INVISIBLE);
        arrowBehind.setVisibility(item.getVisiblePos() == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
