/*
 * Lists definition choices, each showing its name and its count as a kbps rate, with a green
 * background for the checked item and grey for the rest. Tapping a name makes it the only checked
 * item and posts the whole list on the default EventBus so subscribers see the new choice.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.DefinitionBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefinitionAdapter extends SimpleBaseAdapter<DefinitionBean> {
    public DefinitionAdapter(List<DefinitionBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DefinitionViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_definition, null);
            viewHolder = new DefinitionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DefinitionViewHolder) convertView.getTag();
        }
        final DefinitionBean definitionBean = mList.get(position);
        viewHolder.tvDefinition.setText(definitionBean.getDefinition());
        // The count gets a kbps suffix, so 800 is shown as 800kbps.
        viewHolder.tvCount.setText(definitionBean.getCount() + "kbps");
        viewHolder.tvDefinition.setBackgroundResource(definitionBean.isCheck() ? R.drawable.bg_green : R.drawable.bg_grey);
        // Only the definition text is clickable, not the whole row; the final position captured
        // here is the one marked.
        viewHolder.tvDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks only the tapped position as checked: tapping 1 of three items leaves
                // false, true, false. The backgrounds here change only when the rows are bound
                // again.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                EventBus.getDefault().post(mList);
            }
        });
        return convertView;
    }

    static class DefinitionViewHolder {
        TextView tvDefinition;
        TextView tvCount;

        public DefinitionViewHolder(View view) {
            tvDefinition = (TextView) view.findViewById(R.id.tv_definition);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
