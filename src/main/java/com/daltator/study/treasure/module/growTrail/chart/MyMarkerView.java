/*
 * The popup that a chart shows over a highlighted entry. Its text is built from the data bean
 * attached to that entry. There are four cases: daily study time, daily question count with
 * accuracy, per-subject question count with accuracy, and per-subject study time. Entry data of
 * any other type leaves the text empty. getOffset centres the popup horizontally above the touched
 * point.
 */
package com.daltator.study.treasure.module.growTrail.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountSubjectStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeSubjectStaBean;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.StringUtil;

/**
 * 图表的marker
 */
public class MyMarkerView extends MarkerView {

  /**
   * Looked up once from the marker layout and rewritten on every highlight.
   */
  private TextView mTvContent;

  private Context mContext;

  public MyMarkerView(Context context) {
    super(context, R.layout.layout_marker_my);

    mContext = context;

    mTvContent = (TextView) findViewById(R.id.tv_content);
  }

  @Override
  public MPPointF getOffset() {
    // The offset moves the marker's top-left corner relative to the point. For example, a marker
    // 200 px wide and 80 px tall gets x = -100 and y = -80 minus 12 dp in pixels. That centres it
    // and leaves a 12 dp gap below its bottom edge.
    return new MPPointF(-(getWidth() / 2), -getHeight() - AppConfig.dp2px(mContext, 12.0F));
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    StringBuilder builder = new StringBuilder();
    // Study-time beans put the date on the first line and the formatted duration on the second.
    if (e.getData() instanceof StudyTimeStaBean) {
      StudyTimeStaBean data = (StudyTimeStaBean) e.getData();
      builder.append(data.getDate()).append("\n");
      String time = data.getFormatTime();
      // An empty or missing duration is shown as the literal "0分", so zero-time days still show a
      // value.
      builder.append(mContext.getString(R.string.format_study_time, StringUtil.isEmpty(time) ?
          "0分" : time));
    } else if (e.getData() instanceof QuesCountStaBean) {
      QuesCountStaBean data = (QuesCountStaBean) e.getData();
      // Question-count beans produce three lines: date, question count and accuracy, the last two
      // through the same format strings the list adapter uses.
      builder.append(data.getDate()).append("\n")
          .append(mContext.getString(R.string.format_exam_ques_num, data.getTotalNum())).append("\n")
          .append(mContext.getString(R.string.format_accuracy, data.getAccuracy()));
    } else if (e.getData() instanceof QuesCountSubjectStaBean) {
      QuesCountSubjectStaBean data = (QuesCountSubjectStaBean) e.getData();
      // The per-subject variants replace the date with the subject name and keep the same
      // following lines.
      builder.append(data.getSubjectName()).append("\n")
          .append(mContext.getString(R.string.format_exam_ques_num, data.getTotalNum())).append("\n")
          .append(mContext.getString(R.string.format_accuracy, data.getAccuracy()));
    } else if (e.getData() instanceof StudyTimeSubjectStaBean) {
      StudyTimeSubjectStaBean data = (StudyTimeSubjectStaBean) e.getData();
      builder.append(data.getSubjectName()).append("\n");
      String time = data.getFormatTime();
      builder.append(mContext.getString(R.string.format_study_time, StringUtil.isEmpty(time) ?
          "0分" : time));
    }

    // The text is set before the superclass call, which measures and lays out the marker.
    // getOffset then works from the size of the new text.
    mTvContent.setText(builder.toString());

    super.refreshContent(e, highlight);
  }
}
