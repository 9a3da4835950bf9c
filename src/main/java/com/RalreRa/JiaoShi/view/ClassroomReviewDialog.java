/*
 * A dialog fragment showing one student's classroom review: rating ring, name, class, date, course
 * content, a free-text comment, and a list of positive tags and tags needing improvement.
 * onCreateView reads the serialized student record from the arguments under "Studentlist",
 * inflates the layout and calls initView. initView fills the views and builds the list adapter
 * with a header. onResume then sizes the window to 90% of the screen width.
 */
package com.RalreRa.JiaoShi.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ReviewReportModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;

import app.config.AppConfig;
import app.photo.upload.ReviewReportAdapter;
import app.ui.helper.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassroomReviewDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public ReviewReportAdapter reviewAdapter;
    public LinearLayout contentContainer;
    public View rootView;
    /**
     * Positive tags come first with type 0, followed by improvement tags with type 1.
     */
    public List<ReviewReportModel> reportItems;

    public ScheduleStudentListModel.DataBean studentData;
    public List<String> badItems;
    public List<String> goodItems;
    public SpannableString courseContentSpan;
    public TextView studentNameText,classNameText,dateText,courseContentText,pendingCountText,agreedCountText;
    public PercentageRing percentageRing;

    public void initView()
    {
        reportItems = new ArrayList<>();
        badItems = new ArrayList<>();
        goodItems = new ArrayList<>();

        // Only the tag lists are built under this check; the rest of the method reads studentData
        // directly, so the argument must be present.
        if(studentData!=null) {
            goodItems = studentData.getGood();
            badItems = studentData.getBad();
            for (int i = 0; i < this.goodItems.size(); i++) {
                String str = "";

                    // Each tag is a 1-based numeric string indexing AppConfig.tagLabels, so "3"
                    // gives tagLabels[2]; a non-numeric string throws NumberFormatException.
                    str = AppConfig.tagLabels[Integer.parseInt(studentData.getGood().get(i)) - 1];

                ReviewReportModel model = new ReviewReportModel(str, 0);

                this.reportItems.add(model);
            }

            for (int i = 0; i < this.badItems.size(); i++) {
                String str = "";

                    str = AppConfig.tagLabels[Integer.parseInt(studentData.getBad().get(i)) - 1];

                ReviewReportModel model = new ReviewReportModel(str, 1);

                this.reportItems.add(model);
            }

        }
        percentageRing=rootView.findViewById(R.id.review_percent_ring);
        // The rate drives both the ring's target value and its colour.
        percentageRing.setTargetPercent(studentData.getRate());
        percentageRing.setProcessColor(studentData.getRate());
        recyclerView=rootView.findViewById(R.id.report_recyclerview);
        agreedCountText=rootView.findViewById(R.id.agreed_count_text);
        studentNameText=rootView.findViewById(R.id.student_name_text);

        dateText=rootView.findViewById(R.id.date_text);
        classNameText=rootView.findViewById(R.id.class_name_text);
        courseContentText=rootView.findViewById(R.id.course_content_text);
        pendingCountText=rootView.findViewById(R.id.pending_count_text);
        // The prefix is 5 characters long, which is why the label colour and bold spans cover 0 to
        // 5; a null course content is concatenated as the text "null".
        courseContentSpan = new SpannableString("课时内容:" + studentData.getCourse_content());
        //普通模式、粗体（bold）、斜体（italic）
        courseContentSpan.setSpan(new ForegroundColorSpan(
                        getActivity().getResources().getColor(R.color.aim_text_1)), 0, 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second colour is applied only when some text follows the prefix.
        if (courseContentSpan.length() > 5) {
            courseContentSpan.setSpan(new ForegroundColorSpan(
                            getActivity().getResources().getColor(
                                    R.color.text_color_666)), 5,
                    courseContentSpan.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        courseContentSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        courseContentText.setText(courseContentSpan);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Inflated without a parent and handed to the adapter as a header row above the tags.
        View headview= LayoutInflater.from(getContext()).inflate(R.layout.review_report_header,null);
        TextView contentText=headview.findViewById(R.id.content_text);
        contentContainer=headview.findViewById(R.id.content_container);
        // The comment block is hidden when the comment is null or empty, leaving contentText empty
        // for the length check below.
        if(studentData.getContent()==null||studentData.getContent().equals(""))
        {
            contentContainer.setVisibility(View.GONE);
        }else
        contentText.setText(studentData.getContent());

        studentNameText.setText(studentData.getStudent_name());
        classNameText.setText(studentData.getClass_name());
        // Height is fixed at 180 dp when there are more than 4 tags or the comment is over 50
        // characters; otherwise it wraps its content.
        if(reportItems.size()>4)
        {
            ViewGroup.LayoutParams params=recyclerView.getLayoutParams();
            params.height= DisplayUtils.dpToPx(getContext(), 180.0F);
        }else if(contentText.getText().toString().length()>50)
        {
            ViewGroup.LayoutParams params=recyclerView.getLayoutParams();
            params.height= DisplayUtils.dpToPx(getContext(), 180.0F);
        }else
        {
            ViewGroup.LayoutParams params=recyclerView.getLayoutParams();
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dateText.setText(studentData.getWeek()+","+studentData.getSchedule_date());
        // The counts come from the lists returned by the record, not from reportItems.
        agreedCountText.setText("("+goodItems.size()+")肯定的");
        pendingCountText.setText("("+badItems.size()+")有待改善");

        reviewAdapter = new ReviewReportAdapter(
                reportItems, getContext());
        reviewAdapter.addHeaderView(headview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reviewAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The caller must put the record under this exact key; getArguments must not be null.
        studentData=(ScheduleStudentListModel.DataBean) getArguments().getSerializable("Studentlist");
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_review_report, null);
        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置宽度
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.review_dialog_background);
    }
}
