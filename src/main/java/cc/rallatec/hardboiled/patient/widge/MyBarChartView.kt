/*
 * Draws a horizontally scrollable bar chart of RecordDetailsChart values on the SurfaceView's
 * ordinary canvas: a title, dashed grid lines at fixed values with their labels, and then the
 * bars. When there is no data it draws only a centered hint. setBarChartData and onMeasure both
 * end in updateLayoutMetrics, which turns the current height into topOffset, chartHeight and
 * valueScale (pixels per value unit). Bars start at leftPadding shifted left by scrollOffset.
 * onTouchEvent drags scrollOffset and starts an OverScroller fling that computeScroll folds back
 * into scrollOffset, while dispatchTouchEvent decides when the parent may take the gesture.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.VelocityTracker
import android.view.WindowManager
import android.widget.OverScroller
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.bean.RecordDetailsChart
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.abs

class MyBarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    /**
     * Owned copy of the data; setBarChartData replaces its whole contents.
     */
    private val chartData = mutableListOf<RecordDetailsChart>()
    private var barInterval = ConvertUtils.dp2px(18f)
    private var barWidth = ConvertUtils.dp2px(18f)
    private var barColor = Color.parseColor("#b3ffffff")
    private var topTextSize = ConvertUtils.dp2px(12f)
    /**
     * Pixels per value unit, recomputed in updateLayoutMetrics as chartHeight / maxValue.
     */
    private var valueScale = 1f
    private val titlePaint = Paint()
    private val barPaint = Paint()
    private val emptyPaint = Paint()
    private val gridPaint = Paint()
    private val labelPaint = Paint()
    private val rect = Rect()
    /**
     * Stays 0 until onMeasure runs.
     */
    private var viewWidth = 0
    /**
     * Default height used whenever the height spec is not EXACTLY.
     */
    private var viewHeight = ConvertUtils.dp2px(145f)
    private var chartHeight = ConvertUtils.dp2px(145f)
    /**
     * Space reserved above the plot for the title and the top label.
     */
    private var topOffset = ConvertUtils.dp2px(0f)
    private val bottomPadding = ConvertUtils.dp2px(0f)
    private var leftPadding = ConvertUtils.dp2px(30f)
    private val path = Path()
    /**
     * Value drawn at the very top of the plot, so the 550 grid line sits exactly at topOffset.
     */
    private var maxValue = 550

    //Y轴刻度值
    private val gridValues = intArrayOf(550, 190, 140, 90)

    //滑动控制
    private var scrollOffset = 0f
    /**
     * Finger x of the previous drag event, used to turn each move into a scroll delta.
     */
    private var lastTouchX = 0f
    private val scroller: OverScroller
    private val velocityTracker: VelocityTracker
    /**
     * Updated by computeScroll so each frame adds only the scroller's movement since the last
     * frame.
     */
    private var lastScrollX = 0f//fling时的初始滑动位置

    //用于dispatchTouchEvent判断滑动方向
    private var prevTouchX = 0f
    private var prevTouchY = 0f

    init {
        // A SurfaceView skips onDraw unless told otherwise; the chart draws itself.
        setWillNotDraw(false)

        titlePaint.style = Paint.Style.FILL
        titlePaint.color = Color.WHITE
        titlePaint.strokeCap = Paint.Cap.ROUND
        titlePaint.textSize = topTextSize.toFloat()
        titlePaint.isDither = true //防抖动

        barPaint.style = Paint.Style.FILL
        barPaint.color = barColor
        barPaint.strokeCap = Paint.Cap.ROUND
        barPaint.isDither = true //防抖动

        emptyPaint.style = Paint.Style.FILL
        emptyPaint.color = Color.WHITE
        emptyPaint.strokeCap = Paint.Cap.ROUND
        emptyPaint.textSize = ConvertUtils.dp2px(18f).toFloat()
        emptyPaint.isDither = true //防抖动

        gridPaint.style = Paint.Style.STROKE
        gridPaint.color = Color.WHITE
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 1f)

        labelPaint.style = Paint.Style.FILL
        labelPaint.color = Color.WHITE
        labelPaint.textSize = ConvertUtils.dp2px(12f).toFloat()

        // Overwrites the size and color fields from barchar_style, falling back to the defaults
        // when the attribute is absent.
        readStyle(attrs)

        scroller = OverScroller(context)
        velocityTracker = VelocityTracker.obtain()

    }

    /***
     * 设置图表数据
     */
    fun setBarChartData(charts: List<RecordDetailsChart>) {
        // The contents are copied, so later changes to the caller's list do not reach the chart.
        chartData.clear()
        chartData.addAll(charts)
        // The scale is recomputed here, then invalidate requests a redraw.
        updateLayoutMetrics()
        invalidate()
    }

    /***
     * 绘制柱状图
     */
    private fun drawBars(canvas: Canvas) {
        // Example: with leftPadding 90 px and scrollOffset 100, the first bar starts at x = -10
        // and is partly clipped on the left.
        var x = (leftPadding - scrollOffset).toInt()
        for (dataItem in chartData) {
            // Drawing stops at the first bar that starts past the right edge. Bars off the left
            // edge are still drawn and clipped.
            if (x > viewWidth) {
                break
            }
            // Example: chartHeight 330 and valueScale 0.6 turn a value of 140 into an 84 px bar.
            // Its bottom sits at chartHeight + topOffset, the plot's bottom edge.
            val barLength = (dataItem.value * valueScale).toInt()
            rect.set(x, chartHeight - barLength + topOffset.toInt(), x + barWidth, chartHeight + topOffset.toInt())
            canvas.drawRect(rect, barPaint)

            x += (barWidth + barInterval)
        }
    }

    /***
     * 绘制空数据提示语
     */
    private fun drawEmptyHint(canvas: Canvas) {
        val hintContent = context.getString(R.string.record_detail_empty)
        // Measures the hint into the shared rect. Its width and height give a baseline that
        // centers the text horizontally and around chartHeight / 2.
        emptyPaint.getTextBounds(hintContent, 0, hintContent.length, rect)
        val contentWidth = rect.width()//计算正确显示文字在屏幕居中需要X轴起始点坐标
        val contentHeight = rect.height()//计算正确显示文字在屏幕居中需要Y轴起始点坐标
        val x = viewWidth / 2f - contentWidth / 2f
        val y = chartHeight / 2f + contentHeight / 2f
        canvas.drawText(hintContent, x, y, emptyPaint)
    }

    /***
     * 绘制y轴网格线和刻度
     */
    private fun drawGridLines(canvas: Canvas) {
        // Each value is placed at topOffset + (maxValue - value) * valueScale. Example: topOffset
        // 105 and valueScale 0.6 put 140 at 105 + 410 × 0.6 = 351 px.
        for (value in gridValues) {
            val y = topOffset + (maxValue - value) * valueScale
            path.moveTo(0f, y)
            path.lineTo(viewWidth.toFloat(), y)
            canvas.drawPath(path, gridPaint)
            labelPaint.getTextBounds("$value", 0, "$value".length, rect)
            // The label sits 10dp from the left edge, and its baseline is dropped by half its text
            // height so the digits straddle the line.
            canvas.drawText("$value", ConvertUtils.dp2px(10f).toFloat(), y + rect.height() / 2, labelPaint)
        }
    }

    /***
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas) {
        val title = context.getString(R.string.record_detail_chart_title)
        titlePaint.getTextBounds(title, 0, title.length, rect)
        // The baseline is 10dp plus the title's text height, so the top of the text lands about
        // 10dp below the view's top.
        val y = ConvertUtils.dp2px(10f).toFloat() + rect.height()
        canvas.drawText(title, ConvertUtils.dp2px(10f).toFloat(), y, titlePaint)
    }

    /***
     * 解析自定义属性
     */
    private fun readStyle(attrs: AttributeSet?) {
        // A null attrs is accepted here, and every attribute then takes its default.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.barchar_style
        )
        barInterval = typedArray.getDimension(
            R.styleable.barchar_style_barInterval, ConvertUtils.dp2px(18f).toFloat()
        ).toInt()
        barColor = typedArray.getColor(R.styleable.barchar_style_bar_color, Color.parseColor("#b3ffffff"))
        barWidth = typedArray.getDimension(
            R.styleable.barchar_style_barWidth, ConvertUtils.dp2px(18f).toFloat()
        ).toInt()
        topTextSize = typedArray.getDimension(
            R.styleable.barchar_style_top_text_size, ConvertUtils.dp2px(8f).toFloat()
        ).toInt()
        typedArray.recycle()
    }

    private fun updateLayoutMetrics() {
        // Uses the last grid label's half height as the first part of the top margin.
        labelPaint.getTextBounds("${gridValues.last()}", 0, "${gridValues.last()}".length, rect)
        val labelTextSize = rect.height() / 2
        val title = context.getString(R.string.record_detail_chart_title)
        labelPaint.getTextBounds(title, 0, title.length, rect)
        // topOffset is half the label height, plus the title's height measured with labelPaint,
        // plus 20dp. Example: 15 + 42 + 60 = 117 px.
        topOffset = labelTextSize + (rect.height() + ConvertUtils.dp2px(20f))
        chartHeight = viewHeight - bottomPadding - topOffset
        // Example: viewHeight 435 and topOffset 105 give chartHeight 330 and valueScale 330 / 550
        // = 0.6.
        valueScale = chartHeight.toFloat() / maxValue
    }

    /**
     * Total content width, including one trailing interval, plus leftPadding minus the view width.
     * Example: 10 bars at 54 + 54 px, with 90 px padding in a 1080 px view, give 90. Zero or
     * negative means the bars fit and no scrolling is possible.
     */
    private fun maxScrollRange(): Int {
        return chartData.size * (barWidth + barInterval) + leftPadding - viewWidth
    }

    /**
     * A new list of the default display's width and height in pixels is built on every access;
     * onMeasure reads only index 0.
     */
    private val androidScreenProperty: ArrayList<Int>
        /***
         * 计算屏幕宽高
         */
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels

            val screenWidth = width
            val screenHeight = height
            val screenSize = ArrayList<Int>()
            screenSize.add(screenWidth)
            screenSize.add(screenHeight)
            return screenSize
        }

    /**
     * The fling runs in finger-x space, so the change in currX since the last frame is subtracted
     * from scrollOffset: a finger moving right makes currX grow and scrolls back toward the start.
     * At either end the offset is clamped and the fling stops.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            scrollOffset += (lastScrollX - scroller.currX)
            if (scrollOffset < 0) {
                scrollOffset = 0f
                scroller.forceFinished(true)
            } else if (scrollOffset > maxScrollRange()) {
                scrollOffset = maxScrollRange().toFloat()
                scroller.forceFinished(true)
            } else {
                lastScrollX = scroller.currX.toFloat()
            }
            // The redraw calls computeScroll again, so this repeats every frame until the scroller
            // finishes.
            postInvalidate()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val nowX = ev.x.toInt()
        val nowY = ev.y.toInt()
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //当手指按下的时候自身获取事件
                parent.requestDisallowInterceptTouchEvent(true)
                // These view-position values are replaced by the touch point at the end of this
                // method, so every MOVE compares against the previous event.
                prevTouchX = getX()
                prevTouchY = getY()
            }
            MotionEvent.ACTION_MOVE -> {
                // If the vertical movement since the last event exceeds the horizontal one, the
                // parent is allowed to intercept and can scroll vertically.
                val diffX = nowX - prevTouchX
                val diffY = nowY - prevTouchY

                //y轴滑动大于x轴的滑动
                if (abs(diffY) - abs(diffX) > 0) {
                    parent.requestDisallowInterceptTouchEvent(false) // Allow the parent to intercept touch events.
                }
                //滑到边界时将事件交给父级View
                if (nowX > prevTouchX && scrollOffset == 0f) {
                    parent.requestDisallowInterceptTouchEvent(false) // Allow the parent to intercept touch events.
                } else if (nowX < prevTouchX && scrollOffset == maxScrollRange().toFloat()) {
                    parent.requestDisallowInterceptTouchEvent(false) // Allow the parent to intercept touch events.
                }
            }
        }
        // Saved for the next event's direction test.
        prevTouchX = nowX.toFloat()
        prevTouchY = nowY.toFloat()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Grid lines and labels are drawn only when there is data; otherwise just the hint appears.
     */
    override fun onDraw(canvas: Canvas) {
        if (chartData.isEmpty()) {
            drawEmptyHint(canvas)
        } else {
            drawTitle(canvas)
            drawGridLines(canvas)
            //柱状条必须在Y轴显示和单位显示之后，否者会被遮挡
            drawBars(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var targetWidth = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var targetHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Any mode other than EXACTLY (wrap_content or unspecified) falls back to the screen's
        // width in pixels.
        if (widthMode == MeasureSpec.EXACTLY) {//判断是精确值还是配置为match_parent
            viewWidth = targetWidth //精确值则取精确值
        } else {
            targetWidth = androidScreenProperty[0] //否则取默认值
            viewWidth = targetWidth
        }
        // A non-EXACTLY height keeps viewHeight, which is either the 145dp default or the last
        // exact height measured.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = targetHeight
        } else {
            targetHeight = viewHeight //否则取默认值
        }
        setMeasuredDimension(targetWidth, targetHeight) //将宽高传递给系统
        // Recomputed now that viewHeight is final, so valueScale matches the measured size.
        updateLayoutMetrics()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the content fits the view, events go to the default handling and no scrolling
        // happens.
        if (maxScrollRange() <= 0) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker.addMovement(event)
                lastTouchX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(event)
                when {
                    // Clamps an offset already out of range, for example after new data shrank
                    // maxScrollRange, and drops that move's velocity.
                    scrollOffset < 0 -> {
                        scrollOffset = 0f
                        velocityTracker.clear()
                    }
                    scrollOffset > maxScrollRange() -> {
                        scrollOffset = maxScrollRange().toFloat()
                        velocityTracker.clear()
                    }
                    else -> {
                        // Example: lastTouchX 300 and event.x 260 give dx 40, so scrollOffset
                        // grows by 40 and the bars shift 40 px left.
                        val dx = lastTouchX - event.x
                        scrollOffset += dx
                        when {
                            scrollOffset < 0 -> {
                                scrollOffset = 0f
                                velocityTracker.clear()
                            }
                            scrollOffset > maxScrollRange() -> {
                                scrollOffset = maxScrollRange().toFloat()
                                velocityTracker.clear()
                            }
                        }
                    }
                }
                lastTouchX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per 500 ms, and the tracker is cleared so the next gesture
                // starts fresh.
                velocityTracker.computeCurrentVelocity(500) //手指抬起的速度
                val speed = velocityTracker.xVelocity.toInt()
                velocityTracker.clear()
                // Only differences in the scroller's x are used, in computeScroll. The clamping
                // against maxScrollRange there is what bounds scrollOffset.
                scroller.fling(
                    event.x.toInt(),
                    0,
                    speed,
                    0,
                    0,
                    maxScrollRange(),
                    0,
                    viewHeight
                )
                // Sets the baseline for the first computeScroll delta.
                lastScrollX = scroller.getCurrX().toFloat()
                postInvalidate()
            }
        }
        // While scrolling is possible, every event is consumed so the gesture keeps coming to this
        // view.
        return true
    }
}
