/*
 * Draws one calendar month as a centered title band above a grid of up to six rows of seven square
 * day cells. onMeasure derives the cell size from the width, and derives the height from the
 * model's day offset plus its day count. onDraw draws the title and then each day, picking a paint
 * and selection background from the unavailable-date map, the static fields of
 * CalenderHasRoomTypeHelper and the day model's flags. onTouchEvent maps an ACTION_UP point back
 * to a day number with the same geometry and forwards it to the listener unless a rule blocks it.
 * Drawing writes FIRST_SELECTED_BEHIND_START into the shared helper, so the order in which months
 * are drawn affects how later months draw and accept taps.
 */
package com.example.sl_calender.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.example.sl_calender.R;
import com.example.sl_calender.model.CalendarDayModel;
import com.example.sl_calender.model.CalendarMonthModel;
import com.example.sl_calender.util.CalenderHasRoomTypeHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 显示一个月的日历，整个日历的宽度会填充所有剩余的父布局提供的额宽度。高度由item_width决定。
 *
 */

public class MonthView extends View {
    private int selectedCircleColor;//选取日期底框颜色

    private int selectedDayTextColor;//选取日期控件文字颜色

    private int dayTextColor;//非选择性日期控件文字颜色

    private int todayCircleRadius;//今日底框半径

    private int monthTextColor;//月控件 颜色

    private float monthTextSize; //月标题文字大小

    private float dayTextSize;//日期文字大小

    private CalendarMonthModel mCalendarMonthModel;//MonthView的model类实体

    private OnDayClickListener dayClickListener;//点击日监听器

    private int unavailableDayTextColor;//不可用的日期文字

    /**
     * Keys are the year text followed by a two-digit month, so month 3 contributes "03". Values
     * are day-of-month numbers compared with CalendarDayModel.day. A non-empty map also makes
     * onTouchEvent ignore every tap on this view.
     */
    private HashMap<String, List<Integer>> unableSelectedDateMap;//不可选的时间集合(核心逻辑「不可选的HashMap」)

    private Paint selectedCirclePaint;//选择的圆形背景 样式

    private Paint dayPaint;//日历日 样式

    private Paint todayCirclePaint;//今日圆点画笔

    private Paint unavailableDayPaint;//不可用天样式

    private Paint selectedDayPaint;//选取日期文字颜色 选择后的日期文字

    private Paint monthPaint;//月 样式

    private int width;//日历全局尺寸 （整个日历）

    /**
     * Set once in onMeasure to the same value as itemHeight, so cells are square and either field
     * can be used for vertical spacing.
     */
    private float itemWidth;//每一天的 宽度

    private float itemHeight;//每一天的 高度

    //添加 行 间距
    private float offsetRowHeight = 10;

    public MonthView(Context context) {
        super(context);
        init(null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化属性以及画笔
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every lookup below falls back to
        // its default. The TypedArray is recycled once all values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MonthView);
        //初始化 attr 属性
        selectedCircleColor = ta.getColor(R.styleable.MonthView_selectedCircleColor, Color.BLACK);
        selectedDayTextColor = ta.getColor(R.styleable.MonthView_selectedDayTextColor, Color.WHITE);
        dayTextColor = ta.getColor(R.styleable.MonthView_dayTextColor, Color.BLACK);
        monthTextColor = ta.getColor(R.styleable.MonthView_monthTextColor, Color.BLACK);
        unavailableDayTextColor = ta.getColor(R.styleable.MonthView_unavailableDayTextColor, Color.GRAY);
        dayTextSize = ta.getDimension(R.styleable.MonthView_dayTextSize, 40);//默认是是40px
        monthTextSize = ta.getDimension(R.styleable.MonthView_monthTextSize, 40);//默认是是40px
        ta.recycle();

        //初始化选择的画笔
        selectedCirclePaint = new Paint();
        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setColor(selectedCircleColor);
        selectedCirclePaint.setTextAlign(Paint.Align.CENTER);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        //初始化时间画笔
        dayPaint = new Paint(selectedCirclePaint);
        dayPaint.setColor(dayTextColor);
        dayPaint.setTextSize(dayTextSize);
        unavailableDayPaint = new Paint(dayPaint);
        unavailableDayPaint.setColor(unavailableDayTextColor);
        // Alpha is set after setColor because setColor replaces the alpha with the color's own.
        unavailableDayPaint.setAlpha(100);
        selectedDayPaint = new Paint(dayPaint);
        selectedDayPaint.setColor(selectedDayTextColor);
        //初始化月画笔
        monthPaint = new Paint(dayPaint);
        monthPaint.setColor(monthTextColor);
        monthPaint.setTextSize(monthTextSize);
        // Left alignment is only the initial state; drawMonthTitle switches this paint to center
        // on every draw.
        monthPaint.setTextAlign(Paint.Align.LEFT);
        //初始化今天的画笔
        todayCirclePaint = new Paint(dayPaint);
        // Radius in pixels of the dot drawn under today's number.
        todayCircleRadius = 4;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever the measure mode, so the view always takes the full width
        // it is offered.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        width = measuredWidth;

        // The cell size is computed only on the first measure and then kept, so a later width
        // change does not resize the cells. Example: 720 px wide with no padding gives cells of
        // about 102.86 px and a title band of about 77.14 px.
        if (itemHeight == 0) {
            float width2 = (measuredWidth - getPaddingLeft() - getPaddingRight()) / 7f;
            itemHeight = itemWidth = width2;
            //设置月份控件 高度
            monthHeight = width2 * 3 / 4;
        }

        // Five rows plus four 10 px gaps. With the example above that is 77.14 + 514.3 + 40, or
        // 631 px.
        int height = (int) (monthHeight + itemHeight * 5 + offsetRowHeight * 4);
        if (mCalendarMonthModel != null) {
            // A sixth row is added when the leading blanks and days pass 35 cells. Offset 5 with
            // 31 days gives 36/7 ≈ 5.14, so a row is added. Offset 4 with 31 days gives exactly
            // 5.0, so none is added.
            if ((mCalendarMonthModel.getNumberDaysInMonth() + mCalendarMonthModel.getDayOffset()) / 7f > 5) {
                height += (itemHeight + offsetRowHeight);
            }
        } else {
            //没有数据时 不占高度
            height = 0;
        }

        // Padding is added even when there is no model, so an empty view is only as tall as its
        // vertical padding.
        height += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMonthTitle(canvas);
        drawMonthDay(canvas);
    }

    /**
     * Written only by onMeasure. Drawing and touch handling read it as the top offset of the first
     * day row.
     */
    private float monthHeight; //月控件 的高度( 通过onMeasure 方法得到他的值)

    /**
     * 这里画月控件 的title
     *
     * @param canvas
     */
    private void drawMonthTitle(Canvas canvas) {
        if (mCalendarMonthModel == null) return;

        String monthText = mCalendarMonthModel.getMonthText();
        Rect bounds = new Rect();
        monthPaint.getTextBounds("22", 0, 2, bounds);
        monthPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = monthPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the text's vertical middle sits at half the title band's height.
        float monthHeightY = (float) (monthHeight * 0.5 - (fm.ascent + fm.descent) * 0.5);

        // The x center is half the full measured width, not of the padded content area.
        canvas.drawText(monthText, width / 2, getPaddingTop() + monthHeightY, monthPaint);
    }

    /**
     * 画日期区域 核心绘制控制
     *
     * @param canvas
     */
    private void drawMonthDay(Canvas canvas) {
        if (mCalendarMonthModel == null) return;
        //模型 赋值
        List<CalendarDayModel> calendarDayModels = mCalendarMonthModel.getDays();
        //控制day 纵向的 坐标
        float indexHeightY = monthHeight + itemWidth / 2 + getPaddingTop();
        //调控 从周几 开始排列 day横向天数的 索引起点
        int rowIndex = mCalendarMonthModel.getDayOffset();
        int month = mCalendarMonthModel.getMonth();
        String monthStr = month + "";
        // Zero-pads single-digit months so the key matches the map's two-digit month form.
        if (month < 10) {
            monthStr = "0" + month;
        }
        String yearMonth = mCalendarMonthModel.getYear() + monthStr;
        List<Integer> dates = null;
        if (unableSelectedDateMap != null && unableSelectedDateMap.size() > 0) {

            dates = unableSelectedDateMap.get(yearMonth);
        }
        for (int index = 0; index < calendarDayModels.size(); index++) {
            CalendarDayModel calendarDayModel = calendarDayModels.get(index);
            // Example: with 100 px cells, column 2 gives 50 × 5 = 250, the center of the third
            // cell.
            float indexWidth = itemWidth / 2 * (rowIndex * 2 + 1);//这里的算法很妙，单元格的宽度是每个格子宽度的1/2，当前单元格是第rowIndex个格子，所以乘2，最后加1
            String dayText = calendarDayModel.day + "";
            Rect bounds = new Rect();
            Paint drawDayPaint = dayPaint;

            // Cell bounds. Horizontal padding is added here, while the vertical center already
            // includes the top padding.
            float leftX = indexWidth - itemWidth / 2 + getPaddingLeft();
            float leftY = indexHeightY - itemHeight / 2;
            float rightX = indexWidth + itemWidth / 2 + getPaddingLeft();
            float rightY = indexHeightY + itemHeight / 2;

            // While START_ISNOT_NULL is set, the first occupied day drawn strictly after
            // START_CALENDER is recorded. Clearing the flag keeps later occupied days from
            // replacing it, and the value persists in static state across months.
            if (CalenderHasRoomTypeHelper.START_ISNOT_NULL && calendarDayModel.isHasBeenChose && CalenderHasRoomTypeHelper.START_CALENDER != null && calendarDayModel.dayCalendar
                    .after(CalenderHasRoomTypeHelper.START_CALENDER)) {
                //记录开始日期之后第一个已被占用的日期
                CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START = calendarDayModel.dayCalendar;
                CalenderHasRoomTypeHelper.START_ISNOT_NULL = false;
            }

            // 若这一天是被占用了，那么改变文字的color，否则文字的color依旧
            if (dates != null && dates.size() > 0) {
                drawDayPaint = dates.contains(calendarDayModel.day) ? unavailableDayPaint : drawDayPaint;
            } else if (CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START != null && calendarDayModel.dayCalendar.after(CalenderHasRoomTypeHelper
                    .FIRST_SELECTED_BEHIND_START)) {

                //如果存在 firstSelectedBehindStart 则其后的日期全部展示成不可点击的状态
                drawDayPaint = unavailableDayPaint;
            } else if (CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START != null && calendarDayModel.dayCalendar.equals(CalenderHasRoomTypeHelper
                    .FIRST_SELECTED_BEHIND_START)) {

                drawDayPaint = dayPaint;
            } else if (!calendarDayModel.isUnavailable && !calendarDayModel.isHasBeenChose) {
                if (calendarDayModel.isSelected()) {
                    drawDayPaint = selectedDayPaint;
                    boolean isLeftRound = false;
                    boolean isRightRound = false;
                    // The two flags only suppress the half-band that links a range end to its
                    // neighbour. A start day in the last column or on the month's last day has no
                    // right bridge, because the next cell is on another row or in another month.
                    // The end day in column 0 or on day 1 likewise has no left bridge.
                    if (mCalendarMonthModel.hasSelectedStartAndEnd()) {
                        if (rowIndex == 0 && !calendarDayModel.isSelectedStartDay) {
                            isLeftRound = true;
                        } else if (rowIndex == 6 && !calendarDayModel.isSelectedEndDay) {
                            isRightRound = true;
                        }
                        if (index == 0 && !calendarDayModel.isSelectedStartDay) {
                            isLeftRound = true;
                        } else if (index == calendarDayModels.size() - 1 && !calendarDayModel.isSelectedEndDay) {

                            isRightRound = true;
                        }
                    }
                    // Middle days get a full-width translucent band inset 10 px top and bottom, so
                    // adjacent cells form one continuous strip.
                    if (calendarDayModel.isBetweenStartAndEndSelected) { //中间天
                        selectedCirclePaint.setAlpha(130);
                        canvas.drawRect(leftX, leftY + 10, rightX, rightY - 10, selectedCirclePaint);
                    } else if (calendarDayModel.isSelectedStartDay) { //开始的那天
                        selectedCirclePaint.setAlpha(255);
                        if (mCalendarMonthModel.hasSelectedStartAndEnd() && !isRightRound) {
                            selectedCirclePaint.setAlpha(130);
                            canvas.drawRect((leftX + rightX) / 2, leftY + 10, rightX, rightY - 10, selectedCirclePaint);
                        }
                        selectedCirclePaint.setAlpha(255);
                        canvas.drawCircle((leftX + rightX) / 2, (leftY + rightY) / 2, itemHeight / 2 - 10, selectedCirclePaint);
                    } else { //结束那天
                        selectedCirclePaint.setAlpha(255);
                        if (mCalendarMonthModel.hasSelectedStartAndEnd() && !isLeftRound) {
                            selectedCirclePaint.setAlpha(130);
                            canvas.drawRect(leftX, leftY + 10, (leftX + rightX) / 2, rightY - 10, selectedCirclePaint);
                        }
                        selectedCirclePaint.setAlpha(255);
                        canvas.drawCircle((leftX + rightX) / 2, (leftY + rightY) / 2, itemHeight / 2 - 10, selectedCirclePaint);
                    }
                }
            } else {
                drawDayPaint = unavailableDayPaint;
            }
            // exactCenterY of the text bounds is negative, so subtracting it puts the glyphs'
            // visual center on the row center rather than on the baseline.
            drawDayPaint.getTextBounds(dayText, 0, dayText.length(), bounds);
            canvas.drawText(dayText, indexWidth + getPaddingLeft(), indexHeightY - bounds.exactCenterY(), drawDayPaint);
            // The dot takes the selected text color on a selected day so it stays visible on the
            // filled circle. Example: with 100 px cells and radius 4, its center is 25 + 8 = 33 px
            // below the row center.
            if (calendarDayModel.isToday) { //如果是今天 在日期下方画圆点
                if (calendarDayModel.isSelected()) {
                    todayCirclePaint.setColor(selectedDayPaint.getColor());
                } else {
                    todayCirclePaint.setColor(dayPaint.getColor());
                }
                float cx = indexWidth + getPaddingLeft();
                float cy = indexHeightY + itemWidth / 4 + todayCircleRadius * 2;
                canvas.drawCircle(cx, cy, todayCircleRadius, todayCirclePaint);
            }
            rowIndex += 1;
            // Wrapping happens only after column 6. A final row that ends earlier gets no
            // separator line, and indexHeightY is not advanced for it.
            if (rowIndex == 7) {
                //添加 线条 条件标记
                if(CalenderHasRoomTypeHelper.BOTTOM_LINE){
                    // The separator sits in the middle of the gap below the row and runs from x 0
                    // to the right edge of the last cell.
                    float drawLineTop = itemHeight / 2 + indexHeightY + offsetRowHeight / 2;  //画线 起始高度（每一行画一次）
                    canvas.drawLine(0, drawLineTop, indexWidth + itemWidth / 2, drawLineTop + 1, unavailableDayPaint);
                }

                //换行 加上行高与行间距
                indexHeightY += itemHeight + offsetRowHeight;

                rowIndex = 0;

            }
        }
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取点击事件
        int action = MotionEventCompat.getActionMasked(event);
        // Only ACTION_UP is acted on. Returning true for every action keeps the gesture's later
        // events, including the up event, coming to this view.
        switch (action) {
            case MotionEvent.ACTION_UP:
                float touchX = event.getX();
                float touchY = event.getY();
                float pickHeight = monthHeight + getPaddingTop();
                // Taps landing in the row gap (the offsetRowHeight band below each row of day
                // cells) are ignored. The band is measured from the top of the first day row,
                // below the title and the top padding.
                if ((touchY - pickHeight) % (itemHeight+ offsetRowHeight) > itemHeight) {
                    return false;
                }
                //这里这个键 和 上面我们添加的元素 一一对应
                int pos = (int) ((touchY - pickHeight) / (itemHeight + offsetRowHeight)) * 7 + (int) ((touchX - getPaddingLeft()) / itemWidth) + 1 - (mCalendarMonthModel.getDayOffset());
                CalendarDayModel calendarDayModel = mCalendarMonthModel.getDayModel(pos);
                // Any non-empty unavailable map consumes the tap without selecting anything,
                // whichever day was hit.
                if (unableSelectedDateMap != null && unableSelectedDateMap.size() > 0) {
                    return true;
                }


                // Days after the recorded first occupied day cannot be picked, matching their
                // greyed drawing.
                if (calendarDayModel != null && CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START != null && calendarDayModel.dayCalendar.after
                        (CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START)) {
                    return true;
                }
                //点击的正是开始日期之后第一个已被占用的日期时 允许选择
                if (calendarDayModel != null && calendarDayModel.dayCalendar.equals(CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START)) {
                    calendarDayModel.isHasBeenChose = false;
                }
                if (calendarDayModel != null && calendarDayModel.isCanNotBeStart) {
                    return true;
                }
                if (calendarDayModel != null && calendarDayModel.isHasBeenChose) {
                    return true;
                }
                if (calendarDayModel != null && dayClickListener != null) {
                    dayClickListener.onDayClick(this, calendarDayModel);
                }
                break;
        }
        return true;
    }

    public CalendarMonthModel getCalendarMonthModel() {
        return mCalendarMonthModel;
    }

    public void setCalendarMonthModel(CalendarMonthModel calendarMonthModel) {
        this.mCalendarMonthModel = calendarMonthModel;
        // Height depends on the model, so a new layout is requested along with the redraw.
        requestLayout();
        invalidate();
    }

    public OnDayClickListener getDayClickListener() {
        return dayClickListener;
    }

    public void setDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * 设置当前不可选的日期的时间
     *
     * @param unableSelectedDateMap
     */
    public void setUnableSelectedDateMap(HashMap<String, List<Integer>> unableSelectedDateMap) {
        // No redraw is requested, so the new map takes effect on the next draw, for example after
        // setCalendarMonthModel.
        this.unableSelectedDateMap = unableSelectedDateMap;
    }

    public HashMap<String, List<Integer>> getUnableSelectedDateMap() {
        return unableSelectedDateMap;
    }

    /**
     * Called from onTouchEvent only for a non-null day that passes every blocking check.
     */
    public interface OnDayClickListener {
        void onDayClick(MonthView monthView, CalendarDayModel calendarDayModel);
    }
}
