/*
 * RecyclerView holder for one day column; it finds the column LinearLayout once so ScheduleAdapter
 * can empty and refill it on each bind.
 */
package app.photo.upload;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.RalreRa.JiaoShi.R;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout column;

    public ScheduleViewHolder(@NonNull View itemView) {
        super(itemView);
        column = itemView.findViewById(R.id.gl_schedule_content_column);
    }
}
